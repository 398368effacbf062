/*
 * Forwards the progress of a DateSettingFragment seek bar to the view model's setFontSize2, with 5
 * as the second argument, then calls the fragment's static onDateLoaded; touch start and stop do
 * nothing.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DateSettingFragment fragment;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AlphaSeekListener(DateSettingFragment dateSettingFragment) {
        this.fragment = dateSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.getViewModel().setFontSize2(i, 5);
        DateSettingFragment.onDateLoaded(this.fragment);
    }
}
