/*
 * Records the watch shape chosen on the connection screen. Either mode sets the round flag on the
 * fragment's WatchConfig. It then writes the whole config as Gson JSON into the default shared
 * preferences under "config" and posts NavigateToAddFaceTask on the main looper one second later.
 * The two branches differ only in the boolean passed to setRound.
 */
package unnamed;

import android.view.View;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.dallaren.wearfacegallery.ui.connection.ConnectionWatchFragment;

import java.util.Objects;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import app.ui.connection.NavigateToAddFaceTask;

/**
 * Mode 0 marks the watch round and mode 1 not round; both then save the config and schedule
 * NavigateToAddFaceTask. Nothing happens while watchConfig is null. Any other mode throws.
 */
public final class ShapeClickListener implements View.OnClickListener {

	/**
	 * 0 marks the watch round, 1 marks it not round.
	 */
	public final int mode;
	public final Object target;

	public ShapeClickListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	@Override
	public final void onClick(View view) {
		int i = this.mode;
		if (i == 0) {
			WatchConfig config = ((ConnectionWatchFragment) this.target).watchConfig;
			if (config != null) {
				config.setRound(true);
				Context requireContext = ((ConnectionWatchFragment) this.target).requireContext();
				Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
				Intrinsics.checkNotNullParameter(requireContext, "context");
				Intrinsics.checkNotNullParameter(requireContext, "context");
				// Reads the same field again instead of reusing config; it was just checked
				// non-null on this thread, so checkNotNull passes unless the field changed in
				// between.
				WatchConfig config2 = ((ConnectionWatchFragment) this.target).watchConfig;
				Intrinsics.checkNotNull(config2);
				Intrinsics.checkNotNullParameter(config2, "config");
				// apply updates the in-memory preferences at once and writes to disk in the
				// background, so the stored JSON is readable before the delayed task runs.
				PreferenceManager.getDefaultSharedPreferences(requireContext).edit().putString("config", new Gson().toJson(config2)).apply();
				ConnectionWatchFragment connectionWatchFragment = (ConnectionWatchFragment) this.target;
				Objects.requireNonNull(connectionWatchFragment);
				// The task holds the fragment and runs after 1000 ms on the main thread; nothing
				// here cancels it if the fragment goes away first.
				new Handler(Looper.getMainLooper()).postDelayed(new NavigateToAddFaceTask(connectionWatchFragment), 1000);
			}
		} else if (i == 1) {
			WatchConfig config3 = ((ConnectionWatchFragment) this.target).watchConfig;
			if (config3 != null) {
				config3.setRound(false);
				Context requireContext2 = ((ConnectionWatchFragment) this.target).requireContext();
				Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
				Intrinsics.checkNotNullParameter(requireContext2, "context");
				Intrinsics.checkNotNullParameter(requireContext2, "context");
				WatchConfig config4 = ((ConnectionWatchFragment) this.target).watchConfig;
				Intrinsics.checkNotNull(config4);
				Intrinsics.checkNotNullParameter(config4, "config");
				PreferenceManager.getDefaultSharedPreferences(requireContext2).edit().putString("config", new Gson().toJson(config4)).apply();
				ConnectionWatchFragment connectionWatchFragment2 = (ConnectionWatchFragment) this.target;
				Objects.requireNonNull(connectionWatchFragment2);
				new Handler(Looper.getMainLooper()).postDelayed(new NavigateToAddFaceTask(connectionWatchFragment2), 1000);
			}
		} else {
			// Any mode other than 0 or 1 throws a NullPointerException.
			throw null;
		}
	}

}
