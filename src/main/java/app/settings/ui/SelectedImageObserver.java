package app.settings.ui;

import android.net.Uri;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedImageObserver<T> implements Observer {
    public final PreviewFragment fragment;

    public SelectedImageObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onChanged(Object o) {
        // A negative index hides image_full (GONE). Zero or more shows it (VISIBLE) and fills it
        // from the entry at that index.
        Integer num2 = (Integer) o;
        PreviewFragment previewFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(num2, "it");
        int intValue = num2.intValue();
        int i = PreviewFragment.defaultIndex;
        if (intValue >= 0) {
            ImageView imageView = (ImageView) previewFragment.findViewCached(R.id.image_full);
            Intrinsics.checkNotNullExpressionValue(imageView, "image_full");
            imageView.setVisibility(0);
            ImageViewModel imageViewModel = previewFragment.imageViewModel;
            if (imageViewModel != null) {
                Object d = imageViewModel.images.getValue();
                Intrinsics.checkNotNull(d);
                // The index must be valid for the images list, which is read from its current
                // value.
                String str = (String) ((ArrayList) d).get(intValue);
                // A stored path is shown from the local file. A null path falls back to the
                // drawable already shown by the thumbnail at the same index.
                if (str != null) {
                    Uri fromFile = Uri.fromFile(new File(str));
                    ImageView imageView2 = (ImageView) previewFragment.findViewCached(R.id.image_full);
                    imageView2.setImageURI(fromFile);
                    return;
                }
                ImageView imageView3 = (ImageView) previewFragment.findViewCached(R.id.image_full);
                ArrayList<ImageView> arrayList = previewFragment.imageViews;
                if (arrayList != null) {
                    // imageViews must also have an entry at this index.
                    Object obj = arrayList.get(intValue);
                    Intrinsics.checkNotNullExpressionValue(obj, "listImageView[index]");
                    imageView3.setImageDrawable(((ImageView) obj).getDrawable());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listImageView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModelImage");
            throw null;
        }
        ImageView imageView4 = (ImageView) previewFragment.findViewCached(R.id.image_full);
        Intrinsics.checkNotNullExpressionValue(imageView4, "image_full");
        imageView4.setVisibility(8);
    }
}
