package com.dallaren.wearfacegallery.ui.face;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.wearable.watchface.WatchFaceHost;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.dallaren.wearfacegallery.MyWatchFace;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.Setting;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.dallaren.wearfacegallery.ui.common.FaceCanvas;
import com.google.android.gms.wearable.WearableNetwork;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.image.glide.GlideRequestManager;
import app.settings.ui.ImageViewModel;
import app.ui.dialog.notice.PurchaseDialogFragment;
import app.wear.gallery.billing.repository.BillingViewModel;
import x.d.a.l.help.HelpFragment;

@RunWith(RobolectricTestRunner.class)
public class FaceAddTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private ActivityController<MainActivity> controller;
    private WatchFaceHost watch;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        WearableNetwork.reset();
        WearableNetwork.setPaired(false);
        WatchConfig config = new WatchConfig(400, 400);
        prefs.edit().putString("config", new Gson().toJson(config)).commit();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (watch != null) {
            watch.stop();
        }
        shadowOf(getMainLooper()).idle();
        WearableNetwork.reset();
        Glide.tearDown();
    }

    /** Starts the app from its launcher and opens the add-face screen with the round card. */
    private FaceAddFragment openAddFace() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        controller.get().findViewById(R.id.round).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (FaceAddFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static DialogFragment dialog(Fragment parent, String tag) {
        return (DialogFragment) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    // J6
    @Test
    public void addFaceShowsNoticePreviewWithSlotsAndSixTabs() {
        FaceAddFragment face = openAddFace();
        MainActivity activity = controller.get();
        assertNotNull(dialog(face, "javaClass"));
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null, null),
                new ViewModelProvider(activity).get(ImageViewModel.class).images.getValue());
        assertTrue(Glide.with(activity) instanceof GlideRequestManager);

        // The preview works in watch pixels, scaled to the on-screen size; a round watch gets a round card.
        FaceCanvas canvas = activity.findViewById(R.id.fcPreview);
        assertEquals(400f, canvas.width, 0f);
        assertEquals(context.getResources().getDimension(R.dimen.width_watch) / 400f, canvas.scale, 1e-6);
        CardView card = activity.findViewById(R.id.cardPreview);
        assertTrue(card.getRadius() > 0);

        // A tapped slot shows full size until it is tapped again.
        View full = activity.findViewById(R.id.image_full);
        View slot = face.getChildFragmentManager().findFragmentByTag("PreviewFragment").requireView().findViewById(R.id.image3);
        slot.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, full.getVisibility());
        slot.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, full.getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Image", tabs.getTabAt(0).getText());
        assertEquals("Marker", tabs.getTabAt(5).getText());
    }

    // J6: the notice until "no show" is checked
    @Test
    public void noticeStaysAwayOnlyAfterNoShowIsChecked() {
        FaceAddFragment face = openAddFace();
        dialog(face, "javaClass").requireView().findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(dialog(face, "javaClass"));
        controller.recreate();
        face = (FaceAddFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        DialogFragment notice = dialog(face, "javaClass");
        assertNotNull(notice);

        ((CheckBox) notice.requireView().findViewById(R.id.noShow)).setChecked(true);
        notice.requireView().findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.get().getPreferences(Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.no_show_notice_key), false));
        controller.recreate();
        face = (FaceAddFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertNull(dialog(face, "javaClass"));
    }

    // J6: Help (store page, contact mail, back) and Upgrade
    @Test
    public void helpMenuAndUpgradeMenu() {
        FaceAddFragment face = openAddFace();
        MainActivity activity = controller.get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_help));
        shadowOf(getMainLooper()).idle();
        HelpFragment help = child(face, HelpFragment.class);
        Toolbar toolbar = help.requireView().findViewById(R.id.toolbar);
        assertEquals("Helps", toolbar.getTitle());
        help.requireView().findViewById(R.id.watchApp).performClick();
        assertEquals("https://galaxy.store/gallery2", shadowOf(activity).getNextStartedActivity().getDataString());
        help.requireView().findViewById(R.id.contactUs).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        assertNull(child(face, HelpFragment.class));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_upgrade));
        shadowOf(getMainLooper()).idle();
        assertNotNull(child(face, PurchaseDialogFragment.class));
    }

    // J13 without premium
    @Test
    public void sendWithoutPremiumOpensPurchaseDialogAndSendsNothing() {
        FaceAddFragment face = openAddFace();
        face.requireView().findViewById(R.id.btnSendFace).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(child(face, PurchaseDialogFragment.class));
        assertNull(prefs.getString("settings", null));
        assertNull(ShadowToast.getLatestToast());
    }

    // J13 with premium: the watch face gets the setting with its hands as PNG files
    @Test
    public void sendWithPremiumDeliversTheSettingToTheWatch() throws Exception {
        prefs.edit().remove("config").commit();
        WearableNetwork.setPaired(true);
        watch = WatchFaceHost.start(context, MyWatchFace.class, 320, 320, 80);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FaceAddFragment);
        FaceAddFragment face = (FaceAddFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        Purchase premium = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.dallaren.wearfacegallery\","
                + "\"productId\":\"premium_user\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
        new ViewModelProvider(activity).get(BillingViewModel.class).billingRepository.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(premium));
        waitFor(activity::isPurchased);

        face.getViewModel().analogState.getValue().setShow(true);
        face.requireView().findViewById(R.id.btnSendFace).performClick();
        assertEquals("Sending to watch...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Sending completed".equals(ShadowToast.getTextOfLatestToast()));

        // The phone keeps the asset URLs; the watch stored its own PNG files, at least 512 wide.
        Setting saved = new Gson().fromJson(prefs.getString("settings", null), Setting.class);
        assertEquals("file:///android_asset/hand/1/hh.png", saved.getAnalog().getHh());
        Setting onWatch = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                WatchFaceHost.getWatchContext(context)).getString("settings", null), Setting.class);
        Bitmap hour = BitmapFactory.decodeFile(onWatch.getAnalog().getHh());
        assertEquals(512, hour.getWidth());
    }
}
