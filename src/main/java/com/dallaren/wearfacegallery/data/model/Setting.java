/*
 * Groups one settings object each for digital, date, battery, analog and marker display, each
 * replaceable through a setter. The no-argument constructor fills every part with a new default
 * object.
 */
package com.dallaren.wearfacegallery.data.model;

public final class Setting {
    private Digital digital;
    private Date date;
    private Battery battery;
    private Analog analog;
    private Marker marker;

    public final Digital getDigital() {
        return this.digital;
    }

    public final void setDigital(Digital digital) {
        this.digital = digital;
    }

    public final Date getDate() {
        return this.date;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final Battery getBattery() {
        return this.battery;
    }

    public final void setBattery(Battery battery) {
        this.battery = battery;
    }

    public final Analog getAnalog() {
        return this.analog;
    }

    public final void setAnalog(Analog analog) {
        this.analog = analog;
    }

    public final com.dallaren.wearfacegallery.data.model.Marker getMarker() {
        return this.marker;
    }

    public final void setMarker(com.dallaren.wearfacegallery.data.model.Marker marker) {
        this.marker = marker;
    }

    /**
     * Each Setting gets its own new objects, so changing one Setting's parts never affects
     * another's.
     */
    public Setting() {
        this.digital = new Digital();
        this.date = new Date();
        this.battery = new Battery();
        this.analog = new Analog();
        this.marker = new com.dallaren.wearfacegallery.data.model.Marker();
    }

    /**
     * The parameter order differs from the field order, with marker before analog. Each field ends
     * up as the argument passed, replacing the default object built just before it, so a null
     * argument leaves that field null.
     */
    public Setting(Digital digital, Date date, Battery battery, com.dallaren.wearfacegallery.data.model.Marker marker, Analog analog) {
        super();
        this.digital = new Digital();
        this.date = new Date();
        this.battery = new Battery();
        this.analog = new Analog();
        this.marker = new com.dallaren.wearfacegallery.data.model.Marker();
        this.battery = battery;
        this.date = date;
        this.digital = digital;
        this.marker = marker;
        this.analog = analog;
    }
}
