package app.settings.ui;

import android.widget.SeekBar;

/**
 * Passes the scale progress for the selected target to the view model and re-binds the battery state.
 */
public final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BatteryFragment owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applies to the current colorTarget. It also runs for programmatic progress changes,
        // since fromUser is ignored.
        owner.getViewModel().setX2(progress, owner.colorTarget);
        BatteryFragment.bindBatteryState(owner);
    }

    public ScaleSeekListener(BatteryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
