/*
 * Turns one tap into one view-model call, chosen by the target fixed at construction; the view
 * model and colorTarget are read from the fragment at tap time.
 */
package app.settings.ui

import android.graphics.Color
import android.view.View
import net.mm2d.color.chooser.ColorChooserDialog

/**
 * Handles the step buttons and the colour button of a BatteryFragment, always with its colorTarget.
 * Target 0/1 turn the rotation by -1/+1, 2 opens the colour chooser with the current colour, 3/4
 * move x by -1/+1 and 5/6 move y by -1/+1.
 */
class AdjustClickListener(private val fragment: BatteryFragment, private val target: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // A target outside 0 to 6 matches no branch, and the tap does nothing; in target 2,
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        when (target) {
            0 -> viewModel.adjustRotation(-1, fragment.colorTarget)
            1 -> viewModel.adjustRotation(1, fragment.colorTarget)
            // The colour comes back through the fragment's onActivityResult.
            2 -> ColorChooserDialog.show(fragment, BatteryFragment.REQUEST_CODE,
                Color.parseColor(viewModel.batteryState.value!!.color), false)
            3 -> viewModel.adjustX(-1, fragment.colorTarget)
            4 -> viewModel.adjustX(1, fragment.colorTarget)
            5 -> viewModel.adjustY(-1, fragment.colorTarget)
            6 -> viewModel.adjustY(1, fragment.colorTarget)
        }
    }
}
