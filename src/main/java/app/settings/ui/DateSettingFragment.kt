/*
 * Binds a settings screen for a Date model to a SettingViewModel that is shared across the host
 * activity. onViewCreated installs the font adapter and wires each control to a listener object.
 * onActivityCreated then observes dateState, so each emitted Date is copied into the widgets by
 * populateViews. Color picks come back through onActivityResult as an int and are stored as a
 * #RRGGBB string with type code 5, the same code the font listener uses.
 */
package app.settings.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import app.wear.ui.BaseFragment
import app.wear.util.FontCatalog
import colorpicker.SettingLayoutProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import com.dallaren.wearfacegallery.R
import com.dallaren.wearfacegallery.data.model.Date
import com.dallaren.wearfacegallery.data.model.Setting
import unnamed.AmbientCheckListener
import unnamed.ControlClickListener

class DateSettingFragment : BaseFragment(), SettingLayoutProvider {
    /**
     * The view model is scoped to the activity, so this fragment shares one instance with other
     * activityViewModels users there; the factory lambda and the preference read inside it only
     * matter when the activity holds no SettingViewModel yet.
     */
    val viewModel by activityViewModels<SettingViewModel> {
        val activity = requireActivity()
        val context = requireContext()
        // Saved settings are kept as JSON in the default preferences; fall back to defaults
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString("settings", null)
        val setting: Setting = if (json != null) {
            Gson().fromJson(json, Setting::class.java)
        } else {
            Setting()
        }
        SettingViewModel.Factory(activity, null, setting)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the spinner already holds its FontAdapter when
        // populateViews casts it; the observation is tied to the view lifecycle and stops when the
        // view is destroyed.
        viewModel.dateState.observe(viewLifecycleOwner, DateObserver<Any>(this))
    }

    /**
     * The enable switch is synced on every call, but the other fields are written only while
     * isShow is true; otherwise the container is hidden and keeps its old values.
     */
    fun populateViews(date: Date) {
        val cbEnable: SwitchCompat = requireView().findViewById(R.id.enable)

        cbEnable.isChecked = date.isShow
        if (date.isShow) {
            requireView().findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE
            // parseColor expects a string like the "#3366CC" that onActivityResult builds, and it
            // throws IllegalArgumentException on text it cannot parse.
            requireView().findViewById<MaterialButton>(R.id.colorPick)
                .setBackgroundColor(Color.parseColor(date.color))
            // The label and the bar show the same number, e.g. x = 40 gives "40 %" and progress
            // 40; the SeekBar clamps progress to its own range.
            requireView().findViewById<TextView>(R.id.tvX).text = "${date.x} %"
            requireView().findViewById<SeekBar>(R.id.seekBarX).progress = date.x
            requireView().findViewById<TextView>(R.id.tvY).text = "${date.y} %"
            requireView().findViewById<SeekBar>(R.id.seekBarY).progress = date.y
            requireView().findViewById<SeekBar>(R.id.seekBarFontSize).progress =
                date.fontSize
            requireView().findViewById<TextView>(R.id.tvFontSize).text =
                date.fontSize.toString()

            requireView().findViewById<MaterialCheckBox>(R.id.cbAmbient).isChecked =
                date.showAmbient

            // Maps the stored font id back to a spinner position through the adapter; a changed
            // selection is reported to DateFontSelectedListener, which writes the id back to the
            // view model.
            requireView().findViewById<Spinner>(R.id.fontStyle)
                .setSelection(
                    (requireView().findViewById<Spinner>(R.id.fontStyle).adapter as FontAdapter)
                        .positionOfId(
                            date.fontId
                        ), true
                )
            requireView().findViewById<TextView>(R.id.tvDateFormat).text =
                date.format


            requireView().findViewById<SeekBar>(R.id.seekBarRotate).progress =
                date.rotation
            requireView().findViewById<TextView>(R.id.tvRotate).text =
                date.rotation.toString()
        }else{
            requireView().findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
        }
    }

    override fun layoutId(): Int {
        return R.layout.setting_fragment_date
    }

    /**
     * Only RESULT_OK is acted on and requestCode is ignored, so any successful pick is taken as
     * the date color.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, selectedColor: Int) {
        if(resultCode != Activity.RESULT_OK){
            return
        }
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six hex digits: 0xFF0000FF
        // becomes "#0000FF".
        val hexColor = String.format("#%06X", 0xFFFFFF and selectedColor)
        viewModel.setColor(hexColor, 5)
    }

    /**
     * Every listener holds this fragment, and within each listener class the int code differs per
     * control.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener receives this same FontAdapter instance, so spinner positions and the
        // listener's lookup index one font list.
        val fontAdapter = FontAdapter(requireContext(), FontCatalog.getFonts())
        requireView().findViewById<Spinner>(R.id.fontStyle).adapter = fontAdapter
        requireView().findViewById<Spinner>(R.id.fontStyle).onItemSelectedListener =
            DateFontSelectedListener(
                this, fontAdapter
            )
        requireView().findViewById<ImageView>(R.id.fontSizeDecrease).setOnClickListener(
            FontSizeClickListener(
                0,
                this
            )
        )
        requireView().findViewById<ImageView>(R.id.fontSizeIncrease)
            .setOnClickListener(FontSizeClickListener(1, this))
        requireView().findViewById<SeekBar>(R.id.seekBarFontSize)
            .setOnSeekBarChangeListener(AlphaSeekListener(this))


        requireView().findViewById<SwitchCompat>(R.id.enable)
            .setOnCheckedChangeListener(AmbientCheckListener(0, this))
        requireView().findViewById<MaterialCheckBox>(R.id.cbAmbient)
            .setOnCheckedChangeListener(AmbientCheckListener(1, this))

        requireView().findViewById<MaterialButton>(R.id.colorPick)
            .setOnClickListener(ControlClickListener(3, this))

        requireView().findViewById<ImageView>(R.id.xDecrease)
            .setOnClickListener(ControlClickListener(4, this))
        requireView().findViewById<ImageView>(R.id.xIncrease)
            .setOnClickListener(ControlClickListener(5, this))

        requireView().findViewById<ImageView>(R.id.yDecrease)
            .setOnClickListener(ControlClickListener(6, this))
        requireView().findViewById<ImageView>(R.id.yIncrease)
            .setOnClickListener(ControlClickListener(7, this))

        requireView().findViewById<SeekBar>(R.id.seekBarX)
            .setOnSeekBarChangeListener(OpacitySeekListener2(this))
        requireView().findViewById<SeekBar>(R.id.seekBarY)
            .setOnSeekBarChangeListener(OffsetSeekListener(this))

        requireView().findViewById<SeekBar>(R.id.seekBarRotate)
            .setOnSeekBarChangeListener(ScaleSeekListener2(this))
        requireView().findViewById<ImageView>(R.id.rotateDecrease)
            .setOnClickListener(ControlClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.rotateIncrease)
            .setOnClickListener(ControlClickListener(1, this))

        requireView().findViewById<MaterialButton>(R.id.btnDateFormat)
            .setOnClickListener(ControlClickListener(2, this))
    }

    companion object{
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun onDateLoaded(fragment: DateSettingFragment){
            fragment.viewModel.dateState.value?.let {
                fragment.populateViews(it)
            }
        }

    }

    val typeCode: Int = 1
}
