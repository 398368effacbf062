/*
 * Passes each Marker it receives to the preview fragment's FaceCanvas through setMarker, then
 * calls invalidate so the view is redrawn. If faceCanvas is null at either read, y.o.b.h.k is
 * called with "faceCanvas" and throw null follows, so the canvas must be assigned before the first
 * value arrives.
 */
package app.settings.ui;


import com.dallaren.wearfacegallery.data.model.Marker;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;


public final class MarkerObserver2<T> implements w.o.s {
    public final PreviewFragment fragment;

    public MarkerObserver2(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void a(Object o) {
        Marker marker2 = (Marker) o;
        PreviewFragment previewFragment = this.fragment;
        y.o.b.h.d(marker2, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            faceCanvas.setMarker(marker2);
            // The field is read again here instead of reusing the earlier local, so both reads
            // need it non-null.
            FaceCanvas faceCanvas2 = previewFragment.faceCanvas;
            if (faceCanvas2 != null) {
                faceCanvas2.invalidate();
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
