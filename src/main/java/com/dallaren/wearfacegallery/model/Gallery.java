/*
 * Declares an empty model type with no fields or methods.
 */
package com.dallaren.wearfacegallery.model;

public final class Gallery {
}
