/*
 * Holds the options for the digital time readout: colour, font, the isMilitary flag, layout,
 * seconds, rotation, position and ambient visibility. Its field initialisers supply the defaults,
 * so it starts visible with isMilitary on and seconds off.
 */
package com.dallaren.wearfacegallery.model;

import f.j.b.e_2;

public final class Digital {
    private String color = "#ffffff";
    /**
     * The default of 60 equals ConstantWatch.SIZE_L, which is double the 30 used by Date and
     * Battery.
     */
    private int fontSize = 60;
    private boolean isMilitary = true;
    private boolean isShow = true;
    /**
     * Both vertical and showSecond stay false until they are set.
     */
    private boolean vertical;
    private boolean showSecond;
    private boolean showAmbient = true;
    /**
     * Font id 5 is also the default in Date, so both readouts start with the same font id.
     */
    private long fontId = 5L;
    private int rotation;
    /**
     * Starts at 45, 75 rather than the 50, 50 used by Date and Battery, and the setters store any
     * int unchecked.
     */
    private int x = 45;
    private int y = 75;




    public final String getColor() {
        return color;
    }


    public final int getFontSize() {
        return fontSize;
    }


    public final boolean isMilitary() {
        return isMilitary;
    }


    public final boolean isShow() {
        return isShow;
    }

    public final boolean getVertical() {
        return vertical;
    }

    public final boolean getShowAmbient() {
        return showAmbient;
    }


    public final long getFontId() {
        return fontId;
    }


    public final int getRotation() {
        return rotation;
    }


    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final boolean getShowSecond() {
        return showSecond;
    }

    public final void setColor(String str) {
        e_2.d(str, "<set-?>");
        color = str;
    }

    public final void setFontSize(int size) {
        fontSize = size;
    }

    public final void setMilitary(boolean value) {
        isMilitary = value;
    }

    public final void setShow(boolean value) {
        isShow = value;
    }

    public final void setVertical(boolean value) {
        vertical = value;
    }

    public final void setShowAmbient(boolean value) {
        showAmbient = value;
    }

    public final void setFontId(long id) {
        fontId = id;
    }

    public final void setRotation(int degrees) {
        rotation = degrees;
    }

    public final void setX(int value) {
        x = value;
    }

    public final void setY(int value) {
        y = value;
    }

    public final void setShowSecond(boolean value) {
        showSecond = value;
    }

}
