/*
 * Loads each non-null path from the view model's list into the image slot with the same index.
 */
package app.settings.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.R;

import java.util.ArrayList;

import app.image.glide.BillingUtils;

/**
 * Loads the selected image paths into the fragment's image slots.
 */
public final class ImageListObserver<T> implements Observer {
    public final ImageFragment fragment;

    @Override
    public void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        // The list must have at least as many entries as there are image views, or get throws.
        for (ImageView listView : fragment.imageViews) {
            int index = 0;
            for (ImageView imageView : fragment.imageViews) {
                // A null path leaves that slot's current image unchanged.
                if (list.get(index) != null) {
                    BillingUtils.loadImage((String) list.get(index), imageView, R.drawable.image_place_holder, null,
                            null, false, null, null, 248);
                }
                index++;
            }
        }
    }

    public ImageListObserver(ImageFragment fragment) {
        this.fragment = fragment;
    }
}
