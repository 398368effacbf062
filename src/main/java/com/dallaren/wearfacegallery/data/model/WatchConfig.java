/*
 * Holds a screen width, height and round flag, all mutable. The defaults are 360 by 360 and round,
 * and each constructor overrides only what it takes.
 */
package com.dallaren.wearfacegallery.data.model;

public final class WatchConfig {
    private int width;
    private int height;
    private boolean isRound;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final boolean isRound() {
        return this.isRound;
    }

    public final void setRound(boolean isRound) {
        this.isRound = isRound;
    }

    public WatchConfig() {
        this.width = 360;
        this.height = 360;
        this.isRound = true;
    }

    /**
     * Applies the defaults and then overwrites width and height, so isRound stays true.
     */
    public WatchConfig(int width, int height) {
        this.width = 360;
        this.height = 360;
        this.isRound = true;
        this.width = width;
        this.height = height;
    }

    /**
     * Keeps the 360 by 360 size and sets only the round flag.
     */
    public WatchConfig(boolean isRound) {
        this.width = 360;
        this.height = 360;
        this.isRound = true;
        this.isRound = isRound;
    }
}
