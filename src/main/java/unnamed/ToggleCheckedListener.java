/*
 * Relays a marker screen's switch changes to the view model obtained through the static
 * MarkerFragment.getViewModel, calling setShow or setShowAmbient with the checked state and the
 * fragment's itemCount.
 */
package unnamed;

import android.widget.CompoundButton;

import app.settings.ui.MarkerFragment;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0 toggles visibility, 1 toggles ambient visibility.
    public final int mode;
    public final Object target;

    public ToggleCheckedListener(final int i, final Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // An unknown mode throws a NullPointerException through throw null.
        switch (this.mode) {
            case 0:
                MarkerFragment markerFragment = (MarkerFragment) this.target;
                // itemCount is read when the switch changes, so the call uses its value at that
                // moment.
                MarkerFragment.getViewModel(markerFragment).setShow(z, markerFragment.itemCount);
                return;
            case 1:
                MarkerFragment markerFragment2 = (MarkerFragment) this.target;
                MarkerFragment.getViewModel(markerFragment2).setShowAmbient(z, markerFragment2.itemCount);
                return;
            default:
                throw null;
        }
    }
}
