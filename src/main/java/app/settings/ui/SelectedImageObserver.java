/*
 * Shows or hides the full-size preview image according to a selected index. A non-negative index
 * makes image_full visible. It then fills the view from the file path at that index in
 * imageViewModel.images, or, when that path is null, from the drawable of the thumbnail at the
 * same index in imageViews. A negative index hides image_full with View.GONE.
 */
package app.settings.ui;

import android.net.Uri;
import android.widget.ImageView;


import com.dallaren.wearfacegallery.R;

import java.io.File;
import java.util.ArrayList;


public final class SelectedImageObserver<T> implements w.o.s {
    public final PreviewFragment fragment;

    public SelectedImageObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void a(Object o) {
        Integer num2 = (Integer) o;
        PreviewFragment previewFragment = this.fragment;
        y.o.b.h.d(num2, "it");
        int intValue = num2.intValue();
        int i = PreviewFragment.defaultIndex;
        // Any negative value, such as -1, means nothing is selected and falls through to the hide
        // branch at the end.
        if (intValue >= 0) {
            ImageView imageView = (ImageView) previewFragment.findViewCached(R.id.image_full);
            y.o.b.h.d(imageView, "image_full");
            // 0 is View.VISIBLE.
            imageView.setVisibility(0);
            ImageViewModel imageViewModel = previewFragment.imageViewModel;
            if (imageViewModel != null) {
                Object d = imageViewModel.images.d();
                y.o.b.h.c(d);
                // The images result is cast to ArrayList and indexed by intValue, so it must hold
                // more than intValue entries or get throws IndexOutOfBoundsException.
                String str = (String) ((ArrayList) d).get(intValue);
                if (str != null) {
                    // A non-null path is wrapped as a file URI and shown with setImageURI,
                    // returning before the thumbnail fallback.
                    Uri fromFile = Uri.fromFile(new File(str));
                    ImageView imageView2 = (ImageView) previewFragment.findViewCached(R.id.image_full);
                    imageView2.setImageURI(fromFile);
                    return;
                }
                ImageView imageView3 = (ImageView) previewFragment.findViewCached(R.id.image_full);
                ArrayList<ImageView> arrayList = previewFragment.imageViews;
                if (arrayList != null) {
                    Object obj = arrayList.get(intValue);
                    y.o.b.h.d(obj, "listImageView[index]");
                    // Fallback for a null path: the thumbnail's Drawable instance is set on
                    // image_full, so imageViews also needs an entry at intValue.
                    imageView3.setImageDrawable(((ImageView) obj).getDrawable());
                    return;
                }
                y.o.b.h.k("listImageView");
                throw null;
            }
            y.o.b.h.k("viewModelImage");
            throw null;
        }
        ImageView imageView4 = (ImageView) previewFragment.findViewCached(R.id.image_full);
        y.o.b.h.d(imageView4, "image_full");
        // 8 is View.GONE, so the hidden image takes no layout space.
        imageView4.setVisibility(8);
    }
}
