package unnamed;

import android.widget.CompoundButton;

import com.dallaren.wearfacegallery.data.model.Analog;

import kotlin.jvm.internal.Intrinsics;

import app.settings.ui.AnalogSettingFragment;
import app.settings.ui.SettingViewModel;

/**
 * Modes 0 and 1 pass the checked state for component 7 as visibility or as ambient flag; mode 2 sets the
 * seconds flag on the analog value. Any other mode throws.
 */
public final class AnalogCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final int mode;
	public final Object target;

	public AnalogCheckListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		int i = this.mode;
		if (i == 0) {
			AnalogSettingFragment.getViewModel((AnalogSettingFragment) this.target).setShow(z, 7);
		} else if (i == 1) {
			AnalogSettingFragment.getViewModel((AnalogSettingFragment) this.target).setShowAmbient(z, 7);
		} else if (i == 2) {
			SettingViewModel viewModel = AnalogSettingFragment.getViewModel((AnalogSettingFragment) this.target);
			// Mode 2 requires analog to be loaded; a null value throws NullPointerException. The
			// same instance is changed in place, then passed to h.
			Object value = viewModel.analogState.getValue();
			Intrinsics.checkNotNull(value);
			Intrinsics.checkNotNullExpressionValue(value, "analog.value!!");
			Analog analog = (Analog) value;
			analog.setShowSecond(z);
			viewModel.analogState.h(analog);
		} else {
			throw null;
		}
	}

}
