/*
 * Passes the progress of a DateSettingFragment seek bar to the view model's setY2, with 5 as the
 * second argument; unlike AlphaSeekListener, it does not call onDateLoaded afterwards.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DateSettingFragment fragment;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public OffsetSeekListener(DateSettingFragment dateSettingFragment) {
        this.fragment = dateSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.getViewModel().setY2(i, 5);
    }
}
