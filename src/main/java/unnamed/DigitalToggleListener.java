/*
 * Turns the switches of a digital-clock settings screen into view-model updates, with one class
 * serving five switches chosen by mode. Modes 0 and 1 forward the checked state and the fragment's
 * typeCode to setShow or setShowAmbient. Modes 2 to 4 change one flag on the Digital value that
 * d() returns from digitalState and pass that same object to h(). Any other mode reaches throw
 * null and raises a NullPointerException.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dallaren.wearfacegallery.data.model.Digital;

import app.settings.ui.DigitalSettingFragment;
import app.settings.ui.SettingViewModel;

public final class DigitalToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which digital-clock switch this listener handles.
    public final int mode;
    public final Object target;

    public DigitalToggleListener(final int i, final Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                DigitalSettingFragment digitalSettingFragment = (DigitalSettingFragment) this.target;
                int i = DigitalSettingFragment.DEFAULT_INDEX;
                digitalSettingFragment.getViewModel().setShow(z, digitalSettingFragment.typeCode);
                return;
            case 1:
                DigitalSettingFragment digitalSettingFragment2 = (DigitalSettingFragment) this.target;
                int i2 = DigitalSettingFragment.DEFAULT_INDEX;
                digitalSettingFragment2.getViewModel().setShowAmbient(z, digitalSettingFragment2.typeCode);
                return;
            case 2:
                DigitalSettingFragment digitalSettingFragment3 = (DigitalSettingFragment) this.target;
                int i3 = DigitalSettingFragment.DEFAULT_INDEX;
                SettingViewModel viewModel = digitalSettingFragment3.getViewModel();
                Digital d = viewModel.digitalState.d();
                // Vertical is set before the seconds rule below, so the object handed to h()
                // carries both changes in one call.
                d.setVertical(z);
                // The vertical layout does not show seconds.
                if (z) {
                    // Turning vertical off leaves showSecond as it is; seconds come back only
                    // through mode 4.
                    d.setShowSecond(false);
                }
                // The instance from d() is changed in place, and that same reference goes to h().
                viewModel.digitalState.h(d);
                return;
            case 3:
                DigitalSettingFragment digitalSettingFragment4 = (DigitalSettingFragment) this.target;
                int i4 = DigitalSettingFragment.DEFAULT_INDEX;
                SettingViewModel viewModel2 = digitalSettingFragment4.getViewModel();
                Digital d2 = viewModel2.digitalState.d();
                Digital digital = d2;
                digital.setMilitary(z);
                viewModel2.digitalState.h(digital);
                return;
            case 4:
                DigitalSettingFragment digitalSettingFragment5 = (DigitalSettingFragment) this.target;
                int i5 = DigitalSettingFragment.DEFAULT_INDEX;
                SettingViewModel viewModel3 = digitalSettingFragment5.getViewModel();
                Digital d3 = viewModel3.digitalState.d();
                Digital digital2 = d3;
                // Unlike mode 2, this writes showSecond straight from the switch, with no check of
                // the vertical flag.
                digital2.setShowSecond(z);
                viewModel3.digitalState.h(digital2);
                return;
            default:
                throw null;
        }
    }
}
