package app.settings.ui;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.data.model.Marker;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerObserver2<T> implements Observer {
    public final PreviewFragment fragment;

    public MarkerObserver2(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onChanged(Object o) {
        Marker marker2 = (Marker) o;
        PreviewFragment previewFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(marker2, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            // The marker is set before invalidate so that the redraw uses the new value.
            faceCanvas.setMarker(marker2);
            FaceCanvas faceCanvas2 = previewFragment.faceCanvas;
            if (faceCanvas2 != null) {
                faceCanvas2.invalidate();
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
