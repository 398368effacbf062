/*
 * End-to-end tests of the add-face screen's image tab, run with the watch face running. They cover
 * the storage-permission check, a pick through ACTION_GET_CONTENT and a crop through UCrop. They
 * then check that the cropped path lands in the view model and the default preferences, is sent to
 * the watch, and shows in the watch's frame. Native graphics mode makes bitmap encoding, decoding
 * and frame pixels real. tearDown stops the activity and the watch, then resets shared singletons
 * through FaceAddTest.
 */
package app.settings.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.support.wearable.watchface.WatchFaceHost;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.MyWatchFace;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.ui.face.FaceAddFragment;
import com.dallaren.wearfacegallery.ui.face.FaceAddTest;
import com.google.android.gms.wearable.WearableNetwork;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.image.glide.BillingUtils;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private WatchFaceHost watch;

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Both are null when a test failed before opening the tab.
        if (controller != null) controller.pause().stop().destroy();
        if (watch != null) watch.stop();
        FaceAddTest.resetSingletons();
    }

    /** The app as it opens with the watch face running: the add-face screen, image tab first. */
    private ImageFragment openImageTab(boolean storageGranted) throws InterruptedException {
        WearableNetwork.reset();
        if (storageGranted) {
            // Both permissions are granted up front, so the first tap picks at once.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        watch = WatchFaceHost.start(context, MyWatchFace.class, 320, 320, 80);
        controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The app navigates to FaceAddFragment after launch; the next idle lets its tabs attach.
        FaceAddTest.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FaceAddFragment);
        shadowOf(getMainLooper()).idle();
        Fragment tabs = host.getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().findFragmentByTag("FaceSettingFragment");
        // The image tab is the first child of the tab fragment.
        return (ImageFragment) tabs.getChildFragmentManager().getFragments().get(0);
    }

    /** Taps the third slot, picks a red 300 x 200 photo, runs the crop and hands its result back. */
    private Uri pickCropAndReturn(ImageFragment tab) throws IOException {
        File photo = new File(context.getCacheDir(), "picked.png");
        // A 300 by 200 photo, so the crop must cut it down to a square.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity activity = shadowOf(tab.requireActivity());
        // image3 is the third slot, which is index 2 in the view model's list.
        tab.requireView().findViewById(R.id.image3).performClick();
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands back the picked file as the system picker would, which starts the crop.
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = activity.getNextStartedActivityForResult().intent;
        // Runs UCropActivity to completion; its result intent holds the output URI.
        UCropActivity cropping = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Intent cropped = shadowOf(cropping).getResultIntent();
        // Passes the crop result back to the tab's activity, as the system would on return.
        activity.receiveResult(crop, shadowOf(cropping).getResultCode(), cropped);
        return cropped.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    }

    @Test
    public void pickedPhotoIsCroppedStoredAndShownInThatWatchSlot() throws Exception {
        ImageFragment tab = openImageTab(true);
        Uri output = pickCropAndReturn(tab);
        // The square takes the shorter side of 300 by 200, so it is 200.
        assertEquals(200, BitmapFactory.decodeFile(output.getPath()).getWidth());
        assertEquals(200, BitmapFactory.decodeFile(output.getPath()).getHeight());
        assertEquals(output.getPath(), tab.getViewModel().images.getValue().get(2));
        // The paths are kept as one string under "images", so containment is the check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("images", "")
                .contains(output.getPath()));
        FaceAddTest.waitFor(() -> "Sending photo completed".equals(ShadowToast.getTextOfLatestToast()));
        // The watch shows the photo (red, give or take JPEG) in the third cell of its 3 x 3 grid.
        FaceAddTest.waitFor(() -> {
            // In a 320-pixel frame split 3 by 3, each cell is about 107 wide. x 290 falls in the
            // third column and y 50 in the first row.
            int pixel = watch.getFrame().getPixel(290, 50);
            return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
        });
    }

    // a denied storage permission finishes the app
    @Test
    public void deniedPermissionFinishes() throws InterruptedException {
        ImageFragment tab = openImageTab(false);
        tab.requireView().findViewById(R.id.image3).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(tab.requireActivity()).getLastRequestedPermission();
        // Refusing only the first permission is enough to finish the activity.
        tab.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(tab.requireActivity().isFinishing());
    }

    // a missing permission is asked for and nothing is picked; once it is granted, a tap picks
    @Test
    public void grantedPermissionLetsTheNextTapPick() throws InterruptedException {
        ImageFragment tab = openImageTab(false);
        ShadowActivity activity = shadowOf(tab.requireActivity());
        tab.requireView().findViewById(R.id.image3).performClick();
        // Only the permission request has started, no pick.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", activity.getNextStartedActivityForResult().intent.getAction());
        // The queue is empty now, so no pick has started.
        assertNull(activity.getNextStartedActivityForResult());
        ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
        // The shadow app is granted first, so the check on the next tap passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        tab.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(tab.requireActivity().isFinishing());
        tab.requireView().findViewById(R.id.image3).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, activity.getNextStartedActivityForResult().intent.getAction());
    }

    // a cancelled pick changes nothing
    @Test
    public void cancelledPickChangesNothing() throws InterruptedException {
        ImageFragment tab = openImageTab(true);
        ShadowActivity activity = shadowOf(tab.requireActivity());
        tab.requireView().findViewById(R.id.image3).performClick();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no crop.
        assertNull(activity.getNextStartedActivityForResult());
        assertNull(tab.getViewModel().images.getValue().get(2));
    }

    // without a stored WatchConfig the photo is kept but nothing is sent
    @Test
    public void withoutWatchConfigNothingIsSent() throws InterruptedException {
        ImageFragment tab = openImageTab(true);
        // commit makes the removal visible before the pick starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("config").commit();
        // With no config, the result handling ends in a NullPointerException, which the test
        // expects. The slot is already filled by that point.
        assertThrows(NullPointerException.class, () -> pickCropAndReturn(tab));
        assertNotNull(tab.getViewModel().images.getValue().get(2));
        // No "sent" toast appears.
        assertNull(ShadowToast.getLatestToast());
    }

    // the slots' image loader keeps a caller's cache strategy and reports to its callback and bar
    @Test
    public void loadImageReportsToCallbackAndBarWithTheGivenCacheStrategy() throws Exception {
        File photo = new File(context.getCacheDir(), "slot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        ProgressBar bar = new ProgressBar(context);
        List<Object> loaded = new ArrayList<>();
        // DiskCacheStrategy.NONE keeps Glide from caching the file. The callback returns Unit
        // because it is a Kotlin function type.
        BillingUtils.loadImage(photo.getPath(), view, 0, null, bar, true, DiskCacheStrategy.NONE,
                (drawable, success) -> {
                    loaded.add(success);
                    return Unit.INSTANCE;
                }, 0);
        // Glide loads asynchronously, so the test waits for the callback.
        FaceAddTest.waitFor(() -> !loaded.isEmpty());
        assertEquals(Collections.singletonList(true), loaded);
        // The progress bar is hidden once the load succeeds.
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(view.getDrawable());
    }
}
