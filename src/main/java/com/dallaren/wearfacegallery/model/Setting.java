package com.dallaren.wearfacegallery.model;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(analog, "<set-?>");
        this.analog = analog;
    }


    public final void setBattery(Battery battery) {
        Intrinsics.checkNotNullParameter(battery, "<set-?>");
        this.battery = battery;
    }


    public final void setDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setDigital(Digital digital) {
        Intrinsics.checkNotNullParameter(digital, "<set-?>");
        this.digital = digital;
    }

    public final void setMarker(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "<set-?>");
        this.marker = marker;
    }

    /**
     * Every part starts as a fresh default object, so no field is left unset.
     */
    public Setting() {
        digital = new Digital();
        date = new Date();
        battery = new Battery();
        analog = new Analog();
        marker = new Marker();
    }


    /**
     * Only three parts can be supplied; analog and marker always start as fresh defaults.
     */
    public Setting(Digital digital, Date date, Battery battery) {
        Intrinsics.checkNotNullParameter(digital, "digital");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(battery, "battery");
        this.digital = new Digital();
        this.date = new Date();
        this.battery = new Battery();
        analog = new Analog();
        marker = new Marker();
        // These replace the defaults built just above. The caller's objects are stored by
        // reference, not copied, so later edits to them show here.
        this.battery = battery;
        this.date = date;
        this.digital = digital;
    }


}
