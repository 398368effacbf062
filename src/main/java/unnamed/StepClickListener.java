/*
 * Turns clicks on the decrease and increase buttons of a digital-clock settings screen into
 * font-size changes. Mode selects a step of -1 or +1, which is passed to adjustFontSize along with
 * the fragment's typeCode.
 */
package unnamed;

import android.view.View;

import app.settings.ui.DigitalSettingFragment;

public final class StepClickListener implements View.OnClickListener {
    // 0 decreases, 1 increases the value.
    public final int mode;
    public final Object target;

    public StepClickListener(final int i, final Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The step size is one in both modes; any mode other than 0 or 1 reaches throw null and
        // raises a NullPointerException.
        switch (this.mode) {
            case 0:
                DigitalSettingFragment digitalSettingFragment = (DigitalSettingFragment) this.target;
                int i = DigitalSettingFragment.DEFAULT_INDEX;
                digitalSettingFragment.getViewModel().adjustFontSize(-1, ((DigitalSettingFragment) this.target).typeCode);
                return;
            case 1:
                DigitalSettingFragment digitalSettingFragment2 = (DigitalSettingFragment) this.target;
                int i2 = DigitalSettingFragment.DEFAULT_INDEX;
                digitalSettingFragment2.getViewModel().adjustFontSize(1, ((DigitalSettingFragment) this.target).typeCode);
                return;
            default:
                throw null;
        }
    }
}
