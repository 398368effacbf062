/*
 * Title-less dialog with dismiss and download buttons, which share one listener class told apart
 * by the codes 0 and 1. It closes itself once a message with code 2 and data "active" arrives over
 * EventBus. It listens only between onStart and onStop.
 */
package app.ui.connection;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.dallaren.wearfacegallery.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WearAppClickListener;

public final class WatchAppDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE;
    public HashMap<Integer, View> viewCache;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Lazy id lookup cache, valid only while the view exists and cleared in onDestroyView.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        String data = event.data;
        if (event.code == 2) {
            if ("active".equals(data)) {
                dismiss();
            } else {
                Log.d("ConnectionWatchFragment", "Please active  watch face on watch");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((MaterialButton) findCachedViewById(R.id.btnDismiss)).setOnClickListener(
            new WearAppClickListener(0, this)
        );
        ((MaterialButton) findCachedViewById(R.id.btnDownload)).setOnClickListener(
            new WearAppClickListener(1, this)
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog gets its content, which
        // DialogFragment sets after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.watchapp_dialog_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keep the calls paired, because
        // registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
