package app.settings.ui;

import android.widget.SeekBar;

/**
 * Passes the thickness progress for the selected target to the view model and re-binds the battery state.
 */
public final class ThicknessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BatteryFragment owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applies to whichever target colorTarget holds at the moment. fromUser is ignored, so
        // programmatic progress changes are applied and rebound too.
        owner.getViewModel().setY2(progress, owner.colorTarget);
        BatteryFragment.bindBatteryState(owner);
    }

    public ThicknessSeekListener(BatteryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
