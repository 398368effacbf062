/*
 * Stores whether a wallpaper is enabled and which index it uses. Both values must come from the
 * only constructor, and the setters overwrite them without checks.
 */
package com.dallaren.wearfacegallery.model;

public final class Wallpaper {
    private boolean enable;
    private int index;

    public final boolean getEnable() {
        return enable;
    }

    public final int getIndex() {
        return index;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final void setIndex(int index) {
        this.index = index;
    }


    public Wallpaper(boolean enable, int index) {
        this.enable = enable;
        this.index = index;
    }


}
