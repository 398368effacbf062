/*
 * Adapts a list of FontItem entries for a spinner, drawing each label in the font resource it
 * names. It maps stable item ids back to list positions so a saved id can be reselected.
 */
package app.settings.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that shows each available font name in its own typeface.
 */
public final class FontAdapter extends BaseAdapter implements SpinnerAdapter {
    public final List<FontItem> fonts = new ArrayList<>();
    public Context mContext;

    public FontAdapter(Context context, List<FontItem> list) {
        super();
        // The adapter keeps its own copy, so later changes to the caller's list do not show here.
        fonts.clear();
        fonts.addAll(list);
        mContext = context;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the font's own id rather than the position; positionOfId turns such an id back
        // into a position.
        return fonts.get(position).itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored.
        View rootView = View.inflate(mContext, R.layout.font_item, null);
        TextView fontName = rootView.findViewById(R.id.fontName);
        FontItem font = fonts.get(position);

        fontName.setText(font.label);
        fontName.setTypeface(ResourcesCompat.getFont(mContext, font.resId));

        return rootView;
    }

    /**
     * Linear search that returns the first match, or -1 when no font has the id; for ids [10, 20,
     * 30], an id of 20 gives 1.
     */
    public final int positionOfId(long itemId) {
        int index = 0;
        for (FontItem font : fonts) {
            if (font.itemId == itemId) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
