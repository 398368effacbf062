/*
 * Holds the three image locations for one set of analog clock hands, one per hand. The no-argument
 * constructor uses the three bundled asset PNGs under analog/1.
 */
package x.d.a.l.c.analoghands;

import y.o.b.h;

public final class ClockHandSet {
    public final String hourHandUrl;
    public final String minuteHandUrl;
    public final String secondHandUrl;

    public ClockHandSet() {
        this("file:///android_asset/analog/1/hh.png", "file:///android_asset/analog/1/mm.png", "file:///android_asset/analog/1/ss.png");
    }

    public ClockHandSet(String hh, String mm, String ss) {
        h.e(hh, "hh");
        h.e(mm, "mm");
        h.e(ss, "ss");
        this.hourHandUrl = hh;
        this.minuteHandUrl = mm;
        this.secondHandUrl = ss;
    }
}
