/*
 * Sends each progress value from a DateSettingFragment seek bar to the view model's setX2, with 5
 * as the second argument; touch start and stop events do nothing.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class OpacitySeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final DateSettingFragment fragment;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public OpacitySeekListener2(DateSettingFragment dateSettingFragment) {
        this.fragment = dateSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.getViewModel().setX2(i, 5);
    }
}
