/*
 * Pairs an enable flag with an int index. Both are set at construction and can be changed through
 * setters; there is no no-argument constructor.
 */
package com.dallaren.wearfacegallery.data.model;

public final class Wallpaper {
    private boolean enable;
    private int index;

    public final boolean getEnable() {
        return this.enable;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public Wallpaper(boolean enable, int index) {
        this.enable = enable;
        this.index = index;
    }
}
