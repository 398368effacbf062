/*
 * Tests MainActivity against a simulated wearable network and a watch face host. These cover the
 * theme choice, the connection screen's status text, and the dialog offering the store page when
 * the watch lacks the app. They also cover the config sent by a running watch face, the shape
 * cards, the acknowledgement toasts and logs, and navigation up and back. Each test resets the
 * network first. The default network pairs a node without the app; setPaired(false) takes the node
 * away, and a started WatchFaceHost adds a node with the app. Node lookups answer on other
 * threads, so tests poll with waitFor, which advances the main looper while real time passes.
 */
package com.dallaren.wearfacegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.wearable.watchface.WatchFaceHost;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.dallaren.wearfacegallery.ui.connection.ConnectionWatchFragment;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableNetwork;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private ActivityController<MainActivity> controller;
    /**
     * Set only by the watch-face test; tearDown stops it if a failure left it running.
     */
    private WatchFaceHost watch;

    @Before
    public void setUp() {
        // Network state lives outside the test instance, so it is cleared both before and after
        // each test.
        WearableNetwork.reset();
    }

    /**
     * The activity is destroyed before the watch stops, and the looper is drained before the
     * network reset so that queued callbacks still find the network they expect.
     */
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

    /** Starts MainActivity from the manifest's launcher intent. */
    private MainActivity start() {
        // Using the manifest's launcher intent starts the activity as the launcher would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return controller.get();
    }

    /** Runs the main looper (and its clock) until the node lookups on their threads have answered. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each advancing 50 ms of looper time and sleeping 5 ms of real time so
        // the other threads can answer; that allows 10 s of looper time in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // On timeout the condition is checked one last time, so a wait that never succeeds fails
        // the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** Saves the bitmap as target/NAME, where the README's start command leaves what it shows. */
    private static void savePng(Bitmap bitmap, String name) throws IOException {
        // FileOutputStream throws when the target directory does not exist, so these saves need a
        // target directory under the working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String status(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvWatchStatus)).getText().toString();
    }

    /**
     * Reads the nav controller's current destination, so the checks do not depend on which
     * fragment class is shown.
     */
    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static DialogFragment watchAppDialog(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The dialog is looked up under the tag "javaClass" in the current screen's child
        // fragments; null means it is not showing.
        return (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("javaClass");
    }

    @Test
    public void appliesThemeAndOpensOnTheConnectionScreen() {
        // Before any theme preference is stored, night mode is YES; running Application.onCreate
        // again applies each newly stored value.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().putString("themePref", "light").commit();
        ((Application) context).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        prefs.edit().putString("themePref", "system").commit();
        ((Application) context).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        MainActivity activity = start();
        assertEquals(R.id.connectionWatchFragment, destination(activity));
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ConnectionWatchFragment);
    }

    // no node
    @Test
    public void withoutAWatchShowsNotConnected() throws InterruptedException {
        // With no paired node, no lookup can find a watch, so the status text reports no
        // connection and neither the dialog nor the checks appear.
        WearableNetwork.setPaired(false);
        MainActivity activity = start();
        waitFor(() -> status(activity).equals("Please connected to watch"));
        assertEquals(View.GONE, activity.findViewById(R.id.checkingPhone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.checkWatchFace).getVisibility());
        assertNull(watchAppDialog(activity));
    }

    // a node without the app
    @Test
    public void watchWithoutTheAppOffersTheStorePage() throws InterruptedException {
        // The network starts with a paired node that lacks the app, which is what brings up the
        // store dialog.
        MainActivity activity = start();
        waitFor(() -> watchAppDialog(activity) != null);
        assertEquals("Connected to watch", status(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkWatchFace).getVisibility());
        DialogFragment dialog = watchAppDialog(activity);
        // The dialog cannot be cancelled, so it closes only through its own buttons.
        assertFalse(dialog.isCancelable());

        // Download: the store page is started for the watch; an unknown node gives the failure toast.
        dialog.requireView().findViewById(R.id.btnDownload).performClick();
        waitFor(() -> "Play Store Request to Wear device successful.".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the phone itself starts a market intent for the app's package.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.dallaren.wearfacegallery", store.getDataString());
        // Unpairing between clicks makes the node unknown, so the second request fails.
        WearableNetwork.setPaired(false);
        dialog.requireView().findViewById(R.id.btnDownload).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Play Store Request Failed."));

        // Dismiss closes the dialog and the app.
        dialog.requireView().findViewById(R.id.btnDismiss).performClick();
        // Dismiss both removes the dialog and finishes the activity.
        shadowOf(getMainLooper()).idle();
        assertNull(watchAppDialog(activity));
        assertTrue(activity.isFinishing());
    }

    // a node with the app asks the watch for its config and opens the add-face screen
    // (the README's start command: it saves the phone's screen and a frame of the watch face)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watchFaceRunningSendsItsConfigAndOpensAddFace() throws InterruptedException, IOException {
        // The host runs MyWatchFace at 320 by 290, and those are the width and height the phone
        // later reads from the stored config.
        watch = WatchFaceHost.start(context, MyWatchFace.class, 320, 290, 80);
        MainActivity activity = start();
        // The config arrives from the watch asynchronously, so the test waits until the phone has
        // stored it in preferences.
        waitFor(() -> prefs.getString("config", null) != null);
        assertEquals("Connected to watch", status(activity));
        assertNull(watchAppDialog(activity));
        WatchConfig config = new Gson().fromJson(prefs.getString("config", null), WatchConfig.class);
        assertEquals(320, config.getWidth());
        assertEquals(290, config.getHeight());
        // After storing the config, the phone moves on to the add-face screen by itself.
        waitFor(() -> destination(activity) == R.id.faceAddFragment);

        // NATIVE graphics mode makes the decor view draw real pixels into the bitmap; the looper
        // is drained first so the add-face screen is fully laid out.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap phone = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(phone));
        savePng(phone, "start-phone.png");
        savePng(watch.getFrame(), "start-watch.png");

        // The watch face stopping leaves no node with the app.
        watch.stop();
        watch = null;
        // The phone's list of nodes with the app empties once the watch face stops.
        waitFor(() -> activity.wearNodesWithApp.isEmpty());
    }

    @Test
    public void shapeCardStoresTheConfigAndOpensAddFace() throws InterruptedException {
        WearableNetwork.setPaired(false);
        MainActivity activity = start();
        // Without a stored config a card does nothing.
        activity.findViewById(R.id.square).performClick();
        // Two seconds is well past the card's navigation delay, so nothing stored and no move
        // proves the card did nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(prefs.getString("config", null));
        assertEquals(R.id.connectionWatchFragment, destination(activity));

        // Storing a round config and recreating the activity makes the card run with a config in
        // place from the activity's start.
        prefs.edit().putString("config", new Gson().toJson(new WatchConfig(true))).commit();
        controller.recreate();
        MainActivity recreated = controller.get();
        recreated.findViewById(R.id.square).performClick();
        // The square card rewrites the config straight away with round set to false, before any
        // navigation happens.
        assertFalse(new Gson().fromJson(prefs.getString("config", null), WatchConfig.class).isRound());
        // After 900 ms the screen has not changed yet; at 1100 ms it has, so the card's navigation
        // delay falls between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(R.id.connectionWatchFragment, destination(recreated));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.id.faceAddFragment, destination(recreated));
    }

    @Test
    public void acknowledgementsToastAndDataItemsAreLogged() {
        start();
        // Messages are sent from the watch side of the simulated network, so they arrive at the
        // phone the way a real watch's would.
        Context watchSide = WatchFaceHost.getWatchContext(context);
        // The phone is the watch side's first connected node, and its id is the message target.
        String phone = Wearable.getNodeClient(watchSide).getConnectedNodes().getResult().get(0).getId();
        Wearable.getMessageClient(watchSide).sendMessage(phone, "/setting", new byte[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals("Sending completed", ShadowToast.getTextOfLatestToast());
        Wearable.getMessageClient(watchSide).sendMessage(phone, "/image", new byte[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals("Sending photo completed", ShadowToast.getTextOfLatestToast());

        // A data item on "/config" carries a JSON string, and the phone logs it under the tag
        // MainActivity.
        PutDataMapRequest request = PutDataMapRequest.create("/config");
        request.getDataMap().putString("config", "{\"width\":400}");
        Wearable.getDataClient(watchSide).putDataItem(request.asPutDataRequest());
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Wear activity received message: {\"width\":400}")));

        // onDestroy removes the listeners: a later ack reaches nobody.
        controller.pause().stop().destroy();
        controller = null;
        // Toasts are reset so an earlier toast cannot make the final null check pass or fail.
        ShadowToast.reset();
        Wearable.getMessageClient(watchSide).sendMessage(phone, "/setting", new byte[0]);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void upReturnsToConnectionAndBackOnAddFaceFinishes() {
        WearableNetwork.setPaired(false);
        // A stored config lets the add-face screen open without any watch paired.
        prefs.edit().putString("config", new Gson().toJson(new WatchConfig())).commit();
        MainActivity activity = start();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.toAddFace);
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation button, so clicking it performs Up.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // Up
        }
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.connectionWatchFragment, destination(activity));

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.toAddFace);
        shadowOf(getMainLooper()).idle();
        // On the add-face screen, Back closes the app instead of returning to the connection
        // screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
