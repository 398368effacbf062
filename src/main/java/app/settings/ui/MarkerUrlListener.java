/*
 * Handles a tap in MarkerFragment's image grid by writing the tapped asset URI into the url of the
 * SettingViewModel's marker.
 */
package app.settings.ui;

import android.view.View;

import com.dallaren.wearfacegallery.data.model.Marker;

import java.util.Objects;


public final class MarkerUrlListener implements ImageAdapter.OnImageClickListener {
    public final MarkerFragment fragment;

    public MarkerUrlListener(MarkerFragment markerFragment) {
        this.fragment = markerFragment;
    }

    @Override
    public void onImageClick(View view, String str, int i) {
        y.o.b.h.e(view, "view");
        y.o.b.h.e(str, "obj");
        SettingViewModel viewModel = MarkerFragment.getViewModel(this.fragment);
        Objects.requireNonNull(viewModel);
        y.o.b.h.e(str, "url");
        // The Marker is changed in place and the same object is passed back to markerState.h, so
        // any holder of that object sees the new url at once.
        Marker marker = (Marker) viewModel.markerState.d();
        y.o.b.h.c(marker);
        marker.setUrl(str);
        viewModel.markerState.h(marker);
    }
}
