package app.settings.ui;

import android.view.View;


import com.dallaren.wearfacegallery.data.model.Analog;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;


public final class PreviewAnalogObserver<T> implements w.o.s {
    public final PreviewFragment fragment;

    public PreviewAnalogObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void a(Object obj) {
        Analog analog = (Analog) obj;
        PreviewFragment previewFragment = this.fragment;
        // Unlike the setting-page observers, null values are not filtered. faceCanvas must have
        // been set in onViewCreated, or this throws; invalidate triggers a redraw.
        y.o.b.h.d(analog, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            faceCanvas.setAnalog(analog);
            View view = previewFragment.faceCanvas;
            if (view != null) {
                view.invalidate();
            } else {
                y.o.b.h.k("faceCanvas");
                throw null;
            }
        } else {
            y.o.b.h.k("faceCanvas");
            throw null;
        }
    }
}
