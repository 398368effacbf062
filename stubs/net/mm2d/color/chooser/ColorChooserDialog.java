// Stand-in for net.mm2d.color.chooser.ColorChooserDialog of the mm2d color-chooser library, which no
// served package provides: a small dialog with red, green and blue sliders (and alpha when asked)
// that hands the chosen colour back to the fragment that opened it, through its callback
// colorpicker.SettingLayoutProvider.
package net.mm2d.color.chooser;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import colorpicker.SettingLayoutProvider;

/**
 * Unlike the library's dialog, which also offers palette and HSV views, this stub shows only
 * channel sliders.
 */
public final class ColorChooserDialog extends DialogFragment {
    private static final String KEY_REQUEST_CODE = "requestCode";
    private static final String KEY_INITIAL_COLOR = "initialColor";
    private static final String KEY_WITH_ALPHA = "withAlpha";
    private static final String[] CHANNELS = {"A", "R", "G", "B"};
    private final SeekBar[] sliders = new SeekBar[4];

    /**
     * Shows the chooser over the fragment, starting at initialColor. The fragment (a
     * SettingLayoutProvider) gets (requestCode, RESULT_OK, colour) when the user confirms and
     * (requestCode, RESULT_CANCELED, initialColor) when the dialog is cancelled.
     */
    public static void show(Fragment fragment, int requestCode, int initialColor, boolean withAlpha) {
        Bundle args = new Bundle();
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putInt(KEY_INITIAL_COLOR, initialColor);
        args.putBoolean(KEY_WITH_ALPHA, withAlpha);
        ColorChooserDialog dialog = new ColorChooserDialog();
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), "ColorChooserDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int initial = args.getInt(KEY_INITIAL_COLOR);
        int[] values = {Color.alpha(initial), Color.red(initial), Color.green(initial), Color.blue(initial)};
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Without alpha the chosen colour is opaque and there is no alpha slider
        for (int i = args.getBoolean(KEY_WITH_ALPHA) ? 0 : 1; i < 4; i++) {
            LinearLayout row = new LinearLayout(requireContext());
            TextView name = new TextView(requireContext());
            name.setText(CHANNELS[i]);
            TextView value = new TextView(requireContext());
            value.setText(String.valueOf(values[i]));
            SeekBar slider = new SeekBar(requireContext());
            slider.setMax(255);
            slider.setProgress(values[i]);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value.setText(String.valueOf(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            sliders[i] = slider;
            row.addView(name);
            row.addView(slider, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(value);
            content.addView(row);
        }
        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> notifyResult(Activity.RESULT_OK, chosenColor()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> notifyResult(Activity.RESULT_CANCELED, initial))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyResult(Activity.RESULT_CANCELED, requireArguments().getInt(KEY_INITIAL_COLOR));
    }

    private int chosenColor() {
        int alpha = sliders[0] != null ? sliders[0].getProgress() : 255;
        return Color.argb(alpha, sliders[1].getProgress(), sliders[2].getProgress(), sliders[3].getProgress());
    }

    private void notifyResult(int resultCode, int color) {
        Fragment owner = getParentFragment();
        if (owner instanceof SettingLayoutProvider) {
            ((SettingLayoutProvider) owner).onActivityResult(requireArguments().getInt(KEY_REQUEST_CODE), resultCode, color);
        }
    }
}
