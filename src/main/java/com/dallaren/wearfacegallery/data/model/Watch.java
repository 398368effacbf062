/*
 * Empty class with only a no-argument constructor and no fields.
 */
package com.dallaren.wearfacegallery.data.model;

public final class Watch {

    public Watch() {
    }
}
