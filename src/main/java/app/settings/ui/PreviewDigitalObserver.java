/*
 * Draws each Digital value that PreviewFragment's digitalState delivers: the value goes into the
 * fragment's FaceCanvas through setDigital, and the canvas is then redrawn. It is registered in
 * onActivityCreated, which runs after onViewCreated has assigned faceCanvas.
 */
package app.settings.ui;

import android.view.View;


import com.dallaren.wearfacegallery.data.model.Digital;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;


public final class PreviewDigitalObserver<T> implements w.o.s {
    public final PreviewFragment fragment;

    public PreviewDigitalObserver(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void a(Object obj) {
        Digital digital = (Digital) obj;
        PreviewFragment previewFragment = this.fragment;
        // Unlike DigitalObserver, null values are not filtered. faceCanvas must have been set in
        // onViewCreated, or this throws; invalidate triggers a redraw.
        y.o.b.h.d(digital, "it");
        FaceCanvas faceCanvas = previewFragment.faceCanvas;
        if (faceCanvas != null) {
            // The new value must be set before invalidate, so the redraw that follows draws it.
            faceCanvas.setDigital(digital);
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
