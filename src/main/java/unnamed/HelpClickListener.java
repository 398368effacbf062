/*
 * Handles the help screen's two buttons. Mode 0 opens a store web page with a VIEW intent, and
 * mode 1 builds an email with a fixed recipient and subject and lets the user pick a mail app
 * through a chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import x.d.a.l.help.HelpFragment;

public final class HelpClickListener implements View.OnClickListener {

	public final int mode;
	public final Object target;

	public HelpClickListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	@Override
	public final void onClick(View view) {
		int i = mode;
		if (i == 0) {
			HelpFragment helpFragment = (HelpFragment) target;
			int i2 = HelpFragment.DEFAULT_MODE;
			Objects.requireNonNull(helpFragment);
			// startActivity throws ActivityNotFoundException if no installed app handles the VIEW
			// intent.
			helpFragment.startActivity(new Intent("android.intent.action.VIEW",
							Uri.parse("https://galaxy.store/gallery2")));
		} else if (i == 1) {
			HelpFragment helpFragment2 = (HelpFragment) target;
			int i3 = HelpFragment.DEFAULT_MODE;
			Objects.requireNonNull(helpFragment2);
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setData(Uri.parse("mailto:"));
			intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
			intent.putExtra("android.intent.extra.SUBJECT", "Face Gallery Pro");
			intent.putExtra("android.intent.extra.TEXT", "");
			// Intent.setType clears the data set by setData above, so the chooser lists apps that
			// handle message/rfc822.
			intent.setType("message/rfc822");
			helpFragment2.startActivity(Intent.createChooser(intent, "Send Email using:"));
		} else {
			// Any mode other than 0 or 1 throws a NullPointerException.
			throw null;
		}
	}

}
