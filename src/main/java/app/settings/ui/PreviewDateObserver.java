/*
 * Draws each Date that PreviewFragment's dateState delivers: the value goes into the fragment's
 * FaceCanvas through setDate, and the canvas is then redrawn. PreviewFragment registers it in
 * onActivityCreated, which runs after onViewCreated has assigned faceCanvas.
 */
package app.settings.ui;

import android.view.View;


import com.dallaren.wearfacegallery.data.model.Date;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;


public final class PreviewDateObserver<T> implements w.o.s {
    public final PreviewFragment fragment;

    public PreviewDateObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void a(Object obj) {
        Date date = (Date) obj;
        PreviewFragment previewFragment = this.fragment;
        // Unlike DateObserver, null values are not filtered. faceCanvas must have been set in onViewCreated,
        // or this throws; invalidate triggers a redraw.
        y.o.b.h.d(date, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            // The canvas takes the new Date before invalidate, so the redraw that follows uses it.
            faceCanvas.setDate(date);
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
