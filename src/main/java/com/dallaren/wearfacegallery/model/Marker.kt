/*
 * Holds marker settings (two visibility flags and one image asset path) and duplicates them
 * through clone.
 */
package com.dallaren.wearfacegallery.model

class Marker : Cloneable{
    var isShow = false
    var showAmbient = true
    var url = "file:///android_asset/marker/marker1.png"

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Copies each field, and all of them hold immutable values, so copies are independent.
        return super.clone()
    }

    @Throws(CloneNotSupportedException::class)
    fun cloneObject(): Marker {
        return clone() as Marker
    }
}
