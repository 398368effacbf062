package x.d.a.l.help;

import android.view.View;

/**
 * Bound to the toolbar navigation icon in HelpFragment.onViewCreated. Each tap dismisses that
 * fragment.
 */
public final class ToolbarBackClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public ToolbarBackClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
