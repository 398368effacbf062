/*
 * Forwards a spinner font choice to the battery view model. It reads the itemId of the FontItem at
 * the selected position and passes it to setFontId with colorTarget. Clearing the selection does
 * nothing.
 */
package app.settings.ui

import android.view.View
import android.widget.AdapterView

class FontSpinnerListener(private val fragment: BatteryFragment,
                          private val adapter: FontAdapter) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (adapter.fonts[position] as FontItem).let {
            fragment.viewModel.setFontId(it.itemId, fragment.colorTarget)
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
