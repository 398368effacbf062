/*
 * Turns the switches of a battery settings screen into view-model updates, with one listener class
 * serving three switches picked by mode. Mode 0 hands the checked state and the fragment's
 * colorTarget to setShow. Modes 1 and 2 take the Battery value that d() returns from batteryState,
 * set its ambient or percent flag, and hand it back through j().
 */
package unnamed;

import android.widget.CompoundButton;

import com.dallaren.wearfacegallery.data.model.Battery;

import app.settings.ui.BatteryFragment;

public final class BatteryToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which battery switch this listener handles.
    public final int mode;
    public final Object target;

    public BatteryToggleListener(final int i, final Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Any mode other than 0 to 2 reaches throw null, which raises a NullPointerException.
        switch (this.mode) {
            case 0:
                BatteryFragment batteryFragment = (BatteryFragment) this.target;
                int i = BatteryFragment.REQUEST_CODE;
                batteryFragment.getViewModel().setShow(z, batteryFragment.colorTarget);
                return;
            case 1:
                BatteryFragment batteryFragment2 = (BatteryFragment) this.target;
                int i2 = BatteryFragment.REQUEST_CODE;
                Battery d = batteryFragment2.getViewModel().batteryState.d();
                if (d != null) {
                    d.setShowAmbient(z);
                }
                // j() is called even when d() gave null, so a missing value is passed on
                // unchanged.
                batteryFragment2.getViewModel().batteryState.j(d);
                return;
            case 2:
                BatteryFragment batteryFragment3 = (BatteryFragment) this.target;
                int i3 = BatteryFragment.REQUEST_CODE;
                Battery d2 = batteryFragment3.getViewModel().batteryState.d();
                if (d2 != null) {
                    d2.setShowPercent(z);
                }
                batteryFragment3.getViewModel().batteryState.j(d2);
                return;
            default:
                throw null;
        }
    }
}
