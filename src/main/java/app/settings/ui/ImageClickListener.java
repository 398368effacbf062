/*
 * Toggles the shared image selection when one of PreviewFragment's image views is clicked, writing
 * into the selectedIndex of the ImageViewModel that PreviewFragment takes from its activity.
 */
package app.settings.ui;

import android.view.View;
import android.widget.ImageView;


public final class ImageClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    /**
     * Position of the clicked view in PreviewFragment's imageViews list, from 0 to 8.
     */
    public final int index;

    public ImageClickListener(PreviewFragment previewFragment, ImageView imageView, int i) {
        this.fragment = previewFragment;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        Integer num = (Integer) PreviewFragment.getImageViewModel(this.fragment).selectedIndex.d();
        y.o.b.h.c(num);
        // A negative h.g result against 0 stores this view's index; any other result resets the
        // selection to -1, the value ImageViewModel starts with.
        if (y.o.b.h.g(num.intValue(), 0) < 0) {
            PreviewFragment.getImageViewModel(this.fragment).selectedIndex.h(Integer.valueOf(this.index));
        } else {
            PreviewFragment.getImageViewModel(this.fragment).selectedIndex.h(Integer.valueOf(-1));
        }
    }
}
