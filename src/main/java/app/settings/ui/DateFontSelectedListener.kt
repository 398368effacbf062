/*
 * Maps a spinner pick to its FontItem through the adapter's font list and stores that item's id in
 * the date fragment's view model under type code 5.
 */
package app.settings.ui

import android.view.View
import android.widget.AdapterView

class DateFontSelectedListener(private val dateFragment: DateSettingFragment, private val adapter: FontAdapter): AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val fontItem = adapter.fonts.get(position) as FontItem
        dateFragment.viewModel.setFontId(fontItem.itemId, 5)
    }
}
