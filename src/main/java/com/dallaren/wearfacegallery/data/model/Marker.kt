/*
 * Holds one marker image setting: a visibility flag, an ambient flag and an asset URL, copied with
 * a shallow clone.
 */
package com.dallaren.wearfacegallery.data.model

class Marker : Cloneable {
    var isShow: Boolean = false
    var showAmbient: Boolean = true

    var url: String = "file:///android_asset/marker/marker1.png"

    public override fun clone(): Any = super.clone()

    fun cloneObject(): Marker = clone() as Marker
}
