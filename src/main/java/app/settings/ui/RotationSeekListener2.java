/*
 * Forwards each SeekBar progress change to the view model as an absolute rotation, with no
 * clamping; the touch callbacks do nothing.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class RotationSeekListener2 implements SeekBar.OnSeekBarChangeListener {
    public final DigitalSettingFragment fragment;

    public RotationSeekListener2(DigitalSettingFragment digitalSettingFragment) {
        this.fragment = digitalSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int index = DigitalSettingFragment.defaultIndex;
        // The code is fixed at 4, which setRotation maps to digitalState, so this listener ignores
        // the fragment's typeCode.
        this.fragment.getViewModel().setRotation(i, 4);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
