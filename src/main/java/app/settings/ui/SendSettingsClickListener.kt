/*
 * Sends the watch face settings being edited to the paired watch on click, but only when the
 * activity reports a purchase; otherwise it shows the purchase prompt. It reads the view model's
 * five states and builds a Setting whose shown image URLs are scaled to the watch width. That
 * Setting goes out as JSON on a background thread, and a second Setting built from the unscaled
 * states is saved under "settings".
 */
package app.settings.ui

import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceManager
import app.wear.DataSender
import com.google.gson.Gson
import com.dallaren.wearfacegallery.MainActivity
import com.dallaren.wearfacegallery.data.model.Setting
import com.dallaren.wearfacegallery.data.model.WatchConfig
import com.dallaren.wearfacegallery.ui.face.FaceAddFragment

class SendSettingsClickListener(@JvmField val fragment: FaceAddFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if ((fragment.activity as MainActivity).isPurchased) {
            // Copies get image URLs scaled for the watch; the stored settings keep the originals
            val marker = fragment.viewModel.markerState.value!!.cloneObject()
            val analog = fragment.viewModel.analogState.value!!.cloneObject()
            // A saved "config" is required: if it is missing, the !! throws before anything is
            // sent or saved.
            val config = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString("config", null)?.let {
                Gson().fromJson(it, WatchConfig::class.java)
            }!!
            // The width never drops below 512, so a 400-wide watch gets 512 and a 600-wide one
            // keeps 600.
            val width = if (config.width < 512) 512 else config.width

            // Hidden layers keep their unscaled URLs in what is sent.
            if (marker.isShow) {
                if (marker.isShow) {
                    marker.url = fragment.getScaledUrl(marker.url, width)
                }
            }
            if (analog.isShow) {
                if (analog.isShow) {
                    analog.hh = fragment.getScaledUrl(analog.hh, width)
                    analog.mm = fragment.getScaledUrl(analog.mm, width)
                    analog.ss = fragment.getScaledUrl(analog.ss, width)
                }
            }
            var setting = Setting(
                fragment.viewModel.digitalState.value!!,
                fragment.viewModel.dateState.value!!,
                fragment.viewModel.batteryState.value!!,
                marker, analog
            )
            val json = Gson().toJson(setting)
            var dataSender = DataSender(
                fragment.activity as MainActivity,
                "/setting",
                "setting",
                json
            )
            // Sending runs on its own thread, so the toast below shows without waiting for the
            // send to finish or succeed.
            Thread(dataSender).start()
            setting = Setting(
                fragment.viewModel.digitalState.value!!,
                fragment.viewModel.dateState.value!!,
                fragment.viewModel.batteryState.value!!,
                fragment.viewModel.markerState.value!!, fragment.viewModel.analogState.value!!
            )
            val strSettings = Gson().toJson(setting)
            // apply() writes in the background.
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit().putString("settings", strSettings)
                .apply()
            Toast.makeText(fragment.requireContext(), "Sending to watch...", Toast.LENGTH_LONG)
                .show()
        } else {
            fragment.showPurchaseRequired()
        }
    }
}
