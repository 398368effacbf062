/*
 * Writes each SeekBar progress value as the absolute X position of the element selected by the
 * fragment's typeCode, then calls the fragment's onDigitalLoaded. The touch callbacks are empty.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class PositionXListener implements SeekBar.OnSeekBarChangeListener {
    public final DigitalSettingFragment fragment;

    public PositionXListener(DigitalSettingFragment digitalSettingFragment) {
        this.fragment = digitalSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int index = DigitalSettingFragment.defaultIndex;
        this.fragment.getViewModel().setX2(i, this.fragment.typeCode);
        // Called after setX2, so onDigitalLoaded runs with the new X already stored in the view
        // model.
        DigitalSettingFragment.onDigitalLoaded(this.fragment);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
