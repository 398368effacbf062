package app.settings.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dallaren.wearfacegallery.data.model.Digital;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDigitalObserver<T> implements Observer {
    public final PreviewFragment fragment;

    public PreviewDigitalObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Digital digital = (Digital) obj;
        PreviewFragment previewFragment = this.fragment;
        // Unlike DigitalObserver, null values are not filtered. faceCanvas must have been set in
        // onViewCreated, or this throws; invalidate triggers a redraw.
        Intrinsics.checkNotNullExpressionValue(digital, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            faceCanvas.setDigital(digital);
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
