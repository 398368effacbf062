/*
 * Dispatches a tap to one of the fragment's view-model adjustments by the mode given at
 * construction, so one class covers seven behaviours. The view model and typeCode are read from
 * the fragment on every tap, not kept.
 */
package app.settings.ui;

import android.graphics.Color;
import android.view.View;

import com.dallaren.wearfacegallery.data.model.Digital;

import net.mm2d.color.chooser.ColorChooserDialog;

/**
 * Handles the step buttons and the colour button of a DigitalSettingFragment, always with the
 * fragment's typeCode. Mode 0 raises y by 1, 1/2 turn the rotation by -1/+1, 3 opens the colour
 * chooser with the current colour, 4/5 move x by -1/+1 and 6 lowers y by 1.
 */
public final class DigitalControlClickListener implements View.OnClickListener {
    public final int mode;
    public final DigitalSettingFragment fragment;

    public DigitalControlClickListener(int mode, DigitalSettingFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingViewModel viewModel = fragment.getViewModel();
        // Modes outside 0 to 6 match no case, and the tap is ignored.
        switch (mode) {
            case 0:
                // Modes 0 and 6 both move y, in opposite directions, while the other pairs use the
                // lower mode for the negative step.
                viewModel.adjustY(1, fragment.typeCode);
                return;
            case 1:
                viewModel.adjustRotation(-1, fragment.typeCode);
                return;
            case 2:
                viewModel.adjustRotation(1, fragment.typeCode);
                return;
            case 3:
                // The colour comes back through the fragment's onActivityResult.
                Digital digital = viewModel.digitalState.getValue();
                // typeCode is passed as the dialog's request code; parseColor throws
                // IllegalArgumentException on a colour string it cannot parse.
                ColorChooserDialog.show(fragment, fragment.typeCode, Color.parseColor(digital.getColor()), false);
                return;
            case 4:
                viewModel.adjustX(-1, fragment.typeCode);
                return;
            case 5:
                viewModel.adjustX(1, fragment.typeCode);
                return;
            case 6:
                viewModel.adjustY(-1, fragment.typeCode);
                return;
        }
    }
}
