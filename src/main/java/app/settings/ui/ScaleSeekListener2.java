/*
 * Routes each progress change of a DateSettingFragment seek bar to the view model's setRotation,
 * with 5 as the second argument; touch start and stop are ignored, and the fragment is not
 * refreshed.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class ScaleSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final DateSettingFragment fragment;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ScaleSeekListener2(DateSettingFragment dateSettingFragment) {
        this.fragment = dateSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.getViewModel().setRotation(i, 5);
    }
}
