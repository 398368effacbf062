package app.settings.ui;

import android.widget.SeekBar;

/**
 * Passes the progress for the selected target to the view model and re-binds the battery state.
 */
public final class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BatteryFragment owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applies to the current colorTarget and rebinds after every change, including
        // programmatic ones.
        owner.getViewModel().setFontSize2(progress, owner.colorTarget);
        BatteryFragment.bindBatteryState(owner);
    }

    public RotationSeekListener(BatteryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
