/*
 * Title-less notice dialog with a noShow check box, an OK button and a watchApp button.
 * NoShowCheckListener mirrors the check box state into noShowAgain. The two buttons share
 * NoticeClickListener, told apart by the codes 0 and 1.
 */
package app.ui.dialog.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.dallaren.wearfacegallery.R;

import java.util.HashMap;

import unnamed.NoticeClickListener;

public final class NoticeDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE;
    /**
     * False until the check box is ticked, and it follows each later change of the box.
     */
    public boolean noShowAgain;
    public HashMap<Integer, View> viewCache;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Caches views by id and returns null, without caching, when no view exists.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((CheckBox) findCachedViewById(R.id.noShow)).setOnCheckedChangeListener(
            new NoShowCheckListener(
                this
            )
        );
        ((Button) findCachedViewById(R.id.ok)).setOnClickListener(new NoticeClickListener(0, this));
        ((Button) findCachedViewById(R.id.watchApp)).setOnClickListener(new NoticeClickListener(1, this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super builds the dialog before its content view is set, so the title feature can still
        // be requested here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container, because the dialog hosts the view.
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }
}
