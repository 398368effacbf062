/*
 * Turns clicks on the decrease and increase buttons of a battery settings screen into font-size
 * steps of -1 or +1. Each step is passed to adjustFontSize with the fragment's colorTarget, after
 * which BatteryFragment.bindBatteryState runs on the same fragment.
 */
package unnamed;

import android.view.View;

import app.settings.ui.BatteryFragment;

public final class StepRefreshClickListener implements View.OnClickListener {
    // 0 decreases, 1 increases the value.
    public final int mode;
    public final Object target;

    public StepRefreshClickListener(final int i, final Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Modes other than 0 and 1 raise a NullPointerException through throw null.
        switch (this.mode) {
            case 0:
                BatteryFragment batteryFragment = (BatteryFragment) this.target;
                int i = BatteryFragment.REQUEST_CODE;
                batteryFragment.getViewModel().adjustFontSize(-1, ((BatteryFragment) this.target).colorTarget);
                // Follows adjustFontSize in both modes; reversing the two calls would run
                // bindBatteryState before the step is applied.
                BatteryFragment.bindBatteryState((BatteryFragment) this.target);
                return;
            case 1:
                BatteryFragment batteryFragment2 = (BatteryFragment) this.target;
                int i2 = BatteryFragment.REQUEST_CODE;
                batteryFragment2.getViewModel().adjustFontSize(1, ((BatteryFragment) this.target).colorTarget);
                BatteryFragment.bindBatteryState((BatteryFragment) this.target);
                return;
            default:
                throw null;
        }
    }
}
