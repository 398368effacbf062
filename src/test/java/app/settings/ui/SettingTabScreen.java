/*
 * Drives the real app under Robolectric to a single page of the face settings and hands that
 * page's fragment to the tab tests. The constructor stores a watch config, launches MainActivity,
 * taps the round card, waits for the add-face screen, then turns the settings pager to the
 * requested page. After that, click and chooseColour work on the page, and previewModel returns
 * the preview's view model so tests can check that both share it. close must run after each test
 * so the activity and Glide are torn down before the next one starts.
 */
package app.settings.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A setting tab as the app shows it, and the controls the tab tests work with. */
final class SettingTabScreen {
    private final ActivityController<MainActivity> controller;
    private final Fragment addFace;
    final Fragment tab;

    /** Starts the app, picks the round card and turns FaceSettingFragment to the given tab. */
    SettingTabScreen(Context context, int position) {
        // The config has to be stored before launch: a shape card does nothing while no config is
        // stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("config", new Gson().toJson(new WatchConfig(400, 400))).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        controller.get().findViewById(R.id.round).performClick();
        // 1100 ms of looper time covers the delay between the card tap and the move to the
        // add-face screen, which lands somewhere between 900 and 1100 ms.
        idle(1100);
        // The add-face screen is the primary navigation fragment inside the nav host, and the
        // settings and preview fragments are its children.
        addFace = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        FaceSettingFragment settings = (FaceSettingFragment) addFace.getChildFragmentManager()
                .findFragmentByTag("FaceSettingFragment");
        ((ViewPager2) settings.requireView().findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // Runs the pager's pending work so the page fragment for the position exists before it is
        // read from the adapter.
        idle(0);
        // The page comes from the adapter's own list, so it is the same instance the pager shows.
        tab = settings.adapter.pages.get(position);
    }

    /**
     * The tests compare this with the tab's own model to prove that the preview and the tab use
     * one shared model.
     */
    SettingViewModel previewModel() {
        return ((PreviewFragment) addFace.getChildFragmentManager().findFragmentByTag("PreviewFragment")).getViewModel();
    }

    /**
     * Destroys the activity first, then drains the looper so its posted teardown runs, then resets
     * Glide so no loads carry over into the next test.
     */
    void close() {
        controller.pause().stop().destroy();
        idle(0);
        Glide.tearDown();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The idle(0) lets any work posted by the click's handler run before the caller asserts.
     */
    static void click(Fragment tab, int id) {
        tab.requireView().findViewById(id).performClick();
        idle(0);
    }

    /**
     * Walks the view tree depth first, so sliders come out in layout order; chooseColour depends
     * on that order to treat them as red, green, blue.
     */
    private static void collect(View view, List<SeekBar> out) {
        if (view instanceof SeekBar) {
            out.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Opens the colour chooser with colorPick, sets red/green/blue and presses the given button.
     * Gives the red the chooser opened with.
     */
    static int chooseColour(Fragment tab, int red, int green, int blue, int button) {
        click(tab, R.id.colorPick);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("ColorChooserDialog")).getDialog();
        List<SeekBar> sliders = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), sliders);
        // Exactly three sliders are expected, so a layout change fails here rather than setting
        // the wrong channel.
        assertEquals(3, sliders.size());
        // The red progress is read before anything is changed, so it reflects the colour the
        // chooser opened with.
        int openedWith = sliders.get(0).getProgress();
        sliders.get(0).setProgress(red);
        sliders.get(1).setProgress(green);
        sliders.get(2).setProgress(blue);
        // The button code is a DialogInterface constant such as BUTTON_POSITIVE, and the trailing
        // idle lets the dialog's result reach the tab.
        dialog.getButton(button).performClick();
        idle(0);
        return openedWith;
    }
}
