/*
 * Mirrors a Marker value into MarkerFragment's controls. The enable switch follows isShow. When
 * the marker is shown, llContainer becomes visible and the ambient checkbox is set from
 * getShowAmbient; otherwise llContainer is hidden. Null values are skipped, and MarkerFragment
 * registers this observer on markerState.
 */
package app.settings.ui;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.Marker;


public final class MarkerObserver<T> implements w.o.s {
    public final MarkerFragment fragment;

    public MarkerObserver(MarkerFragment markerFragment) {
        this.fragment = markerFragment;
    }

    @Override
    public void a(Object obj) {
        Marker marker = (Marker) obj;
        if (marker != null) {
            MarkerFragment markerFragment = this.fragment;
            SwitchCompat switchCompat = (SwitchCompat) markerFragment.findViewCached(R.id.enable);
            y.o.b.h.d(switchCompat, "enable");
            // setChecked notifies the switch's OnCheckedChangeListener only when the checked state
            // changes, so the ToggleCheckedListener set in MarkerFragment may run here.
            switchCompat.setChecked(marker.isShow());
            if (marker.isShow()) {
                LinearLayout linearLayout = (LinearLayout) markerFragment.findViewCached(R.id.llContainer);
                y.o.b.h.d(linearLayout, "llContainer");
                // 0 is View.VISIBLE; the early return skips the hiding branch below.
                linearLayout.setVisibility(0);
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) markerFragment.findViewCached(R.id.cbAmbient);
                y.o.b.h.d(materialCheckBox, "cbAmbient");
                materialCheckBox.setChecked(marker.getShowAmbient());
                return;
            }
            LinearLayout linearLayout2 = (LinearLayout) markerFragment.findViewCached(R.id.llContainer);
            y.o.b.h.d(linearLayout2, "llContainer");
            // 8 is View.GONE, so the container takes no layout space; the checkbox keeps whatever
            // state it had.
            linearLayout2.setVisibility(8);
        }
    }
}
