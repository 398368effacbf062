/*
 * Holds one font choice: its display label, its stable id and its font resource.
 */
package app.settings.ui;

public final class FontItem {
    public String label;
    public long itemId;
    public int resId;

    public FontItem(String label, long itemId, int resId) {
        this.label = label;
        this.itemId = itemId;
        this.resId = resId;
    }
}
