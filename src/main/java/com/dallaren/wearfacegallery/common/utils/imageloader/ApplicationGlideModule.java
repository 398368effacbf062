/*
 * Extends Glide's AppGlideModule with an empty body, adding no options of its own.
 */
package com.dallaren.wearfacegallery.common.utils.imageloader;

import com.bumptech.glide.module.AppGlideModule;

public final class ApplicationGlideModule extends AppGlideModule {

}
