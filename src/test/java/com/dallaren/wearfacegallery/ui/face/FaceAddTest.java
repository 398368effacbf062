/*
 * Drives the add-face screen of MainActivity in Robolectric: the notice dialog, the preview sized
 * from a stored watch config, the image slots and tabs, the help and upgrade menus, the timed
 * purchase offer, and sending a face to a watch face running in the same process. Each test starts
 * from an unpaired network and a 400 x 400 config in the phone's default preferences. The last
 * test instead pairs a running watch face and grants premium through the billing view model.
 * tearDown destroys the activity, stops any watch and clears process-wide singletons through
 * resetSingletons, which other tests can reuse. Asynchronous work is awaited by waitFor, which
 * alternates looper time with real sleeps.
 */
package com.dallaren.wearfacegallery.ui.face;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.wearable.watchface.WatchFaceHost;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.MyWatchFace;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.billing.localdb.LocalBillingDb;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.image.glide.GlideRequestManager;
import app.settings.ui.ImageViewModel;
import app.ui.dialog.notice.NoticeDialogFragment;
import app.ui.dialog.notice.PurchaseDialogFragment;
import app.wear.gallery.billing.repository.BillingViewModel;
import x.d.a.l.help.HelpFragment;

@RunWith(RobolectricTestRunner.class)
public class FaceAddTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The phone's default preferences: setUp stores the config here, and the send tests look for
     * "settings" here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private ActivityController<MainActivity> controller;
    /**
     * Only the premium test starts a watch; tearDown stops it when it is set.
     */
    private WatchFaceHost watch;

    @Before
    public void setUp() {
        WearableNetwork.reset();
        // Unpaired, and with the 400 x 400 config stored next, the preview works from that size;
        // the premium test removes the config and pairs instead.
        WearableNetwork.setPaired(false);
        prefs.edit().putString("config", new Gson().toJson(new WatchConfig(400, 400))).commit();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // The activity is taken down through its lifecycle before the singletons are cleared.
        if (controller != null) controller.pause().stop().destroy();
        if (watch != null) watch.stop();
        resetSingletons();
    }

    /** Process-wide singletons outlive Robolectric's per-test application: the billing database and
     *  lifecycle's AndroidViewModelFactory (it would hand the next BillingViewModel this test's purchase). */
    public static void resetSingletons() throws ReflectiveOperationException {
        // Queued work runs first, so nothing still posted uses Glide, the database or the network
        // after they are reset.
        shadowOf(getMainLooper()).idle();
        WearableNetwork.reset();
        // Glide is torn down so that the next test builds it again for its own application.
        Glide.tearDown();
        if (LocalBillingDb.instance != null) {
            LocalBillingDb.instance.close();
            // Closing the shared instance and setting it to null makes the next test open the
            // billing database anew.
            LocalBillingDb.instance = null;
        }
        // The factory's static field is private, so it is cleared by reflection; a missing field
        // throws NoSuchFieldException, which the throws clause passes on.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds: each advances the main looper 50 ms and sleeps 20 ms of real time so
        // background threads progress, which caps a wait at 20 s of looper time and about 8 s of
        // sleep.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more so that a condition still false after the last round fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private MainActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent starts MainActivity as the home screen would; setup() takes it
        // through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return controller.get();
    }

    private FaceAddFragment screen() {
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary fragment is the destination being shown; anything other than the
        // add-face screen gives null.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof FaceAddFragment ? (FaceAddFragment) shown : null;
    }

    /** Opens the add-face screen with the round card, as the app does without a watch face. */
    private FaceAddFragment openAddFace() {
        start().findViewById(R.id.round).performClick();
        // Looper time is advanced 1.1 s, not just idled, so that work the click posts with a delay
        // also runs before the screen is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        return screen();
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Only direct children are searched, and the first fragment of the type wins.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    @Test
    public void addFaceShowsNoticePreviewWithSlotsAndSixTabs() {
        FaceAddFragment face = openAddFace();
        MainActivity activity = controller.get();
        assertNotNull(child(face, NoticeDialogFragment.class));
        // Nine image slots, all empty.
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null, null),
                new ViewModelProvider(activity).get(ImageViewModel.class).images.getValue());
        // Glide must hand out the app's own request manager type.
        assertTrue(Glide.with(activity) instanceof GlideRequestManager);

        FaceCanvas canvas = activity.findViewById(R.id.fcPreview);
        assertEquals(400f, canvas.width, 0f);
        // Scale maps the 400-px watch onto the preview's width_watch dimension; a 200-px preview,
        // for example, would give 0.5.
        assertEquals(context.getResources().getDimension(R.dimen.width_watch) / 400f, canvas.scale, 1e-6);
        assertTrue(((CardView) activity.findViewById(R.id.cardPreview)).getRadius() > 0);

        // A tapped slot shows full size until it is tapped again.
        View slot = activity.findViewById(R.id.cardPreview).findViewById(R.id.image3);
        // The first click shows the slot's image full size, and the second hides it again.
        slot.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_full).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_full)).getDrawable());
        slot.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.image_full).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Image", tabs.getTabAt(0).getText());

        // Rebuilt after a rotation, the screen holds one preview and one setting panel.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        // Recreation must not stack fragments: each container id holds exactly one fragment
        // afterwards.
        int previews = 0, panels = 0;
        for (Fragment fragment : screen().getChildFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragFacePreview) previews++;
            if (fragment.getId() == R.id.fragFaceSetting) panels++;
        }
        assertEquals(1, previews);
        assertEquals(1, panels);
    }

    // 5 s after the add-face screen opens, the purchase dialog is offered to an unpaid user
    @Test
    public void purchaseDialogIsOfferedFiveSecondsAfterOpening() {
        openAddFace();
        MainActivity activity = controller.get();
        // Opening already took 1.1 s, so no offer is shown at 4.1 s after the click and one is
        // shown at 6.2 s, which brackets the 5 s delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PurchaseFragment"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The offer is made to a user who has not purchased.
        assertFalse(activity.isPurchased());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PurchaseFragment") instanceof PurchaseDialogFragment);
    }

    // the notice comes back until "no show" is checked
    @Test
    public void noticeStaysAwayOnlyAfterNoShowIsChecked() {
        // Pressing OK without ticking noShow dismisses the notice for the moment only.
        child(openAddFace(), NoticeDialogFragment.class).requireView().findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(child(screen(), NoticeDialogFragment.class));
        // After recreation the notice is back.
        controller.recreate();
        NoticeDialogFragment notice = child(screen(), NoticeDialogFragment.class);

        notice.requireView().findViewById(R.id.watchApp).performClick();
        // The watch-app link opens a view intent for that page.
        assertEquals("https://galaxy.store/gallery2", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        ((CheckBox) notice.requireView().findViewById(R.id.noShow)).setChecked(true);
        notice.requireView().findViewById(R.id.ok).performClick();
        // The choice is kept in the activity's own preferences, not in the default ones checked
        // elsewhere.
        assertTrue(controller.get().getPreferences(Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.no_show_notice_key), false));
        controller.recreate();
        assertNull(child(screen(), NoticeDialogFragment.class));
    }

    // Help (watch app page, contact mail, back) and Upgrade
    @Test
    public void helpAndUpgradeMenus() {
        FaceAddFragment face = openAddFace();
        MainActivity activity = controller.get();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_help));
        shadowOf(getMainLooper()).idle();
        View help = child(face, HelpFragment.class).requireView();
        Toolbar toolbar = help.findViewById(R.id.toolbar);
        assertEquals("Helps", toolbar.getTitle());
        help.findViewById(R.id.watchApp).performClick();
        assertEquals("https://galaxy.store/gallery2", shadowOf(activity).getNextStartedActivity().getDataString());
        help.findViewById(R.id.contactUs).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Contact opens a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button has no id, so every ImageButton child is clicked to
            // go back.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // back
        }
        shadowOf(getMainLooper()).idle();
        assertNull(child(face, HelpFragment.class));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_upgrade));
        shadowOf(getMainLooper()).idle();
        assertNotNull(child(face, PurchaseDialogFragment.class));
    }

    // without premium
    @Test
    public void sendWithoutPremiumOpensPurchaseDialogAndSendsNothing() {
        FaceAddFragment face = openAddFace();
        // Without premium, send is diverted to the purchase dialog: no settings are saved and no
        // sending toast appears.
        face.requireView().findViewById(R.id.btnSendFace).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(child(face, PurchaseDialogFragment.class));
        assertNull(prefs.getString("settings", null));
        assertNull(ShadowToast.getLatestToast());
    }

    // with premium: the watch face (which opened the screen) gets the hands as PNG files
    @Test
    public void sendWithPremiumDeliversTheSettingToTheWatch() throws Exception {
        // The stored config is removed and a watch is paired, so this test runs against the 320 x
        // 320 watch face started next rather than a stored size.
        prefs.edit().remove("config").commit();
        WearableNetwork.setPaired(true);
        watch = WatchFaceHost.start(context, MyWatchFace.class, 320, 320, 80);
        MainActivity activity = start();
        // No card is clicked; the test waits until the screen shows.
        waitFor(() -> screen() != null);
        // A purchase of premium_user with purchaseState 0 and acknowledged true is passed straight
        // to the repository with response code 0, the billing library's OK.
        Purchase premium = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"premium_user\",\"purchaseTime\":1,"
                + "\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
        new ViewModelProvider(activity).get(BillingViewModel.class).billingRepository.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(premium));
        waitFor(activity::isPurchased);

        // Analog is switched on so that the hands are part of what is sent.
        screen().getViewModel().analogState.getValue().setShow(true);
        screen().requireView().findViewById(R.id.btnSendFace).performClick();
        // The first toast shows at once, and completion is awaited.
        assertEquals("Sending to watch...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Sending completed".equals(ShadowToast.getTextOfLatestToast()));
        Setting saved = new Gson().fromJson(prefs.getString("settings", null), Setting.class);
        // The phone keeps the asset path of the chosen hand, while the watch stores a file that it
        // wrote, 512 px wide.
        assertEquals("file:///android_asset/hand/1/hh.png", saved.getAnalog().getHh());
        Setting onWatch = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(
                WatchFaceHost.getWatchContext(context)).getString("settings", null), Setting.class);
        assertEquals(512, BitmapFactory.decodeFile(onWatch.getAnalog().getHh()).getWidth());
    }
}
