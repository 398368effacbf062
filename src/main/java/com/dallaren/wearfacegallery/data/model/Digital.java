/*
 * Holds mutable display settings for a digital time element: visibility, color, size, font,
 * rotation, position, and flags for military, ambient, seconds and vertical layout. The
 * constructor sets defaults for some fields and leaves the rest at Java's zero values.
 */
package com.dallaren.wearfacegallery.data.model;

public final class Digital {
    /**
     * Starts true, so this element shows by default, unlike Date and Battery, whose isShow starts
     * false.
     */
    private boolean isShow;
    private String color;
    private int fontSize;
    /**
     * Starts true; setMilitary is the only way to change it.
     */
    private boolean isMilitary;
    /**
     * Left at 0 by the constructor, whereas Date starts at 5.
     */
    private long fontId;
    private boolean showAmbient;
    /**
     * showSecond and vertical both start false, because the constructor does not set them.
     */
    private boolean showSecond;
    private boolean vertical;
    /**
     * Starts at 0, as in Date and Battery.
     */
    private int rotation;
    private int x;
    private int y;

    public final boolean isShow() {
        return this.isShow;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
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

    public final boolean isMilitary() {
        return this.isMilitary;
    }

    public final void setMilitary(boolean isMilitary) {
        this.isMilitary = isMilitary;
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

    public final boolean getShowSecond() {
        return this.showSecond;
    }

    public final void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    public final boolean getVertical() {
        return this.vertical;
    }

    public final void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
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

    /**
     * fontSize 60 equals ConstantWatch.SIZE_L, while Date and Battery start at 30, which is
     * SIZE_S. The color "#ffffff" and the position 50, 50 match the other display settings.
     */
    public Digital() {
        this.isShow = true;
        this.color = "#ffffff";
        this.fontSize = 60;
        this.isMilitary = true;
        this.showAmbient = true;
        this.x = 50;
        this.y = 50;
    }
}
