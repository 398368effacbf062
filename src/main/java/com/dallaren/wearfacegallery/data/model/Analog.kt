/*
 * Holds analog clock hand settings: visibility flags and one asset image URL per hand, copied with
 * a shallow clone.
 */
package com.dallaren.wearfacegallery.data.model

class Analog : Cloneable {
    var isShow: Boolean = false

    var showSecond: Boolean = true
    var showAmbient: Boolean = true

    var hh: String = "file:///android_asset/hand/1/hh.png"

    var mm: String = "file:///android_asset/hand/1/mm.png"

    var ss: String = "file:///android_asset/hand/1/ss.png"

    public override fun clone(): Any = super.clone()

    /**
     * The cast cannot fail, because Object.clone returns an instance of this same class.
     */
    fun cloneObject(): Analog = clone() as Analog
}
