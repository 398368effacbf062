/*
 * Full-screen, title-less purchase dialog with a cancel image and an OK button, both handled by
 * PurchaseClickListener with the codes 0 and 1. A static show method adds it at once under the tag
 * "PurchaseFragment".
 */
package app.ui.dialog.notice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.R;

import java.util.HashMap;

import unnamed.PurchaseClickListener;

public final class PurchaseDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE;
    public HashMap<Integer, View> viewCache;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * commitNow adds the fragment immediately, so the returned dialog is already added when show
     * returns. As with any commitNow, it throws IllegalStateException once the manager's state is
     * saved or while it is running transactions.
     */
    public static final PurchaseDialogFragment show(FragmentManager fragmentManager) {
        PurchaseDialogFragment bottomSheet = new PurchaseDialogFragment();
        // Back presses may cancel the dialog.
        bottomSheet.setCancelable(true);
        fragmentManager.beginTransaction()
            .add(bottomSheet, "PurchaseFragment")
            .commitNow();
        return bottomSheet;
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

    /**
     * Needs a MainActivity host; any other activity makes the cast below throw ClassCastException.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatImageView) findCachedViewById(R.id.btnCancel)).setOnClickListener(
            new PurchaseClickListener(
                0, this
            )
        );
        ((MaterialButton) findCachedViewById(R.id.ok)).setOnClickListener(
            new PurchaseClickListener(
                1, this
            )
        );
        // Room loads the SKU details only while they are observed: observe them while the dialog
        // shows, so OK finds them (PurchaseClickListener reads the value).
        ((MainActivity) requireActivity()).billingViewModel.skuDetailsListLiveData.observe(
            getViewLifecycleOwner(), skuDetails -> { });
    }

    @Override
    public int getTheme() {
        // DialogFragment reads this theme when building the dialog, which gives the full-screen
        // style.
        return R.style.DialogFullScreen;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the content is set, which DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }
}
