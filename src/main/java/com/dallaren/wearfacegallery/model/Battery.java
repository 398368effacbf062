/*
 * Holds the display options for a battery readout: colour, font size and id, rotation, position,
 * and which parts show in normal and ambient mode. It is a plain mutable bean whose field
 * initialisers supply the defaults. A new instance therefore starts with shown off, ambient and
 * percent on, and icon off.
 */
package com.dallaren.wearfacegallery.model;

import com.google.gson.annotations.SerializedName;

import f.j.b.e_2;

public final class Battery {
    /**
     * Colour is kept as a hex colour string, with white as the default.
     */
    private String color = "#ffffff";
    /**
     * The default of 30 equals ConstantWatch.SIZE_S, the smallest entry in its FONT_SIZE list.
     */
    private int fontSize = 30;
    // The phone's Battery writes this flag as "isShow".
    @SerializedName("isShow")
    private boolean show;
    private boolean showAmbient = true;
    private boolean showIcon;
    private boolean showPercent = true;
    private int rotation;
    private long fontId = 0L;
    /**
     * Both x and y start at 50, and the setters store any int without a range check.
     */
    private int x = 50;
    private int y = 50;


    public final String getColor() {
        return color;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final boolean getShowAmbient() {
        return showAmbient;
    }

    public final boolean getShowIcon() {
        return showIcon;
    }

    public final boolean getShowPercent() {
        return showPercent;
    }

    public final int getRotation() {
        return rotation;
    }

    public final long getFontId() {
        return fontId;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final boolean isShow() {
        return show;
    }


    public final void setColor(String str) {
        e_2.d(str, "<set-?>");
        color = str;
    }

    public final void setFontSize(int size) {
        fontSize = size;
    }

    public final void setShow(boolean value) {
        show = value;
    }

    public final void setShowAmbient(boolean value) {
        showAmbient = value;
    }

    public final void setShowIcon(boolean value) {
        showIcon = value;
    }

    public final void setShowPercent(boolean value) {
        showPercent = value;
    }

    public final void setRotation(int degrees) {
        rotation = degrees;
    }

    public final void setFontId(long id) {
        fontId = id;
    }

    public final void setX(int value) {
        x = value;
    }

    public final void setY(int value) {
        y = value;
    }

}
