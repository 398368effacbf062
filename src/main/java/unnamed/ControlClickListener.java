/*
 * Routes taps on the date component's editing buttons to DateSettingFragment. Each mode either
 * changes one value by a step of one through the fragment's view model or opens a dialog on top of
 * the fragment.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dallaren.wearfacegallery.data.model.Date;

import kotlin.jvm.internal.Intrinsics;

import app.settings.ui.DateSettingFragment;
import x.d.a.l.c.dateformat.DateFormatFragment;

/**
 * All modes act on component 5 of the date settings. Modes 0/1 turn the rotation by -1/+1, 4/5 move x, 6/7
 * move y, 2 opens the settings bottom sheet and 3 opens a color picker. Any other mode
 * throws.
 */
public final class ControlClickListener implements View.OnClickListener {

	/**
	 * Picks the case in onClick; it never changes after construction.
	 */
	public final int mode;
	/**
	 * Every case casts this to DateSettingFragment, so any other type fails with
	 * ClassCastException on click.
	 */
	public final Object target;

	public ControlClickListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				DateSettingFragment dateFragment = (DateSettingFragment) this.target;
				int i = DateSettingFragment.DEFAULT_INDEX;
				dateFragment.getViewModel().adjustRotation(-1, 5);
				return;
			case 1:
				DateSettingFragment dateFragment2 = (DateSettingFragment) this.target;
				int i2 = DateSettingFragment.DEFAULT_INDEX;
				dateFragment2.getViewModel().adjustRotation(1, 5);
				return;
			case 2:
				FragmentManager fragmentManager = ((DateSettingFragment) this.target).getChildFragmentManager();
				Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
				Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
				// Shown through the fragment's child manager under the tag "BottomSheetFragment",
				// so the sheet is tied to the settings fragment's lifecycle.
				new DateFormatFragment().show(fragmentManager, "BottomSheetFragment");
				return;
			case 3:
				DateSettingFragment dateFragment3 = (DateSettingFragment) this.target;
				int i3 = DateSettingFragment.DEFAULT_INDEX;
				Date date = dateFragment3.getViewModel().dateState.getValue();
				// Unlike the ambient switch, a null Date here throws NullPointerException instead
				// of being skipped.
				Intrinsics.checkNotNull(date);
				String color = date.getColor();
				Intrinsics.checkNotNullParameter(color, "color");
				// Color.parseColor throws IllegalArgumentException if the stored color string is
				// not a form it accepts, such as "#RRGGBB". The dialog gets the fragment's type
				// code and that parsed color as its start value.
				net.mm2d.color.chooser.ColorChooserDialog.show(dateFragment3, ((DateSettingFragment) this.target).getTypeCode(), Color.parseColor(color), false);
				return;
			case 4:
				DateSettingFragment dateFragment4 = (DateSettingFragment) this.target;
				int i4 = DateSettingFragment.DEFAULT_INDEX;
				dateFragment4.getViewModel().adjustX(-1, 5);
				return;
			case 5:
				DateSettingFragment dateFragment5 = (DateSettingFragment) this.target;
				int i5 = DateSettingFragment.DEFAULT_INDEX;
				dateFragment5.getViewModel().adjustX(1, 5);
				return;
			case 6:
				DateSettingFragment dateFragment6 = (DateSettingFragment) this.target;
				int i6 = DateSettingFragment.DEFAULT_INDEX;
				dateFragment6.getViewModel().adjustY(-1, 5);
				return;
			case 7:
				DateSettingFragment dateFragment7 = (DateSettingFragment) this.target;
				int i7 = DateSettingFragment.DEFAULT_INDEX;
				dateFragment7.getViewModel().adjustY(1, 5);
				return;
			default:
				// Any mode other than 0 to 7 throws a NullPointerException.
				throw null;
		}
	}

}
