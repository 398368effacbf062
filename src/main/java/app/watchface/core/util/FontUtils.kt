/*
 * Holds the font catalogue and a parallel typeface list; createPaint maps a font id to its
 * catalogue entry, finds that entry's position by resource id and takes the typeface at that
 * position.
 */
package app.watchface.core.util

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import app.settings.ui.FontItem
import app.wear.util.FontCatalog

/**
 * Fonts of the watch face: the project's font list and, index for index, their typefaces, which
 * the engine loads in onCreate before any paint is built.
 */
object FontUtils {
    val fonts: List<FontItem> = FontCatalog.getFonts()

    /**
     * Must be filled in the same order as fonts before createPaint runs, since lookups go by
     * index.
     */
    val typefaces: MutableList<Typeface> = mutableListOf()

    /**
     * An anti-aliased, centred text paint of that size and "#rrggbb" colour, in the typeface of the
     * font with that id (an unknown id gets the catalogue's fallback font).
     */
    fun createPaint(size: Int, color: String, fontId: Long): Paint {
        val font = FontCatalog.findFontById(fontId)
        val index = fonts.indexOfFirst { it.resId == font.resId }
        return Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = size.toFloat()
            // parseColor throws IllegalArgumentException for a string it cannot parse.
            this.color = Color.parseColor(color)
            typeface = typefaces[index]
        }
    }
}
