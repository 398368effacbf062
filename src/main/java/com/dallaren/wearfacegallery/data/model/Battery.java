/*
 * Holds mutable display settings for a battery element: visibility, font, color, size, rotation,
 * position, and flags for ambient mode, icon and percent. The constructor sets defaults for some
 * fields and leaves the rest at Java's zero values.
 */
package com.dallaren.wearfacegallery.data.model;

public final class Battery {
    /**
     * Starts false, so the element stays hidden until setShow(true) is called.
     */
    private boolean isShow;
    /**
     * Left at 0 by the constructor, whereas Date starts its fontId at 5.
     */
    private long fontId;
    private int rotation;
    /**
     * A color string, "#ffffff" by default; setColor stores any string as given.
     */
    private String color;
    private int fontSize;

    /**
     * Starts true, as does showPercent.
     */
    private boolean showAmbient;

    public final boolean getShowIcon() {
        return this.showIcon;
    }

    public final void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * Starts false; its accessors are declared above the field, which Java allows.
     */
    private boolean showIcon;
    private boolean showPercent;
    /**
     * x and y both start at 50; rotation starts at 0.
     */
    private int x;
    private int y;

    public final boolean isShow() {
        return this.isShow;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public final long getFontId() {
        return this.fontId;
    }

    public final void setFontId(long fontId) {
        this.fontId = fontId;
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

    public final boolean getShowAmbient() {
        return this.showAmbient;
    }

    public final void setShowAmbient(boolean showAmbient) {
        this.showAmbient = showAmbient;
    }

    public final boolean getShowPercent() {
        return this.showPercent;
    }

    public final void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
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
     * fontSize 30 equals ConstantWatch.SIZE_S.
     */
    public Battery() {
        this.color = "#ffffff";
        this.fontSize = 30;
        this.showAmbient = true;
        this.showPercent = true;
        this.x = 50;
        this.y = 50;
    }
}
