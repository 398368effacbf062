/*
 * Forwards each progress change to the battery fragment's view model, whether the change comes
 * from the user or from code.
 */
package app.settings.ui;

import android.widget.SeekBar;

/**
 * Passes the opacity progress to the view model.
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BatteryFragment owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls setRotation with the progress and the fixed second argument 6.
        owner.getViewModel().setRotation(progress, 6);
    }

    public OpacitySeekListener(BatteryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
