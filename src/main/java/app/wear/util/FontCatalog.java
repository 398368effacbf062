/*
 * Holds the list of selectable fonts and finds one by its id. FONTS starts with eight entries.
 * getFonts refills it with nine, adding Library with id 7, only when the list is empty.
 * findFontById scans FONTS in order and returns the first item whose itemId matches; otherwise it
 * returns a new Roboto item.
 */
package app.wear.util;

import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ui.FontItem;

public final class FontCatalog {
    public static final FontCatalog INSTANCE = null;
    /**
     * Ids are not contiguous (3, 7, 9 and 10 are missing here), so an id is never a list index;
     * for example, Neon is id 11 at position 7.
     */
    public static final List<FontItem> FONTS = kotlin.collections.CollectionsKt.mutableListOf(new FontItem[]{new FontItem("Roboto", 0L, R.font.roboto_medium),
            new FontItem("Cabin", 1L, R.font.cabin_sketch_regular), new FontItem("Dirtyego", 2L, R.font.dirtyego),
            new FontItem("Economica", 4L, R.font.economica_regular), new FontItem("Gradutate", 5L, R.font.graduate_regular),
            new FontItem("Lato", 6L, R.font.lato_regular), new FontItem("Broken", 8L, R.font.kgbroken),
            new FontItem("Neon", 11L, R.font.neon_glow)});

    static {
        new ArrayList<>();
    }

    /**
     * A null or unknown id falls back to a new Roboto item with the listed Roboto's id 0.
     */
    public static final FontItem findFontById(Long l) {
        int size = FONTS.size();
        if (size == 0) {
            // An empty list cannot be searched, so the Roboto fallback is returned without
            // scanning.
            return new FontItem("Roboto", 0L, R.font.roboto_medium);
        }
        for (int i = 0; i < size; i++) {
            long withFontId = FONTS.get(i).itemId;
            // A null id never matches and falls through to the fallback. For id 2 the loop stops
            // at position 2 and returns that Dirtyego entry itself.
            if (l != null && withFontId == l.longValue()) {
                return FONTS.get(i);
            }
        }
        return new FontItem("Roboto", 0L, R.font.roboto_medium);
    }

    public static final List<FontItem> getFonts() {
        // The same shared, mutable list is returned, so changes a caller makes are also seen by
        // findFontById.
        if (FONTS.size() == 0) {
            FONTS.add(new FontItem("Roboto", 0L, R.font.roboto_medium));
            FONTS.add(new FontItem("Cabin", 1L, R.font.cabin_sketch_regular));
            FONTS.add(new FontItem("Dirtyego", 2L, R.font.dirtyego));
            FONTS.add(new FontItem("Economica", 4L, R.font.economica_regular));
            FONTS.add(new FontItem("Gradutate", 5L, R.font.graduate_regular));
            FONTS.add(new FontItem("Lato", 6L, R.font.lato_regular));
            FONTS.add(new FontItem("Library", 7L, R.font.library_3));
            FONTS.add(new FontItem("Broken", 8L, R.font.kgbroken));
            FONTS.add(new FontItem("Neon", 11L, R.font.neon_glow));
        }
        return FONTS;
    }
}
