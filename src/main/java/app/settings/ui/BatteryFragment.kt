/*
 * Shows and edits the watch-face battery indicator settings. The view model is built from a
 * Setting parsed from the "settings" shared preference, or from a default Setting, and lives in
 * the host activity's ViewModelStore, so other fragments of that activity asking for
 * SettingViewModel get the same instance. onViewCreated installs the font adapter and all
 * listeners, and onActivityCreated observes batteryState with a BatteryObserver. bindBatteryState
 * copies the current Battery into the views. Color-picker results arrive through onActivityResult
 * and go to setColor as a hex string.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.preference.PreferenceManager
import app.wear.ui.BaseFragment
import app.wear.util.FontCatalog
import com.google.gson.Gson
import com.dallaren.wearfacegallery.R
import com.dallaren.wearfacegallery.data.model.Battery
import com.dallaren.wearfacegallery.data.model.Setting
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import unnamed.BatteryToggleListener
import unnamed.StepRefreshClickListener

class BatteryFragment : BaseFragment(), colorpicker.SettingLayoutProvider {
    @JvmField
    val colorTarget = 6

    val fontTarget = 1

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic fun bindBatteryState(fragment: BatteryFragment) = fragment.bindBatteryState()
    }

    // The views of setting_fragment_battery, found by id.
    private val enable: SwitchCompat get() = requireView().findViewById(R.id.enable)
    /**
     * Each getter calls findViewById through requireView() on every read, so using one before
     * onViewCreated or after onDestroyView throws IllegalStateException.
     */
    private val llContainer: LinearLayout get() = requireView().findViewById(R.id.llContainer)
    private val colorPick: MaterialButton get() = requireView().findViewById(R.id.colorPick)
    private val tvX: TextView get() = requireView().findViewById(R.id.tvX)
    private val tvY: TextView get() = requireView().findViewById(R.id.tvY)
    private val tvFontSize: TextView get() = requireView().findViewById(R.id.tvFontSize)
    private val tvRotate: TextView get() = requireView().findViewById(R.id.tvRotate)
    private val seekBarX: SeekBar get() = requireView().findViewById(R.id.seekBarX)
    private val seekBarY: SeekBar get() = requireView().findViewById(R.id.seekBarY)
    private val seekBarFontSize: SeekBar get() = requireView().findViewById(R.id.seekBarFontSize)
    private val seekBarRotate: SeekBar get() = requireView().findViewById(R.id.seekBarRotate)
    private val cbAmbient: MaterialCheckBox get() = requireView().findViewById(R.id.cbAmbient)
    private val cbShowPercent: MaterialCheckBox get() = requireView().findViewById(R.id.cbShowPercent)
    private val fontStyle: Spinner get() = requireView().findViewById(R.id.fontStyle)
    private val fontSizeDecrease: ImageView get() = requireView().findViewById(R.id.fontSizeDecrease)
    private val fontSizeIncrease: ImageView get() = requireView().findViewById(R.id.fontSizeIncrease)
    private val xDecrease: ImageView get() = requireView().findViewById(R.id.xDecrease)
    private val xIncrease: ImageView get() = requireView().findViewById(R.id.xIncrease)
    private val yDecrease: ImageView get() = requireView().findViewById(R.id.yDecrease)
    private val yIncrease: ImageView get() = requireView().findViewById(R.id.yIncrease)
    private val rotateDecrease: ImageView get() = requireView().findViewById(R.id.rotateDecrease)
    private val rotateIncrease: ImageView get() = requireView().findViewById(R.id.rotateIncrease)

    /**
     * Resolved on first access; the factory lambda is used only when the activity's store holds no
     * SettingViewModel yet.
     */
    val viewModel: SettingViewModel by createViewModelLazy(SettingViewModel::class, OwnerStoreProvider(this)) {
        val activity = requireActivity()
        // The preference is null until it is first written, and the default Setting() then seeds
        // the view model.
        val settingString = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("settings", null)
        val settings: Setting = if (settingString != null) {
            Gson().fromJson(settingString, Setting::class.java)
        } else {
            Setting()
        }

        SettingViewModel.Factory(
            activity,
            null, settings)
    }


    override fun layoutId() = R.layout.setting_fragment_battery

    @SuppressLint("SetTextI18n")
    private fun bindBatteryState() {
        // Nothing is bound while batteryState holds no value.
        viewModel.batteryState.value?.let {
            enable.isChecked = it.isShow

            // When the indicator is hidden, only the switch and the container change; the inner
            // views keep their earlier values.
            if (it.isShow) {
                llContainer.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // forms such as "#RRGGBB" are accepted.
                colorPick.setBackgroundColor(Color.parseColor(it.color))
                // x and y are percentages, so x = 40 shows "40 %" and sets the bar to 40.
                tvX.text = "${it.x} %"
                seekBarX.progress = it.x

                tvY.text = "${it.y} %"
                seekBarY.progress = it.y

                seekBarFontSize.progress = it.fontSize
                tvFontSize.text = "${it.fontSize}"

                cbAmbient.isChecked = it.showAmbient
                cbShowPercent.isChecked = it.showPercent

                // Maps the stored font id to an adapter position; the cast fails unless
                // onViewCreated has installed a FontAdapter.
                fontStyle.setSelection((fontStyle.adapter as FontAdapter).positionOfId(it.fontId), true)

                seekBarRotate.progress = it.rotation
                tvRotate.text = "${it.rotation}"
            } else {
                llContainer.visibility = View.GONE
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and do not reach
        // stale views.
        viewModel.batteryState.observe(viewLifecycleOwner, BatteryObserver<Battery>(this))
    }

    /**
     * Only RESULT_OK is handled, and requestCode is ignored. The data is masked to its low 24
     * bits, which drops alpha, and formatted as six uppercase hex digits. For example, 0xFF3366CC
     * becomes "#3366CC".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Int) {
        when (resultCode) {
            AppCompatActivity.RESULT_OK -> {
                val hexColor = String.format("#%06X", 0xFFFFFF and data)
                viewModel.setColor(hexColor, colorTarget)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be in place before bindBatteryState runs, since that method casts
        // fontStyle.adapter to FontAdapter.
        val fontsAdapter = FontAdapter(requireContext(), FontCatalog.getFonts())
        fontStyle.adapter = fontsAdapter

        fontStyle.onItemSelectedListener = FontSpinnerListener(this, fontsAdapter)

        // Each listener gets this fragment; the number passed tells a shared listener class which
        // control it serves.
        fontSizeDecrease.setOnClickListener(StepRefreshClickListener(0, this))

        fontSizeIncrease.setOnClickListener(StepRefreshClickListener(1, this))

        seekBarFontSize.setOnSeekBarChangeListener(RotationSeekListener(this))

        // One BatteryToggleListener class serves all three checkable views, told apart by codes 0,
        // 1 and 2. Changing a code changes which setting that view drives.
        enable.setOnCheckedChangeListener(BatteryToggleListener(0, this))
        cbAmbient.setOnCheckedChangeListener(BatteryToggleListener(1, this))
        cbShowPercent.setOnCheckedChangeListener(BatteryToggleListener(2, this))

        // AdjustClickListener codes 0 to 6 are spread over the rotate, color, x and y buttons.
        // Each button needs its own distinct code.
        colorPick.setOnClickListener(AdjustClickListener(this, target = 2))

        xDecrease.setOnClickListener(AdjustClickListener(this, target = 3))
        xIncrease.setOnClickListener(AdjustClickListener(this, target = 4))

        yDecrease.setOnClickListener(AdjustClickListener(this, target = 5))
        yIncrease.setOnClickListener(AdjustClickListener(this, target = 6))

        seekBarX.setOnSeekBarChangeListener(ScaleSeekListener(this))
        seekBarY.setOnSeekBarChangeListener(ThicknessSeekListener(this))
        seekBarRotate.setOnSeekBarChangeListener(OpacitySeekListener(this))

        rotateDecrease.setOnClickListener(AdjustClickListener(this, target = 0))
        rotateIncrease.setOnClickListener(AdjustClickListener(this, target = 1))

    }
}
