/*
 * Bundles one Digital, Date, Battery, Analog and Marker object into the full settings of a face.
 * Both constructors fill every slot, so each getter returns an object straight after construction.
 */
package com.dallaren.wearfacegallery.model;

import f.j.b.e_2;

public final class Setting {

    private Digital digital;

    private Date date;

    private Battery battery;

    private Analog analog;

    private Marker marker;

    public final Analog getAnalog() {
        return analog;
    }


    public final Battery getBattery() {
        return battery;
    }


    public final Date getDate() {
        return date;
    }

    public final Digital getDigital() {
        return digital;
    }

    public final Marker getMarker() {
        return marker;
    }



    public final void setAnalog(Analog analog) {
        e_2.d(analog, "<set-?>");
        this.analog = analog;
    }


    public final void setBattery(Battery battery) {
        e_2.d(battery, "<set-?>");
        this.battery = battery;
    }


    public final void setDate(Date date) {
        e_2.d(date, "<set-?>");
        this.date = date;
    }

    public final void setDigital(Digital digital) {
        e_2.d(digital, "<set-?>");
        this.digital = digital;
    }

    public final void setMarker(Marker marker) {
        e_2.d(marker, "<set-?>");
        this.marker = marker;
    }

    /**
     * Gives each slot its own new object with default values.
     */
    public Setting() {
        digital = new Digital();
        date = new Date();
        battery = new Battery();
        analog = new Analog();
        marker = new Marker();
    }


    /**
     * Builds default objects first and then replaces digital, date and battery with the given
     * ones. These are stored by reference, not copied, so later changes made through the caller's
     * objects show up here. Analog and marker keep fresh defaults, and the three default objects
     * created first are dropped.
     */
    public Setting(Digital digital, Date date, Battery battery) {
        e_2.d(digital, "digital");
        e_2.d(date, "date");
        e_2.d(battery, "battery");
        this.digital = new Digital();
        this.date = new Date();
        this.battery = new Battery();
        analog = new Analog();
        marker = new Marker();
        this.battery = battery;
        this.date = date;
        this.digital = digital;
    }


}
