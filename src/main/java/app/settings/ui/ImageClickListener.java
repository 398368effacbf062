package app.settings.ui;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;
    public final int index;

    public ImageClickListener(PreviewFragment previewFragment, ImageView imageView, int i) {
        this.fragment = previewFragment;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // Toggle: when nothing is selected (negative), picks this slot; otherwise clears to -1,
        // even if a different slot was selected. Assumes selectedIndex holds a value.
        Integer num = (Integer) PreviewFragment.getImageViewModel(this.fragment).selectedIndex.getValue();
        Intrinsics.checkNotNull(num);
        if (Intrinsics.compare(num.intValue(), 0) < 0) {
            PreviewFragment.getImageViewModel(this.fragment).selectedIndex.setValue(Integer.valueOf(this.index));
        } else {
            PreviewFragment.getImageViewModel(this.fragment).selectedIndex.setValue(Integer.valueOf(-1));
        }
    }
}
