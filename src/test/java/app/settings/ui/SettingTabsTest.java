/*
 * Tests the digital and battery setting pages through their controls and checks that each control
 * changes the model object shared with the preview. The UI tests open a page through
 * SettingTabScreen and keep a reference to the model object, then press buttons, move sliders,
 * tick boxes, pick a font and choose a colour, asserting on both the object and the views. The
 * other two tests build a SettingViewModel directly from a new Setting with no activity. They
 * check that step adjustments are clamped while direct set values are stored unchanged, and that
 * element codes with no matching element leave the Setting untouched.
 */
package app.settings.ui;

import static app.settings.ui.SettingTabScreen.click;
import static app.settings.ui.SettingTabScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.Battery;
import com.dallaren.wearfacegallery.data.model.Date;
import com.dallaren.wearfacegallery.data.model.Digital;
import com.dallaren.wearfacegallery.data.model.Setting;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wear.util.FontCatalog;


@RunWith(RobolectricTestRunner.class)
public class SettingTabsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SettingTabScreen screen;

    /**
     * screen stays null for the view-model-only tests, which start no activity, so there is
     * nothing to close.
     */
    @After
    public void tearDown() {
        if (screen != null) {
            screen.close();
        }
    }

    /**
     * Keeps the screen in the field so tearDown can close it even when an assertion fails partway.
     */
    private Fragment openTab(int position) {
        screen = new SettingTabScreen(context, position);
        return screen.tab;
    }

    /** Two taps on the increase button and one on the decrease button: one step up in all. */
    private static void steps(Fragment tab, int increase, int decrease) {
        click(tab, increase);
        click(tab, increase);
        click(tab, decrease);
    }

    /**
     * The idle(0) lets the tab's listener update the model before the caller reads it back.
     */
    private static void seek(Fragment tab, int id, int progress) {
        ((SeekBar) tab.requireView().findViewById(id)).setProgress(progress);
        idle(0);
    }

    /**
     * The extra looper time gives the spinner's posted selection callback a chance to run before
     * the font id is read.
     */
    private static void pickFont(Fragment tab, int position) {
        ((Spinner) tab.requireView().findViewById(R.id.fontStyle)).setSelection(position);
        idle(100);
    }

    /** colorPick opens the chooser at the current colour; red/green/blue are set and confirmed. */
    private static void chooseColour(Fragment tab, int red, int green, int blue) {
        // The chooser is expected to open with red at 255; each colour test checks this and then
        // confirms the new colour with the positive button.
        assertEquals(255, SettingTabScreen.chooseColour(tab, red, green, blue, DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void digitalTabControlsChangeTheSharedDigital() {
        // Page 1 of the settings pager is the digital page.
        DigitalSettingFragment tab = (DigitalSettingFragment) openTab(1);
        SettingViewModel model = tab.getViewModel();
        assertSame(screen.previewModel(), model);
        // The same Digital object is read after every action, which only works because the
        // controls change it in place rather than replacing it.
        Digital digital = model.digitalState.getValue();
        View view = tab.requireView();

        steps(tab, R.id.xIncrease, R.id.xDecrease);
        steps(tab, R.id.yIncrease, R.id.yDecrease);
        steps(tab, R.id.rotateIncrease, R.id.rotateDecrease);
        steps(tab, R.id.fontSizeIncrease, R.id.fontSizeDecrease);
        // Each steps call leaves a net +1, so X and Y go to 51, rotation to 1 and font size to 61.
        assertEquals(51, digital.getX());
        assertEquals(51, digital.getY());
        assertEquals(1, digital.getRotation());
        assertEquals(61, digital.getFontSize());
        // The X label shows the value followed by " %".
        assertEquals("51 %", ((TextView) view.findViewById(R.id.tvX)).getText().toString());

        seek(tab, R.id.seekBarX, 30);
        seek(tab, R.id.seekBarY, 70);
        seek(tab, R.id.seekBarRotate, 200);
        seek(tab, R.id.seekBarFontSize, 40);
        assertEquals(30, digital.getX());
        assertEquals(70, digital.getY());
        assertEquals(200, digital.getRotation());
        assertEquals(40, digital.getFontSize());

        // Seconds on, then vertical: vertical clears the seconds and locks their box.
        click(tab, R.id.cbSecond);
        assertTrue(digital.getShowSecond());
        click(tab, R.id.cbVertical);
        assertTrue(digital.getVertical());
        assertFalse(digital.getShowSecond());
        assertFalse(view.findViewById(R.id.cbSecond).isEnabled());
        // Military time and ambient start checked, so one click each clears them.
        click(tab, R.id.cbMilitary);
        click(tab, R.id.cbAmbient);
        assertFalse(digital.isMilitary());
        assertFalse(digital.getShowAmbient());

        pickFont(tab, 3);
        assertEquals(FontCatalog.getFonts().get(3).itemId, digital.getFontId());
        chooseColour(tab, 0x12, 0xAB, 0x05);
        // The colour is stored as "#" plus upper-case two-digit hex for each channel: 0x12, 0xAB,
        // 0x05 becomes "#12AB05".
        assertEquals("#12AB05", digital.getColor());

        // On the digital page, enable starts checked, so this click hides the element and
        // collapses its controls.
        click(tab, R.id.enable);
        assertFalse(digital.isShow());
        assertEquals(View.GONE, view.findViewById(R.id.llContainer).getVisibility());
    }

    @Test
    public void batteryTabControlsChangeTheSharedBattery() {
        // Page 3 of the settings pager is the battery page.
        BatteryFragment tab = (BatteryFragment) openTab(3);
        SettingViewModel model = tab.getViewModel();
        assertSame(screen.previewModel(), model);
        Battery battery = model.batteryState.getValue();
        View view = tab.requireView();
        // Unlike the digital page, the battery page starts with its element hidden, so one enable
        // click shows it.
        assertEquals(View.GONE, view.findViewById(R.id.llContainer).getVisibility());

        click(tab, R.id.enable);
        assertTrue(battery.isShow());
        assertEquals(View.VISIBLE, view.findViewById(R.id.llContainer).getVisibility());
        steps(tab, R.id.xIncrease, R.id.xDecrease);
        steps(tab, R.id.yIncrease, R.id.yDecrease);
        steps(tab, R.id.rotateIncrease, R.id.rotateDecrease);
        steps(tab, R.id.fontSizeIncrease, R.id.fontSizeDecrease);
        assertEquals(51, battery.getX());
        assertEquals(51, battery.getY());
        assertEquals(1, battery.getRotation());
        assertEquals(31, battery.getFontSize());
        // The font size label shows the bare number, with no " %" as on the X label.
        assertEquals("31", ((TextView) view.findViewById(R.id.tvFontSize)).getText().toString());

        seek(tab, R.id.seekBarX, 20);
        seek(tab, R.id.seekBarY, 80);
        seek(tab, R.id.seekBarRotate, 90);
        seek(tab, R.id.seekBarFontSize, 45);
        assertEquals(20, battery.getX());
        assertEquals(80, battery.getY());
        assertEquals(90, battery.getRotation());
        assertEquals(45, battery.getFontSize());

        // Percent display and ambient start checked, so one click each clears them.
        click(tab, R.id.cbShowPercent);
        click(tab, R.id.cbAmbient);
        assertFalse(battery.getShowPercent());
        assertFalse(battery.getShowAmbient());

        pickFont(tab, 6);
        assertEquals(FontCatalog.getFonts().get(6).itemId, battery.getFontId());
        chooseColour(tab, 0x33, 0x66, 0x99);
        assertEquals("#336699", battery.getColor());
    }

    @Test
    public void stepsAreClampedWhileSeekValuesAreStoredAsGiven() {
        SettingViewModel model = new SettingViewModel(new Setting());
        Digital digital = model.digitalState.getValue();
        Date date = model.dateState.getValue();
        Battery battery = model.batteryState.getValue();

        // Codes 4, 5 and 6 select digital, date and battery. X is held at 0 from below, Y and font
        // size at 100 from above, and rotation between 0 and 360.
        model.adjustX(-70, 4);
        model.adjustY(70, 5);
        model.adjustFontSize(80, 6);
        model.adjustRotation(-30, 5);
        model.adjustRotation(400, 6);
        assertEquals(0, digital.getX());
        assertEquals(100, date.getY());
        assertEquals(100, battery.getFontSize());
        assertEquals(0, date.getRotation());
        assertEquals(360, battery.getRotation());

        // The set variants write the value through unchanged, even when it lies outside the ranges
        // the adjust methods enforce.
        model.setX2(150, 4);
        model.setY2(-5, 6);
        model.setFontSize2(250, 5);
        model.setRotation(720, 4);
        assertEquals(150, digital.getX());
        assertEquals(-5, battery.getY());
        assertEquals(250, date.getFontSize());
        assertEquals(720, digital.getRotation());
    }

    @Test
    public void unknownElementCodesChangeNothing() {
        Setting setting = new Setting();
        // The JSON is taken before the model is built so that the final comparison catches any
        // field change, including one made by the constructor.
        String before = new Gson().toJson(setting);
        SettingViewModel model = new SettingViewModel(setting);
        // 7 and 8 (analog, marker) reach only setShow and setShowAmbient.
        for (int code : new int[]{3, 7, 8}) {
            // Every adjust and set method is called with each code, so a stray write in any of
            // them changes the JSON.
            model.adjustX(5, code);
            model.adjustY(5, code);
            model.adjustFontSize(5, code);
            model.adjustRotation(5, code);
            model.setX2(5, code);
            model.setY2(5, code);
            model.setFontSize2(5, code);
            model.setRotation(5, code);
            model.setColor("#000000", code);
            model.setFontId(9L, code);
        }
        // Code 9 reaches setShow and code 3 reaches setShowAmbient, so neither of those methods
        // has a matching element for them.
        model.setShow(true, 9);
        model.setShowAmbient(false, 3);
        assertEquals(before, new Gson().toJson(setting));
    }
}
