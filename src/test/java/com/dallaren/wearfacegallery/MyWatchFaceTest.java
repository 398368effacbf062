/*
 * Runs MyWatchFace under WatchFaceHost, which draws every frame into a bitmap, and plays the phone
 * through the Wearable clients so that the face's Data Layer handling can be checked. Each test
 * either seeds the watch's preferences with Setting JSON before start, or sends settings, images
 * and config requests once the face runs. It then reads pixels of the frame or the stored
 * preferences. Replies from the watch land in phoneInbox through the listener registered before
 * each test, and assertAck checks the newest one. Posted draws and message deliveries run only
 * when the main looper is idled, so every step that should have an effect idles it before
 * asserting.
 */
package com.dallaren.wearfacegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.wearable.watchface.WatchFaceHost;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import com.dallaren.wearfacegallery.data.model.Setting;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableNetwork;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** MyWatchFace on the watch-face host stand-in, the phone talking to it over the Data Layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWatchFaceTest {
    /**
     * Colours the face is expected to draw from its built-in gallery; the tests compare them with
     * single sampled pixels of the frame, not with counts.
     */
    private static final int IMAGE1 = 0xffe53935, IMAGE3 = 0xfffdd835, IMAGE5 = 0xff00acc1;
    /**
     * The phone side is the Robolectric application itself; the watch's context is derived from
     * it, so both run in one process but keep separate preferences.
     */
    private final Context phone = RuntimeEnvironment.getApplication();
    /**
     * The listener registered in setUp adds every message delivered to the phone; assertAck reads
     * the last entry, so the list must not be empty by then.
     */
    private final List<MessageEvent> phoneInbox = new ArrayList<>();
    /**
     * Null until start() runs; tests that restart the face stop the old host first and then
     * reassign this field, so tearDown stops only the newest.
     */
    private WatchFaceHost host;

    @Before
    public void setUp() {
        // Cleared before and after each test so that no node, item or listener of one test reaches
        // another.
        WearableNetwork.reset();
        Wearable.getMessageClient(phone).addListener(phoneInbox::add);
    }

    @After
    public void tearDown() {
        if (host != null) host.stop();
        WearableNetwork.reset();
    }

    private SharedPreferences watchPrefs() {
        // These are the watch's preferences, kept apart from the phone's default ones; tests
        // commit to them before start so the face reads them when it is created.
        return PreferenceManager.getDefaultSharedPreferences(WatchFaceHost.getWatchContext(phone));
    }

    private Bitmap start(int width, int height) {
        // The last argument is the watch's battery level, 80 percent.
        host = WatchFaceHost.start(phone, MyWatchFace.class, width, height, 80);
        // Starting posts the first draw rather than running it, so the looper is idled before the
        // frame is returned.
        shadowOf(getMainLooper()).idle();
        // The returned bitmap is the engine's live surface: later frames redraw into the same
        // object, so tests can keep reading one reference after further ticks.
        return host.getFrame();
    }

    /** Lets the watch's background work finish and the once-a-second timer draw a new frame. */
    private void tick() throws InterruptedException {
        // Idling runs only the main looper, so the real sleep is what gives other threads time; it
        // comes before the clock moves so their posted results run in the same idle.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Only exact ARGB matches count, so anti-aliased edges of text are missed; callers therefore
     * test against loose thresholds such as more than 50 pixels.
     */
    private static int count(Bitmap frame, int colour) {
        int n = 0;
        for (int x = 0; x < frame.getWidth(); x++)
            for (int y = 0; y < frame.getHeight(); y++) if (frame.getPixel(x, y) == colour) n++;
        return n;
    }

    /**
     * An 8 x 8 PNG of one colour; PNG is lossless, so the colour decoded at any pixel, such as (4,
     * 4), equals the one given, and the quality argument does not change it.
     */
    private static byte[] png(int colour) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private String watchNodeId() throws Exception {
        // Takes the first node the phone sees as connected, which in these tests is the watch that
        // the host started.
        return Wearable.getNodeClient(phone).getConnectedNodes().getResult().get(0).getId();
    }

    private void assertAck(String path) throws Exception {
        // Idling delivers the watch's reply to phoneInbox; without it the last entry could be
        // missing or an older one.
        shadowOf(getMainLooper()).idle();
        MessageEvent last = phoneInbox.get(phoneInbox.size() - 1);
        assertEquals(path, last.getPath());
        // The reply must come from the watch node, not from any other sender.
        assertEquals(watchNodeId(), last.getSourceNodeId());
    }

    @Test
    public void drawsDigitalInItsColourOverTheGalleryGridOrTheActiveImage() {
        // Settings are written before start because the face reads them when created; commit is
        // used so that they are stored before that.
        Setting setting = new Setting();
        setting.getDigital().setColor("#00ff00");
        watchPrefs().edit().putString("settings", new Gson().toJson(setting)).commit();
        Bitmap frame = start(360, 360);
        // The idle in start must have drawn at least one frame.
        assertTrue(host.getFrameCount() > 0);
        // The digital time in #00ff00 leaves more than 50 exactly green pixels.
        assertTrue(count(frame, 0xff00ff00) > 50);
        // With no active image the face shows the gallery grid: (10, 10) lies in the first cell
        // and (130, 130) in the fifth, so each point shows a different image.
        assertEquals(IMAGE1, frame.getPixel(10, 10));
        assertEquals(IMAGE5, frame.getPixel(130, 130));
        // The face is restarted so that it reads the changed settings and the active index when it
        // is created.
        host.stop();

        setting.getDigital().setShow(false);
        // Setting "active" to 2 makes IMAGE3 cover both sampled points, near the corner and in the
        // centre, instead of the grid.
        watchPrefs().edit().putString("settings", new Gson().toJson(setting)).putInt("active", 2).commit();
        frame = start(360, 360);
        // With digital turned off, no green pixel is left at all.
        assertEquals(0, count(frame, 0xff00ff00));
        assertEquals(IMAGE3, frame.getPixel(10, 10));
        assertEquals(IMAGE3, frame.getPixel(130, 130));
    }

    @Test
    public void ambientDrawsOnlyAmbientElementsOnGreyWithoutTimer_thenTheFaceAsBefore() throws Exception {
        Setting setting = new Setting();
        setting.getDigital().setColor("#00ff00");
        // Digital is hidden in ambient while the blue battery at y 80 stays, so the two colours
        // tell apart what ambient mode draws.
        setting.getDigital().setShowAmbient(false);
        setting.getBattery().setShow(true);
        setting.getBattery().setColor("#0000ff");
        setting.getBattery().setY(80);
        watchPrefs().edit().putString("settings", new Gson().toJson(setting)).commit();
        Bitmap frame = start(360, 360);
        assertTrue(count(frame, 0xff00ff00) > 50);

        // setAmbientMode calls onAmbientModeChanged; the redraw it triggers is posted, hence the
        // idle before pixels are read.
        host.setAmbientMode(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, count(frame, 0xff00ff00));
        assertTrue(count(frame, 0xff0000ff) > 20);
        // In ambient the background near the corner turns grey: not black, and with equal red,
        // green and blue.
        int grey = frame.getPixel(10, 10);
        assertNotEquals(Color.BLACK, grey);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // Ambient mode has no per-second timer: a one-second tick adds no frame, while one
        // simulated minute lets the host's time tick draw exactly one.
        int frames = host.getFrameCount();
        tick();
        assertEquals(frames, host.getFrameCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(frames + 1, host.getFrameCount());
        frames = host.getFrameCount();

        host.setAmbientMode(false);
        shadowOf(getMainLooper()).idle();
        tick();
        // Back in interactive mode at least two frames follow: the redraw for the mode change and
        // at least one from the running timer.
        assertTrue(host.getFrameCount() > frames + 1);
        assertEquals(IMAGE1, frame.getPixel(10, 10));
        assertEquals(IMAGE5, frame.getPixel(130, 130));
        assertTrue(count(frame, 0xff00ff00) > 50);
        assertTrue(count(frame, 0xff0000ff) > 20);
        host.stop();

        // Restarted with low-bit ambient, the face keeps the battery but draws the ambient
        // background black instead of grey.
        host = WatchFaceHost.start(phone, MyWatchFace.class, 360, 360, 80, true, false);
        host.setAmbientMode(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(Color.BLACK, host.getFrame().getPixel(10, 10));
        assertTrue(count(host.getFrame(), 0xff0000ff) > 20);
    }

    @Test
    public void settingItemSavesHandAndMarkerImagesStoresPathsAndAcks() throws Exception {
        start(360, 360);
        Setting setting = new Setting();
        setting.getAnalog().setShow(true);
        // Hand and marker images travel inside the setting as Base64 PNGs, each of a distinct
        // colour so that the written files can be matched later.
        setting.getAnalog().setHh(Base64.encodeToString(png(0xffff0000), Base64.DEFAULT));
        setting.getAnalog().setMm(Base64.encodeToString(png(0xff00ff00), Base64.DEFAULT));
        setting.getAnalog().setSs(Base64.encodeToString(png(0xff0000ff), Base64.DEFAULT));
        setting.getMarker().setShow(true);
        setting.getMarker().setUrl(Base64.encodeToString(png(0xffffff00), Base64.DEFAULT));
        // This time the setting is sent as a Data Layer item at /setting, not as a message.
        PutDataMapRequest request = PutDataMapRequest.create("/setting");
        request.getDataMap().putString("setting", new Gson().toJson(setting));
        Wearable.getDataClient(phone).putDataItem(request.asPutDataRequest());
        // The watch acknowledges with a message on the same path.
        assertAck("/setting");

        // In the stored setting the Base64 fields have been replaced by paths of files written on
        // the watch.
        Setting stored = new Gson().fromJson(watchPrefs().getString("settings", null), Setting.class);
        String[] paths = {stored.getAnalog().getHh(), stored.getAnalog().getMm(), stored.getAnalog().getSs(),
                stored.getMarker().getUrl()};
        int[] colours = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffff00};
        // Expected file names, in the same order as paths and colours; the marker's file is named
        // maker.png.
        String[] names = {"hh.png", "mm.png", "ss.png", "maker.png"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], new File(paths[i]).getName());
            // (4, 4) is the centre pixel of each 8 x 8 image.
            assertEquals(colours[i], BitmapFactory.decodeFile(paths[i]).getPixel(4, 4));
        }
    }

    @Test
    public void imageItemReplacesThatSlotAndAcks_indexOutsideChangesNothing() throws Exception {
        start(360, 360);
        PutDataMapRequest request = PutDataMapRequest.create("/image");
        request.getDataMap().putAsset("image", Asset.createFromBytes(png(0xff123456)));
        // Index 4 replaces the fifth slot of the grid, the one that covers (130, 130).
        request.getDataMap().putInt("index", 4);
        Wearable.getDataClient(phone).putDataItem(request.asPutDataRequest());
        assertAck("/image");
        // Decoding happens off the main thread, so up to ten ticks, about 3 s of real sleep, are
        // allowed before the new colour must show.
        for (int i = 0; i < 10 && host.getFrame().getPixel(130, 130) != 0xff123456; i++) tick();
        assertEquals(0xff123456, host.getFrame().getPixel(130, 130));
        // The first slot keeps its image.
        assertEquals(IMAGE1, host.getFrame().getPixel(10, 10));

        // A copy is needed because getFrame returns the live surface, which later draws overwrite.
        Bitmap before = host.getFrame().copy(Bitmap.Config.ARGB_8888, false);
        request = PutDataMapRequest.create("/image");
        request.getDataMap().putAsset("image", Asset.createFromBytes(png(0xff654321)));
        // Index 9 lies past the last slot, 8; the watch still acknowledges, but nothing on screen
        // changes.
        request.getDataMap().putInt("index", 9);
        Wearable.getDataClient(phone).putDataItem(request.asPutDataRequest());
        assertAck("/image");
        tick();
        // sameAs compares every pixel, so even a one-pixel change would fail here.
        assertTrue(before.sameAs(host.getFrame()));
        assertEquals(0, count(host.getFrame(), 0xff654321));
    }

    @Test
    public void configMessageIsAnsweredWithTheSurfaceSize() throws Exception {
        // Width and height differ, so a reply with the two swapped would fail.
        start(360, 320);
        // The request carries an empty payload; only the path matters.
        Wearable.getMessageClient(phone).sendMessage(watchNodeId(), "/config", new byte[0]);
        assertAck("/config");
        // The reply's data is WatchConfig JSON holding the size passed to start.
        WatchConfig config = new Gson().fromJson(
                new String(phoneInbox.get(phoneInbox.size() - 1).getData()), WatchConfig.class);
        assertEquals(360, config.getWidth());
        assertEquals(320, config.getHeight());
    }

    @Test
    public void settingMessageIsStoredAsReceivedAndDrawn() throws Exception {
        Bitmap frame = start(360, 360);
        // Nothing blue is drawn before the setting arrives.
        assertFalse(count(frame, 0xff0000ff) > 0);
        Setting setting = new Setting();
        setting.getDigital().setShow(true);
        setting.getDigital().setColor("#0000ff");
        String json = new Gson().toJson(setting);
        // Here the setting comes as a message whose payload is the JSON bytes.
        Wearable.getMessageClient(phone).sendMessage(watchNodeId(), "/setting", json.getBytes());
        shadowOf(getMainLooper()).idle();
        // The stored string equals the sent JSON exactly, not a copy serialised again.
        assertEquals(json, watchPrefs().getString("settings", null));
        tick();
        assertTrue(count(host.getFrame(), 0xff0000ff) > 50);

        // Hand and marker images by message are drawn (hands on top), and again after a restart.
        setting.getAnalog().setShow(true);
        setting.getAnalog().setHh(Base64.encodeToString(png(0xffff0000), Base64.DEFAULT));
        // All three hands use the same red image, so the centre pixel is red whichever hand is on
        // top, and the yellow marker beneath must not show there.
        setting.getAnalog().setMm(setting.getAnalog().getHh());
        setting.getAnalog().setSs(setting.getAnalog().getHh());
        setting.getMarker().setShow(true);
        setting.getMarker().setUrl(Base64.encodeToString(png(0xffffff00), Base64.DEFAULT));
        Wearable.getMessageClient(phone).sendMessage(watchNodeId(), "/setting", new Gson().toJson(setting).getBytes());
        tick();
        assertEquals(0xffff0000, host.getFrame().getPixel(180, 180));
        host.stop();
        // After a restart the face draws the hands again from what it stored.
        frame = start(360, 360);
        assertEquals(0xffff0000, frame.getPixel(180, 180));
    }
}
