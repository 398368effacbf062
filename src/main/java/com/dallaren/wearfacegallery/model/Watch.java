/*
 * Declares an empty model type that has no fields or methods.
 */
package com.dallaren.wearfacegallery.model;

public final class Watch {
}
