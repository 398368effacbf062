/*
 * Passes a switch's checked state to the date settings' view model. Mode 0 sets visibility of
 * component 5 through setShow, and mode 1 writes the ambient flag into the current Date value and
 * hands it back to dateState.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dallaren.wearfacegallery.data.model.Date;

import app.settings.ui.DateSettingFragment;

public final class AmbientCheckListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Picks which branch of onCheckedChanged runs; fixed at construction.
	 */
	public final int mode;
	public final Object target;

	public AmbientCheckListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		int i = mode;
		if (i == 0) {
			DateSettingFragment dateSettingFragment = (DateSettingFragment) target;
			int i2 = DateSettingFragment.DEFAULT_INDEX;
			dateSettingFragment.getViewModel().setShow(z, 5);
		} else if (i == 1) {
			DateSettingFragment dateSettingFragment2 = (DateSettingFragment) target;
			int i3 = DateSettingFragment.DEFAULT_INDEX;
			Date date = dateSettingFragment2.getViewModel().dateState.getValue();
			// A null Date is skipped here but still handed back to dateState below.
			if (date != null) {
				date.setShowAmbient(z);
			}
			dateSettingFragment2.getViewModel().dateState.j(date);
		} else {
			throw null;
		}
	}

}
