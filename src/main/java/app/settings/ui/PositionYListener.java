/*
 * Writes each SeekBar progress value as the absolute Y position of the element selected by the
 * fragment's typeCode, then calls the fragment's onDigitalLoaded. The touch callbacks are empty.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class PositionYListener implements SeekBar.OnSeekBarChangeListener {
    public final DigitalSettingFragment fragment;

    public PositionYListener(DigitalSettingFragment digitalSettingFragment) {
        this.fragment = digitalSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int index = DigitalSettingFragment.defaultIndex;
        this.fragment.getViewModel().setY2(i, this.fragment.typeCode);
        // Called after setY2, so onDigitalLoaded runs with the new Y already stored in the view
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
