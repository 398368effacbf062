package app.settings.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.data.model.Analog;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewAnalogObserver<T> implements Observer {
    public final PreviewFragment fragment;

    public PreviewAnalogObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Analog analog = (Analog) obj;
        PreviewFragment previewFragment = this.fragment;
        // Unlike the setting-page observers, null values are not filtered. faceCanvas must have
        // been set in onViewCreated, or this throws; invalidate triggers a redraw.
        Intrinsics.checkNotNullExpressionValue(analog, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            faceCanvas.setAnalog(analog);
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
