package app.settings.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.Analog;

/**
 * Syncs the analog settings screen with each emitted Analog value. The enable switch follows
 * isShow, and the option container is shown, with its two check boxes updated, only while isShow
 * is true; otherwise the container is hidden.
 */
public final class AnalogObserver<T> implements Observer<T> {
    public final AnalogSettingFragment owner;

    @Override
    public void onChanged(T value) {
        Analog analog = (Analog) value;
        // A null value leaves all views untouched.
        if (analog != null) {
            AnalogSettingFragment owner = this.owner;
            int defaultCode = AnalogSettingFragment.DEFAULT_CODE;
            SwitchCompat enable = (SwitchCompat) owner.findCachedViewById(R.id.enable);
            // setChecked fires any checked-change listener set on the switch when the state
            // actually changes.
            enable.setChecked(analog.isShow());
            if (analog.isShow()) {
                LinearLayout llContainer = (LinearLayout) owner.findCachedViewById(R.id.llContainer);
                llContainer.setVisibility(View.VISIBLE);
                CheckBox cbAmbient = (MaterialCheckBox) owner.findCachedViewById(R.id.cbAmbient);
                cbAmbient.setChecked(analog.getShowAmbient());
                CheckBox cbSecond = (MaterialCheckBox) owner.findCachedViewById(R.id.cbSecond);
                cbSecond.setChecked(analog.getShowSecond());
            } else {
                // Hidden options keep their last check states, because only the container's
                // visibility changes.
                LinearLayout llContainer = (LinearLayout) owner.findCachedViewById(R.id.llContainer);
                llContainer.setVisibility(View.GONE);
            }
        }
    }

    public AnalogObserver(AnalogSettingFragment owner) {
        this.owner = owner;
    }

}
