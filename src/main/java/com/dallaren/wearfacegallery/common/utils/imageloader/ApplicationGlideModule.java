package com.dallaren.wearfacegallery.common.utils.imageloader;

import x.b.a.p.a;

/**
 * Declares nothing of its own; all behaviour comes from the superclass.
 */
public final class ApplicationGlideModule extends a {

}
