/*
 * Copies the hour, minute and second hand URLs of a tapped hand set into the current analog value
 * of the settings view model. The tapped position is not used.
 */
package app.settings.ui;

import android.view.View;

import com.dallaren.wearfacegallery.data.model.Analog;

import app.shared.generated.outline.StringChecks;
import x.d.a.l.c.analoghands.ClockHandSet;
import x.d.a.l.c.analoghands.ImageHandAdapter.OnHandClickListener;

/**
 * Applies the hour, minute and second hands of the tapped hand set to the analog state.
 */
public final class AnalogHandListener implements OnHandClickListener {
    public final AnalogSettingFragment fragment;

    @Override
    public void onHandClick(View view, ClockHandSet handItem, int position) {
        SettingViewModel viewModel = AnalogSettingFragment.getViewModel(fragment);
        String hh = handItem.hourHandUrl;
        String mm = handItem.minuteHandUrl;
        String ss = handItem.secondHandUrl;
        // The current analog value must be present. The object is changed in place rather than
        // replaced.
        Analog analog = (Analog) StringChecks.requireValue(viewModel.analogState, "analog.value!!");
        analog.setHh(hh);
        analog.setMm(mm);
        analog.setSs(ss);
        // Setting the same changed object again republishes it, so observers of analogState see
        // the new hands.
        viewModel.analogState.setValue(analog);
    }

    public AnalogHandListener(AnalogSettingFragment fragment) {
        this.fragment = fragment;
    }
}
