/*
 * Takes a list of image paths and loads each non-null path into the preview fragment's image view
 * at the same position, using BillingUtils.loadImage with a placeholder drawable. The outer loop
 * walks fragment.imageViews, and for every view it visits, the inner loop walks the same list
 * again and does the loading by index. If imageViews is null, y.o.b.h.k is called with
 * "listImageView" and throw null follows, so the callback does not return normally.
 */
package app.settings.ui;

import android.widget.ImageView;


import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;
import java.util.List;

import app.image.glide.BillingUtils;

import kotlin.collections.CollectionsKt;

public final class ListImagesObserver<T> implements w.o.s {
    public final PreviewFragment fragment;

    public ListImagesObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void a(Object o) {
        // o must be an ArrayList, or this cast throws ClassCastException.
        List arrayList = (ArrayList) o;
        Iterable iterable2 = this.fragment.imageViews;
        int i = 0;
        if (iterable2 != null) {
            for (Object obj : iterable2) {
                int i2 = i + 1;
                // A negative counter can only come from int overflow after more than
                // Integer.MAX_VALUE elements, and CollectionsKt.throwIndexOverflow is called in
                // that case.
                if (i >= 0) {
                    ImageView imageView = (ImageView) obj;
                    PreviewFragment previewFragment = this.fragment;
                    y.o.b.h.d(arrayList, "it");
                    Iterable iterable3 = previewFragment.imageViews;
                    int i3 = 0;
                    if (iterable3 != null) {
                        for (Object obj2 : iterable3) {
                            int i4 = i3 + 1;
                            if (i3 >= 0) {
                                ImageView imageView2 = (ImageView) obj2;
                                // arrayList is indexed by view position, so it needs at least as
                                // many entries as imageViews or get throws
                                // IndexOutOfBoundsException. A null entry leaves that view
                                // untouched by this callback.
                                if (arrayList.get(i3) != null) {
                                    String str = (String) arrayList.get(i3);
                                    BillingUtils.loadImage(str, imageView2, R.drawable.image_place_holder, null, null, false, null, null, 248);
                                }
                                i3 = i4;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                    } else {
                        y.o.b.h.k("listImageView");
                        throw null;
                    }
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                i = i2;
            }
            return;
        }
        y.o.b.h.k("listImageView");
        throw null;
    }
}
