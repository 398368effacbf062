/*
 * Binds a settings screen for a Digital model to a SettingViewModel that is shared across the host
 * activity. onViewCreated attaches the font adapter and a listener to each control.
 * onActivityCreated then observes digitalState, and each emitted Digital is copied into the
 * widgets by populateViews. Font and color changes are written back tagged with typeCode 4, the
 * field that both DigitalFontSelectedListener and onActivityResult read.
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
import com.dallaren.wearfacegallery.data.model.Digital
import com.dallaren.wearfacegallery.data.model.Setting
import unnamed.DigitalToggleListener
import unnamed.StepClickListener

class DigitalSettingFragment : BaseFragment(), SettingLayoutProvider {
    /**
     * The view model is activity-scoped: the factory and its preference read are consulted only
     * when the activity holds no SettingViewModel yet, so an instance created earlier keeps its
     * own Setting.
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
        // This runs after onViewCreated, so populateViews finds the FontAdapter already on the
        // spinner; the observation ends with the view lifecycle.
        viewModel.digitalState.observe(viewLifecycleOwner, DigitalObserver<Digital>(this))
    }

    /**
     * The enable switch is synced on every call; the remaining widgets are filled only while
     * isShow holds, and otherwise the container is hidden with its previous values left in place.
     */
    fun populateViews(digital: Digital) {
        val cbEnable: SwitchCompat = requireView().findViewById(R.id.enable)
        cbEnable.isChecked = digital.isShow
        if(digital.isShow) {
            requireView().findViewById<LinearLayout>(R.id.llContainer).visibility = View.VISIBLE

            // parseColor needs a string such as the "#RRGGBB" form built in onActivityResult and
            // throws IllegalArgumentException otherwise.
            requireView().findViewById<MaterialButton>(R.id.colorPick)
                .setBackgroundColor(Color.parseColor(digital.color))
            requireView().findViewById<TextView>(R.id.tvX).text = "${digital.x} %"
            requireView().findViewById<SeekBar>(R.id.seekBarX).progress = digital.x
            // Text and progress carry the same value, e.g. y = 25 gives "25 %" and progress 25.
            requireView().findViewById<TextView>(R.id.tvY).text = "${digital.y} %"
            requireView().findViewById<SeekBar>(R.id.seekBarY).progress = digital.y
            requireView().findViewById<SeekBar>(R.id.seekBarFontSize).progress =
                digital.fontSize
            requireView().findViewById<TextView>(R.id.tvFontSize).text =
                digital.fontSize.toString()
            requireView().findViewById<MaterialCheckBox>(R.id.cbAmbient).isChecked =
                digital.showAmbient

            requireView().findViewById<MaterialCheckBox>(R.id.cbMilitary).isChecked =
                digital.isMilitary
            requireView().findViewById<MaterialCheckBox>(R.id.cbVertical).isChecked =
                digital.vertical

            // cbSecond is locked while vertical is true: vertical = true disables it, though its
            // checked state still mirrors showSecond.
            requireView().findViewById<MaterialCheckBox>(R.id.cbSecond).isEnabled =
                !digital.vertical
            requireView().findViewById<MaterialCheckBox>(R.id.cbSecond).isChecked =
                digital.showSecond

            // Translates the stored font id into a spinner position; a changed selection reaches
            // DigitalFontSelectedListener, which stores the id again under typeCode.
            requireView().findViewById<Spinner>(R.id.fontStyle)
                .setSelection(
                    (requireView().findViewById<Spinner>(R.id.fontStyle).adapter as FontAdapter)
                        .positionOfId(
                            digital.fontId
                        ), true
                )


            requireView().findViewById<SeekBar>(R.id.seekBarRotate).progress =
                digital.rotation
            requireView().findViewById<TextView>(R.id.tvRotate).text =
                digital.rotation.toString()
        }else{
            requireView().findViewById<LinearLayout>(R.id.llContainer).visibility = View.GONE
        }
    }

    override fun layoutId(): Int {
        return R.layout.setting_fragment_digital
    }

    /**
     * Acts only on RESULT_OK and ignores requestCode, so every accepted pick sets the color for
     * typeCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, selectedColor: Int) {
        if(resultCode != Activity.RESULT_OK){
            return
        }
        // The mask strips alpha and %06X left-pads with zeros: 0x80FF0000 becomes "#FF0000" and
        // 0xFF00000A becomes "#00000A".
        val hexColor = String.format("#%06X", 0xFFFFFF and selectedColor)
        viewModel.setColor(hexColor, typeCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener gets this same adapter, so spinner positions and its list lookup refer to
        // one font list.
        val fontAdapter = FontAdapter(requireContext(), FontCatalog.getFonts())
        requireView().findViewById<Spinner>(R.id.fontStyle).adapter = fontAdapter
        requireView().findViewById<Spinner>(R.id.fontStyle).onItemSelectedListener =
            DigitalFontSelectedListener(this, fontAdapter)

        requireView().findViewById<ImageView>(R.id.fontSizeDecrease).setOnClickListener(
            StepClickListener(
                0,
                this
            )
        )
        requireView().findViewById<ImageView>(R.id.fontSizeIncrease)
            .setOnClickListener(StepClickListener(1, this))
        requireView().findViewById<SeekBar>(R.id.seekBarFontSize)
            .setOnSeekBarChangeListener(FontSizeSeekListener(this))


        // The DigitalToggleListener instances are told apart by codes 0 to 4, one per check
        // control.
        requireView().findViewById<SwitchCompat>(R.id.enable)
            .setOnCheckedChangeListener(DigitalToggleListener(0, this))
        requireView().findViewById<MaterialCheckBox>(R.id.cbAmbient)
            .setOnCheckedChangeListener(DigitalToggleListener(1, this))
        requireView().findViewById<MaterialCheckBox>(R.id.cbVertical)
            .setOnCheckedChangeListener(DigitalToggleListener(2, this))
        requireView().findViewById<MaterialCheckBox>(R.id.cbMilitary)
            .setOnCheckedChangeListener(DigitalToggleListener(3, this))
        requireView().findViewById<MaterialCheckBox>(R.id.cbSecond)
            .setOnCheckedChangeListener(DigitalToggleListener(4, this))

        // Each button gets its own DigitalControlClickListener code from 0 to 6, and no two
        // controls share one.
        requireView().findViewById<MaterialButton>(R.id.colorPick)
            .setOnClickListener(DigitalControlClickListener(3, this))

        requireView().findViewById<ImageView>(R.id.xDecrease)
            .setOnClickListener(DigitalControlClickListener(4, this))
        requireView().findViewById<ImageView>(R.id.xIncrease)
            .setOnClickListener(DigitalControlClickListener(5, this))

        requireView().findViewById<ImageView>(R.id.yDecrease)
            .setOnClickListener(DigitalControlClickListener(6, this))
        requireView().findViewById<ImageView>(R.id.yIncrease)
            .setOnClickListener(DigitalControlClickListener(0, this))

        requireView().findViewById<SeekBar>(R.id.seekBarX)
            .setOnSeekBarChangeListener(PositionXListener(this))
        requireView().findViewById<SeekBar>(R.id.seekBarY)
            .setOnSeekBarChangeListener(PositionYListener(this))

        requireView().findViewById<SeekBar>(R.id.seekBarRotate)
            .setOnSeekBarChangeListener(RotationSeekListener2(this))
        requireView().findViewById<ImageView>(R.id.rotateDecrease)
            .setOnClickListener(DigitalControlClickListener(1, this))
        requireView().findViewById<ImageView>(R.id.rotateIncrease)
            .setOnClickListener(DigitalControlClickListener(2, this))

    }

    companion object{
        const val DEFAULT_INDEX = 0
        const val defaultIndex = DEFAULT_INDEX

        @JvmStatic
        fun onDigitalLoaded(fragment: DigitalSettingFragment){
            fragment.viewModel.digitalState.value?.let {
                fragment.populateViews(it)
            }
        }
    }

    @JvmField
    val typeCode: Int = 4

    val variant: Int = 1
}
