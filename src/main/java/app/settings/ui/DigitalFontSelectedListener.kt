/*
 * Turns a spinner pick into the FontItem at the same position in the adapter's list and stores its
 * id under the digital fragment's typeCode, which is 4.
 */
package app.settings.ui

import android.view.View
import android.widget.AdapterView

class DigitalFontSelectedListener(private val digitalFragment: DigitalSettingFragment, private val adapter: FontAdapter): AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val fontItem = adapter.fonts.get(position) as FontItem
        digitalFragment.viewModel.setFontId(fontItem.itemId, digitalFragment.typeCode)
    }
}
