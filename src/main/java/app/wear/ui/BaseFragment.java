package app.wear.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import w.l.b.m;

import y.o.b.h;

public abstract class BaseFragment extends m {
    public w.b.c.e activity;

    public abstract int layoutId();

    public void onFragmentReady() {
    }

    @Override // w.l.b.m
    public void R(Context context) {
        h.e(context, "context");
        super.R(context);
        // The host must be a w.b.c.e. Attaching to any other context throws ClassCastException.
        w.b.c.e hostActivity = (w.b.c.e) context;
        this.activity = hostActivity;
    }

    @Override // w.l.b.m
    public View Y(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h.e(layoutInflater, "inflater");
        // attachToRoot is false, so the view is returned unattached and the caller adds it.
        return layoutInflater.inflate(layoutId(), viewGroup, false);
    }

    @Override // w.l.b.m
    public void a0() {
        this.P = true;
        // The subclass hook runs after the base flag is set.
        onFragmentReady();
    }

    @Override // w.l.b.m
    public void b0() {
        this.P = true;
        // Cleared so the fragment keeps no host reference past this callback.
        this.activity = null;
    }
}
