/*
 * One listener class serves two buttons of the notice dialog; the mode passed to the constructor
 * picks which. Both branches cast target to NoticeDialogFragment, so any other object fails on
 * click with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.dallaren.wearfacegallery.R;

import java.util.Objects;

import app.ui.dialog.notice.NoticeDialogFragment;

/**
 * Mode 0 is OK: remembers "no show" in the activity's own preferences when it is checked, then
 * dismisses. Mode 1 opens the watch app page with ACTION_VIEW, as HelpFragment's button does. Any
 * other mode throws.
 */
public final class NoticeClickListener implements View.OnClickListener {

	/**
	 * Fixed at construction; read on every click.
	 */
	public final int mode;
	public final Object target;

	public NoticeClickListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}

	@Override
	public final void onClick(View view) {
		int i = mode;
		if (i == 0) {
			NoticeDialogFragment noticeDialogFragment = (NoticeDialogFragment) target;
			Objects.requireNonNull(noticeDialogFragment);
			// The checkbox state is read at click time, not when the listener is made.
			if (noticeDialogFragment.noShowAgain) {
				// FaceAddFragment reads the key from these preferences, not the default ones.
				SharedPreferences sharedPref = noticeDialogFragment.requireActivity().getPreferences(Context.MODE_PRIVATE);
				// apply writes in the background; the change is visible in memory right away.
				sharedPref.edit().putBoolean(noticeDialogFragment.getString(R.string.no_show_notice_key), true).apply();
			}
			noticeDialogFragment.dismiss();
		} else if (i == 1) {
			NoticeDialogFragment noticeDialogFragment2 = (NoticeDialogFragment) target;
			Objects.requireNonNull(noticeDialogFragment2);
			noticeDialogFragment2.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("https://galaxy.store/gallery2")));
		} else {
			// throw null raises a NullPointerException.
			throw null;
		}
	}

}
