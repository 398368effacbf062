/*
 * Handles a tap on a date-format row. It writes the row's format into the dateState of the
 * activity-scoped SettingViewModel, then closes the sheet 400 ms later on the main thread.
 */
package x.d.a.l.c.dateformat;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dallaren.wearfacegallery.data.model.Date;

import java.util.Objects;

import w.o.r;

import app.settings.ui.SettingViewModel;

import y.o.b.h;

public final class DateSelectListener implements DateFormatAdapter.OnItemClickListener {
    public final DateFormatFragment fragment;

    public DateSelectListener(DateFormatFragment dateFormatFragment) {
        this.fragment = dateFormatFragment;
    }

    @Override
    public void onItemClick(View view, DateFormatItem dateFormatItem, int position) {
        h.e(view, "view");
        h.e(dateFormatItem, "obj");
        // getValue creates the view model on first use, through the fragment's lazy and
        // FactoryProducer.
        SettingViewModel settingViewModel = (SettingViewModel) this.fragment.viewModel.getValue();
        String format = dateFormatItem.format;
        Objects.requireNonNull(settingViewModel);
        h.e(format, "format");
        // If d() gives null, the format is not stored, yet h is still called below with that same
        // result.
        Date value = settingViewModel.dateState.d();
        if (value != null) {
            value.setFormat(format);
        }
        r<Date> dateLiveData = settingViewModel.dateState;
        dateLiveData.h(dateLiveData.d());
        // Close the sheet shortly after the new format is applied
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                DateSelectListener.this.fragment.dismiss();
            }
        }, 400);
    }
}
