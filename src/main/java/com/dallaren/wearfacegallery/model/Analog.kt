/*
 * Holds analog display settings (three visibility flags and three image asset paths) and
 * duplicates them through clone.
 */
package com.dallaren.wearfacegallery.model

class Analog: Cloneable {
    var isShow = false
    var showSecond = true
    var showAmbient = true
    var hh = "file:///android_asset/hand/1/hh.png"
    var mm = "file:///android_asset/hand/1/mm.png"
    var ss = "file:///android_asset/hand/1/ss.png"

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Copies field by field, and all fields are Booleans or Strings, so a copy can be changed
        // without affecting the original.
        return super.clone()
    }

    @Throws(CloneNotSupportedException::class)
    fun cloneObject(): Analog {
        return clone() as Analog
    }
}
