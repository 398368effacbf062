/*
 * Holds the base URI prefix for files bundled in the Android app's assets folder.
 */
package com.dallaren.wearfacegallery.data.model;

public final class ASSETS_CONSTANTS {

    public static final ASSETS_CONSTANTS INSTANCE = new ASSETS_CONSTANTS();
    public static final String BASE_ASSETS = "file:///android_asset";

    private ASSETS_CONSTANTS() {

    }

}
