/*
 * A tap records the chosen slot on the fragment, then either requests the missing storage
 * permissions or opens a picker for images.
 */
package app.settings.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Starts the pick of a photo for one slot of the image tab. The slot is remembered one-based in
 * imageIndex, as onActivityResult reads it; the storage permissions are asked for when they are not
 * granted, and then nothing is picked until a tap after the grant (a denial finishes the activity in
 * onRequestPermissionsResult).
 */
public final class ImagePickListener implements View.OnClickListener {
    public final ImageFragment fragment;
    public final int index;

    /**
     * The ImageView argument is accepted but not kept.
     */
    public ImagePickListener(ImageFragment imageFragment, ImageView imageView, int i) {
        this.fragment = imageFragment;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // Example: index 0 stores imageIndex 1.
        fragment.imageIndex = index + 1;
        // The first missing permission ends the loop, and the whole permissions list is requested
        // at once under permissionRequestCode.
        for (String permission : fragment.permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(fragment.permissions.toArray(new String[0]), fragment.permissionRequestCode);
                return;
            }
        }
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        fragment.startActivityForResult(pickIntent, fragment.pickRequestCode);
    }
}
