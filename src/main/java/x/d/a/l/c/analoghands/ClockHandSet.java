package x.d.a.l.c.analoghands;

import kotlin.jvm.internal.Intrinsics;

public final class ClockHandSet {
    public final String hourHandUrl;
    public final String minuteHandUrl;
    public final String secondHandUrl;

    public ClockHandSet() {
        this("file:///android_asset/analog/1/hh.png", "file:///android_asset/analog/1/mm.png", "file:///android_asset/analog/1/ss.png");
    }

    /**
     * Arguments map in order to hour, minute and second.
     */
    public ClockHandSet(String hh, String mm, String ss) {
        Intrinsics.checkNotNullParameter(hh, "hh");
        Intrinsics.checkNotNullParameter(mm, "mm");
        Intrinsics.checkNotNullParameter(ss, "ss");
        this.hourHandUrl = hh;
        this.minuteHandUrl = mm;
        this.secondHandUrl = ss;
    }
}
