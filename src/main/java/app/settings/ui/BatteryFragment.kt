package app.settings.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.wear.ui.BaseFragment
import app.wear.util.FontCatalog
import com.google.gson.Gson
import com.dallaren.wearfacegallery.R
import com.dallaren.wearfacegallery.data.model.Setting
import kotlinx.android.synthetic.main.setting_fragment_battery.*

class BatteryFragment : BaseFragment(), z.a.a.a.c.a {
    val colorTarget = 6

    val fontTarget = 1

    companion object {
        const val REQUEST_CODE = 0
    }

    // The settings read below only seed a new view model. If the activity's store already holds
    // one, that instance is reused and keeps its own state.
    val viewModel: SettingViewModel by createViewModelLazy(SettingViewModel::class, OwnerStoreProvider(this)) {
        val activity = requireActivity()
        // With no saved "settings" string, a default Setting is used. Malformed JSON makes Gson
        // throw here.
        val settingString = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("settings", null)
        val settings: Setting = if (settingString != null) {
            Gson().fromJson(settingString, Setting::class.java)
        } else {
            Setting()
        }

        SettingViewModel.SettingViewModelFactory(
            activity,
            null, settings)
    }


    override fun layoutId() = R.layout.setting_fragment_battery

    @SuppressLint("SetTextI18n")
    private fun bindBatteryState() {
        // Does nothing while batteryState holds null.
        viewModel.batteryState.value?.let {
            enable.isChecked = it.isShow

            if (it.isShow) {
                llContainer.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                colorPick.setBackgroundColor(Color.parseColor(it.color))
                tvX.text = "${it.x} %"
                seekBarX.progress = it.x

                tvY.text = "${it.y} %"
                seekBarY.progress = it.y

                seekBarFontSize.progress = it.fontSize
                tvFontSize.text = "${it.fontSize}"

                cbAmbient.isChecked = it.showAmbient
                cbShowPercent.isChecked = it.showPercent

                // This programmatic selection can trigger FontSpinnerListener, which writes the
                // font id back to the view model.
                fontStyle.setSelection((fontStyle.adapter as FontsAdapter).positionOfId(it.fontId), true)

                seekBarRotate.progress = it.rotation
                tvRotate.text = "${it.rotation}"
            } else {
                llContainer.visibility = View.GONE
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and widgets are
        // never touched without a view.
        viewModel.batteryState.observe(viewLifecycleOwner, Observer {
            bindBatteryState()
        })
    }

    override fun g(requestCode: Int, resultCode: Int, data: Int) {
        // Any result code other than RESULT_OK leaves the color unchanged.
        when (resultCode) {
            AppCompatActivity.RESULT_OK -> {
                // Drops the alpha byte and keeps 24 RGB bits, so an opaque 0xFF336699 becomes
                // "#336699".
                val hexColor = String.format("#%06X", 0xFFFFFF and data)
                viewModel.setColor(hexColor, colorTarget)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be in place before bindBatteryState runs, since that method casts
        // fontStyle.adapter to FontsAdapter.
        val fontsAdapter = FontsAdapter(requireContext(), FontCatalog.getFonts())
        fontStyle.adapter = fontsAdapter

        fontStyle.onItemSelectedListener = FontSpinnerListener(this, fontsAdapter)

        fontSizeDecrease.setOnClickListener(FontSizeClickListener(this, target = 0))

        fontSizeIncrease.setOnClickListener(FontSizeClickListener(this, target = 1))

        seekBarFontSize.setOnSeekBarChangeListener(RotationSeekListener(this))

        enable.setOnCheckedChangeListener(BatteryToggleListener(this, target = 0))
        cbAmbient.setOnCheckedChangeListener(BatteryToggleListener(this, target = 1))
        cbShowPercent.setOnCheckedChangeListener(BatteryToggleListener(this, target = 2))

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
