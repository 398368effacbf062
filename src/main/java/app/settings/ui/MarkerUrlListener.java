package app.settings.ui;

import android.view.View;

import com.dallaren.wearfacegallery.data.model.Marker;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerUrlListener implements ImageAdapter.OnImageClickListener {
    public final MarkerFragment fragment;

    public MarkerUrlListener(MarkerFragment markerFragment) {
        this.fragment = markerFragment;
    }

    @Override
    public void onImageClick(View view, String str, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(str, "obj");
        SettingViewModel viewModel = MarkerFragment.getViewModel(this.fragment);
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(str, "url");
        // Expects markerState to already hold a marker; the current object is changed in place,
        // then set back on markerState.
        Marker marker = (Marker) viewModel.markerState.getValue();
        Intrinsics.checkNotNull(marker);
        marker.setUrl(str);
        viewModel.markerState.setValue(marker);
    }
}
