package app.settings.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.data.model.Date;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDateObserver<T> implements Observer {
    public final PreviewFragment fragment;

    public PreviewDateObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Date date = (Date) obj;
        PreviewFragment previewFragment = this.fragment;
        // Unlike DateObserver, null values are not filtered. faceCanvas must have been set in onViewCreated,
        // or this throws; invalidate triggers a redraw.
        Intrinsics.checkNotNullExpressionValue(date, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            faceCanvas.setDate(date);
            View view = previewFragment.faceCanvas;
            if (view != null) {
                view.invalidate();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("faceCanvas");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("faceCanvas");
            throw null;
        }
    }
}
