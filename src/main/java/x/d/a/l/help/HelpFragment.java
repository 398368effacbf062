/*
 * Full-screen help dialog. onViewCreated gives the toolbar a white "Helps" title and makes its
 * navigation icon dismiss the dialog through ToolbarBackClickListener. It also wires the watchApp
 * button to HelpClickListener with 0 and the contactUs text with 1. findCachedViewById memoises
 * view lookups by id until onDestroyView clears them.
 */
package x.d.a.l.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import unnamed.HelpClickListener;

import y.o.b.h;

public final class HelpFragment extends DialogFragment {
    public static final int DEFAULT_MODE = 0;
    public HashMap viewCache;




    /**
     * Returns null, and caches nothing, before the root view exists. Once found, a view is served
     * from viewCache until onDestroyView.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        // Stops views of a destroyed hierarchy from being returned once the dialog builds its view
        // again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h.e(layoutInflater, "inflater");
        return layoutInflater.inflate(com.dallaren.wearfacegallery.R.layout.help_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        h.e(view, "view");
        // The toolbar is looked up three times; only the first reaches findViewById.
        Toolbar toolbar = (Toolbar) findCachedViewById(com.dallaren.wearfacegallery.R.id.toolbar);
        Context context = requireContext();
        toolbar.setTitleTextColor(context.getColor(com.dallaren.wearfacegallery.R.color.white));
        Toolbar toolbar2 = (Toolbar) findCachedViewById(com.dallaren.wearfacegallery.R.id.toolbar);
        h.d(toolbar2, "toolbar");
        toolbar2.setTitle("Helps");
        ((Toolbar) findCachedViewById(com.dallaren.wearfacegallery.R.id.toolbar)).setNavigationOnClickListener(new ToolbarBackClickListener(this));
        ((Button) findCachedViewById(com.dallaren.wearfacegallery.R.id.watchApp)).setOnClickListener(new HelpClickListener(0, this));
        ((TextView) findCachedViewById(com.dallaren.wearfacegallery.R.id.contactUs)).setOnClickListener(new HelpClickListener(1, this));
    }

    @Override 
    public int getTheme() {
        // Makes the dialog use the DialogFullScreen style instead of the default dialog theme.
        return com.dallaren.wearfacegallery.R.style.DialogFullScreen;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        h.e(menuItem, "item");
        // Only the home id triggers a back press. Returning false in every case leaves the event
        // unconsumed, so other handlers may still see it.
        if (menuItem.getItemId() == android.R.id.home) {
            requireActivity().onBackPressed();
        }
        return false;
    }
}
