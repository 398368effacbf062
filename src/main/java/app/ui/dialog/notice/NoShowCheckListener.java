/*
 * Copies the check box state into the owning dialog's noShowAgain flag on every change.
 */
package app.ui.dialog.notice;

import android.widget.CompoundButton;

public final class NoShowCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NoticeDialogFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compound, boolean checked) {
        owner.noShowAgain = checked;
    }

    public NoShowCheckListener(NoticeDialogFragment owner) {
        this.owner = owner;
    }
}
