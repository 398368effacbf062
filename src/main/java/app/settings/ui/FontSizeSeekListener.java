/*
 * Forwards each SeekBar progress change to the fragment's view model as an absolute font size for
 * the element selected by the fragment's typeCode. The touch start and stop callbacks do nothing.
 */
package app.settings.ui;

import android.widget.SeekBar;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DigitalSettingFragment fragment;

    public FontSizeSeekListener(DigitalSettingFragment digitalSettingFragment) {
        this.fragment = digitalSettingFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int index = DigitalSettingFragment.defaultIndex;
        // The raw progress is stored unclamped, so the seek bar's own range is the only bound on
        // the font size.
        this.fragment.getViewModel().setFontSize2(i, this.fragment.typeCode);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
