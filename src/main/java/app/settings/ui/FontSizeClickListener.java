/*
 * Each tap fetches the fragment's view model and changes the font size by one step in the
 * direction set by mode.
 */
package app.settings.ui;

import android.view.View;

/**
 * Handles the font-size step buttons of a DateSettingFragment. It passes a delta of -1 or +1
 * together with the date element code 5.
 */
public final class FontSizeClickListener implements View.OnClickListener {
    // 0 decreases, 1 increases the value.
    public final int mode;
    public final DateSettingFragment fragment;

    /**
     * i becomes mode and never changes, so each instance always steps the same way.
     */
    public FontSizeClickListener(int i, DateSettingFragment dateSettingFragment) {
        this.mode = i;
        this.fragment = dateSettingFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The same element code 5 goes with both directions.
                this.fragment.getViewModel().adjustFontSize(-1, 5);
                return;
            case 1:
                this.fragment.getViewModel().adjustFontSize(1, 5);
                return;
            // Any mode other than 0 or 1 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
