/*
 * Bottom sheet that offers twelve fixed date formats and stores the picked one in the
 * activity-scoped SettingViewModel. onViewCreated fills a DateFormatAdapter with the formats,
 * places it in the rvDate list and hooks up DateSelectListener. On a tap, that listener writes the
 * format into the view model and later dismisses the sheet. The view model is created lazily on
 * first read, with a factory from FactoryProducer built from the settings JSON kept in
 * preferences.
 */
package x.d.a.l.c.dateformat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallaren.wearfacegallery.data.model.Setting;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.settings.ui.ActivityViewModelStoreProducer;
import app.settings.ui.SettingViewModel;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import y.o.b.h;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DateFormatFragment extends BottomSheetDialogFragment {
    /**
     * Emptied in onDestroyView, so views from a destroyed hierarchy are not returned after the
     * sheet's view is recreated.
     */
    public HashMap viewCache;
    /**
     * The store comes from the host activity through ActivityViewModelStoreProducer, not from this
     * fragment. The view model therefore lives beyond this sheet.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingViewModel.class), new ActivityViewModelStoreProducer(this), new FactoryProducer());

    // Builds the view model factory from the settings stored in the default preferences
    private final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public FactoryProducer() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Runs on the first read of the lazy view model. The factory is used only if the
            // activity store has no SettingViewModel yet. Both require calls throw
            // IllegalStateException if the fragment is detached at that moment.
            FragmentActivity activity = DateFormatFragment.this.requireActivity();
            h.d(activity, "requireActivity()");
            Context context = DateFormatFragment.this.requireContext();
            h.d(context, "requireContext()");
            h.e(context, "context");
            h.e(context, "context");
            SharedPreferences prefs = w.s.a.a(context);
            // A missing "settings" key gives null and leads to a default Setting. A stored value
            // is parsed as JSON by Gson, and malformed text makes fromJson throw
            // JsonSyntaxException.
            String str = prefs.getString("settings", null);
            Setting setting;
            if (str != null) {
                Object fromJson = new Gson().fromJson(str, Setting.class);
                h.d(fromJson, "gson.fromJson(str, Setting::class.java)");
                setting = (Setting) fromJson;
            } else {
                setting = new Setting();
            }
            return new SettingViewModel.Factory(activity, null, setting);
        }
    }


    /**
     * Lookups are cached by id. Before the root view exists (getView() is null), this returns null and
     * caches nothing. A null lookup result is cached but looked up again on every call.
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
        // The next onCreateView makes new views with the same ids, so stale cached ones must not
        // survive.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h.e(layoutInflater, "inflater");
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return layoutInflater.inflate(com.dallaren.wearfacegallery.R.layout.bottom_sheet_date_format, viewGroup, false);
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        h.e(view, "view");
        DateFormatAdapter adapter = new DateFormatAdapter();
        // Each entry is (format, description, example). Only the format string is passed on when a
        // row is picked; the other two are just shown.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new DateFormatItem("ddd, DD", "Full Date", "Web, 24"));
        arrayList.add(new DateFormatItem("DD MMM", "Full Date", "05 Dec"));
        arrayList.add(new DateFormatItem("MMM DD", "Full Date", "Dec 05"));
        arrayList.add(new DateFormatItem("DD/MM", "Full Date", "24/12"));
        arrayList.add(new DateFormatItem("MM/DD", "Full Date", "12/24"));
        arrayList.add(new DateFormatItem("DD/MM/YYYY", "Full Date", "24/12/2021"));
        arrayList.add(new DateFormatItem("MM/DD/YYYY", "Full Date", "12/24/2021"));
        arrayList.add(new DateFormatItem("ddd, DD YYYY", "Normal Date", "Wed, 24 2021"));
        arrayList.add(new DateFormatItem("ddd, MMMM DD", "Normal Date", "Wed, December 24"));
        arrayList.add(new DateFormatItem("ddd, MMM DD", "Normal Date", "Wed, Dec 24"));
        arrayList.add(new DateFormatItem("ddd, MMM YYYY", "Normal Date", "Wed, Dec 2021"));
        arrayList.add(new DateFormatItem("ddd, M YYYY", "Normal Date", "Wed, 5 2021"));
        // toList makes a separate list, so later edits to arrayList do not reach the adapter.
        List formatList = CollectionsKt.toList(arrayList);
        h.e(formatList, "list");
        // Clearing first replaces the rows rather than appending, and notifyDataSetChanged redraws
        // them all.
        adapter.items.clear();
        adapter.items.addAll(formatList);
        adapter.notifyDataSetChanged();
        // Span count 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 1);
        // The root view exists by now because onCreateView returned it. The second lookup below is
        // served from viewCache.
        RecyclerView rvDate = (RecyclerView) findCachedViewById(com.dallaren.wearfacegallery.R.id.rvDate);
        h.d(rvDate, "rvDate");
        rvDate.setLayoutManager(layoutManager);
        RecyclerView rvDate2 = (RecyclerView) findCachedViewById(com.dallaren.wearfacegallery.R.id.rvDate);
        h.d(rvDate2, "rvDate");
        rvDate2.setAdapter(adapter);
        // The listener is set before onViewCreated returns, so it is in place before any row can be tapped.
        DateSelectListener listener = new DateSelectListener(this);
        h.e(listener, "listener");
        adapter.clickListener = listener;
    }


}
