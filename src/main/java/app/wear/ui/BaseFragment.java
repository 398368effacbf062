/*
 * Base for fragments whose layout resource comes from the subclass through layoutId; it keeps the
 * hosting activity only between attach and detach.
 */
package app.wear.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import y.o.b.h;

public abstract class BaseFragment extends Fragment {
    public AppCompatActivity activity;

    public abstract int layoutId();

    public void onFragmentReady() {
    }

    @Override // w.l.b.m
    public void onAttach(Context context) {
        h.e(context, "context");
        super.onAttach(context);
        // The cast assumes an AppCompatActivity host; any other host throws ClassCastException
        // during attach.
        AppCompatActivity hostActivity = (AppCompatActivity) context;
        this.activity = hostActivity;
    }

    @Override // w.l.b.m
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h.e(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(layoutId(), viewGroup, false);
    }

    @Override // w.l.b.m
    public void onDestroyView() {
        super.onDestroyView();
        // The subclass hook runs after the view is torn down; the default body does nothing.
        onFragmentReady();
    }

    @Override // w.l.b.m
    public void onDetach() {
        super.onDetach();
        // activity is null before onAttach and after this point, so subclasses must not use it
        // outside that window.
        this.activity = null;
    }
}
