/*
 * Holds the options for a date readout: colour, font, display format, rotation, position, and
 * visibility in normal and ambient mode. Field initialisers give the defaults, so a new instance
 * starts hidden, shows in ambient mode and uses font id 5.
 */
package com.dallaren.wearfacegallery.model;

import f.j.b.e_2;

public final class Date {
    private String color = "#ffffff";
    private int fontSize = 30;
    private long fontId = 5L;
    /**
     * The format is a pattern string that is stored as given; nothing here checks or parses it.
     */
    private String format = "ddd, DD";
    /**
     * Hidden by default, unlike Digital, whose visibility flag starts true.
     */
    private boolean isShow;

    private boolean showAmbient = true;
    private int rotation;
    /**
     * Both x and y start at 50 and accept any int.
     */
    private int x = 50;
    private int y = 50;


    public final String getColor() {
        return color;
    }


    public final int getFontSize() {
        return fontSize;
    }


    public final long getFontId() {
        return fontId;
    }


    public final boolean getShowAmbient() {
        return showAmbient;
    }


    public final int getRotation() {
        return rotation;
    }

    public final boolean isShow() {
        return isShow;
    }

    public final int getX() {
        return x;
    }


    public final int getY() {
        return y;
    }



    public final void setColor(String str) {
        e_2.d(str, "<set-?>");
        color = str;
    }

    public final void setFontSize(int size) {
        fontSize = size;
    }


    public final void setFontId(long id) {
        fontId = id;
    }


    public final void setShowAmbient(boolean value) {
        showAmbient = value;
    }


    public final void setRotation(int degrees) {
        rotation = degrees;
    }

    public final void setShow(boolean value) {
        isShow = value;
    }

    public final void setX(int value) {
        x = value;
    }


    public final void setY(int value) {
        y = value;
    }

    public final String getFormat() {
        return format;
    }




    public final void setFormat(String str) {
        e_2.d(str, "<set-?>");
        format = str;
    }
}
