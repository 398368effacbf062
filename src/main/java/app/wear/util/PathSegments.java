package app.wear.util;

import java.util.ArrayList;
import java.util.List;

import y.o.a.p;
import y.o.b.h;
import y.s.d;
import y.t.f;
import y.t.g;

public final class PathSegments {
    /**
     * Splits the path on "assets/" and returns the part after the first occurrence.
     */
    public static final String secondSegment(String assets, String path) {
        h.e(assets, "assets");
        h.e(path, "path");
        // The delimiter is assets plus a slash. For example "img" and "a/img/b.png" give "b.png".
        String[] strings = {assets + "/"};
        h.e(path, "$this$split");
        h.e(strings, "delimiters");
        String delimiter = strings[0];
        List list;
        if (delimiter.length() != 0) {
            list = f.j(path, delimiter, false, 0);
        } else {
            List delimiterList = x.e.a.a.d(strings);
            y.t.b ranges = new y.t.b(path, 0, 0, (p) new g(delimiterList, false));
            h.e(ranges, "$this$asIterable");
            d rangeIterable = new d(ranges);
            ArrayList parts = new ArrayList<>(x.e.a.a.h(rangeIterable, 10));
            for (y.q.c range : (Iterable<y.q.c>) rangeIterable) {
                parts.add(f.k(path, range));
            }
            list = parts;
        }
        // Throws IndexOutOfBoundsException when the delimiter is absent. With two or more
        // occurrences, only the text between the first and second is returned.
        return (String) list.get(1);
    }
}
