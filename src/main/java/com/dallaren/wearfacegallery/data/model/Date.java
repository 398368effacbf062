/*
 * Holds mutable display settings for a date text: visibility, rotation, color, size, font, ambient
 * flag, position and a format string. The constructor sets defaults for most fields.
 */
package com.dallaren.wearfacegallery.data.model;

public final class Date {
    /**
     * Starts false, so the date stays hidden until setShow(true) is called; rotation starts at 0.
     */
    private boolean isShow;
    private int rotation;
    /**
     * A color string, "#ffffff" by default; setColor stores any string as given.
     */
    private String color;
    private int fontSize;
    /**
     * Defaults to 5, unlike Battery and Digital, which leave fontId at 0.
     */
    private long fontId;
    private boolean showAmbient;
    private int x;
    private int y;
    /**
     * The format string is stored as given; its default is "ddd, DD".
     */
    private String format;

    public final boolean isShow() {
        return this.isShow;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final long getFontId() {
        return this.fontId;
    }

    public final void setFontId(long fontId) {
        this.fontId = fontId;
    }

    public final boolean getShowAmbient() {
        return this.showAmbient;
    }

    public final void setShowAmbient(boolean showAmbient) {
        this.showAmbient = showAmbient;
    }

    public final int getX() {
        return this.x;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getY() {
        return this.y;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final String getFormat() {
        return this.format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    /**
     * fontSize 30 equals ConstantWatch.SIZE_S; position 50, 50 matches Battery and Digital.
     */
    public Date() {
        this.color = "#ffffff";
        this.fontSize = 30;
        this.fontId = 5L;
        this.showAmbient = true;
        this.x = 50;
        this.y = 50;
        this.format = "ddd, DD";
    }
}
