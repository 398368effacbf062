package app.wear.util;

import java.util.List;

import y.o.b.h;
import kotlin.text.StringsKt;

public final class PathSegments {
    /**
     * Splits the path on "assets/" and returns the part after the first occurrence.
     */
    public static final String secondSegment(String assets, String path) {
        h.e(assets, "assets");
        h.e(path, "path");
        // The delimiter is assets plus a slash. For example "img" and "a/img/b.png" give "b.png".
        String[] strings = {assets + "/"};
        List list = StringsKt.split(path, strings, false, 0);
        // Throws IndexOutOfBoundsException when the delimiter is absent. With two or more
        // occurrences, only the text between the first and second is returned.
        return (String) list.get(1);
    }
}
