/*
 * Opens one tab of the setting screen through SettingTabScreen: position 2 for date, 4 for analog,
 * 5 for marker. Each test clicks that tab's controls and checks that the model objects shared with
 * the preview change. The shadow asset manager makes asset listing return folder names, which the
 * hand list needs. Lists are measured and laid out by hand, so their view holders exist.
 */
package app.settings.ui;

import static android.os.Looper.getMainLooper;
import static app.settings.ui.SettingTabScreen.chooseColour;
import static app.settings.ui.SettingTabScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.Analog;
import com.dallaren.wearfacegallery.data.model.Date;
import com.dallaren.wearfacegallery.data.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * The shadow applies to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DateAnalogMarkerTabsTest.FolderListingAssetManager.class)
public class DateAnalogMarkerTabsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SettingTabScreen screen;

    @After
    public void tearDown() {
        if (screen != null) {
            // Closed even when a test fails, so the next test starts from a fresh screen.
            screen.close();
        }
    }

    private Fragment openTab(int position) {
        screen = new SettingTabScreen(context, position);
        return screen.tab;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Width is exact and height at most 1920. Without a layout pass,
        // findViewHolderForAdapterPosition finds no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void dateTabControlsChangeTheSharedDate() {
        DateSettingFragment tab = (DateSettingFragment) openTab(2);
        SettingViewModel model = tab.getViewModel();
        // The tab and the preview use the same view-model instance.
        assertSame(screen.previewModel(), model);
        Date date = model.dateState.getValue();
        View view = tab.requireView();
        // The option container stays hidden while the date is off.
        assertEquals(View.GONE, view.findViewById(R.id.llContainer).getVisibility());

        click(tab, R.id.enable);
        assertTrue(date.isShow());
        assertEquals(View.VISIBLE, view.findViewById(R.id.llContainer).getVisibility());
        click(tab, R.id.xIncrease);
        click(tab, R.id.yDecrease);
        click(tab, R.id.rotateIncrease);
        click(tab, R.id.fontSizeIncrease);
        assertEquals(51, date.getX());
        assertEquals(49, date.getY());
        assertEquals(1, date.getRotation());
        assertEquals(31, date.getFontSize());
        // The label has a space before the percent sign.
        assertEquals("51 %", ((TextView) view.findViewById(R.id.tvX)).getText().toString());
        ((SeekBar) view.findViewById(R.id.seekBarRotate)).setProgress(200);
        ((SeekBar) view.findViewById(R.id.seekBarY)).setProgress(70);
        assertEquals(200, date.getRotation());
        assertEquals(70, date.getY());
        click(tab, R.id.cbAmbient);
        // A single click turns ambient off, so it starts on.
        assertFalse(date.getShowAmbient());

        // A cancelled chooser keeps the colour; a chosen one is stored as "#RRGGBB".
        chooseColour(tab, 1, 2, 3, DialogInterface.BUTTON_NEGATIVE);
        // The default colour is stored in lower case, while a chosen colour is written in upper
        // case.
        assertEquals("#ffffff", date.getColor());
        chooseColour(tab, 0x12, 0xAB, 0x05, DialogInterface.BUTTON_POSITIVE);
        assertEquals("#12AB05", date.getColor());

        // The format sheet: a tapped format is stored, and the sheet closes.
        click(tab, R.id.btnDateFormat);
        // The sheet lives in the tab's child fragment manager, under this tag.
        DialogFragment sheet = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        RecyclerView formats = laidOut(sheet.requireView().findViewById(R.id.rvDate));
        assertEquals(12, formats.getAdapter().getItemCount());
        View row = formats.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("DD/MM", ((TextView) row.findViewById(R.id.tvFormat)).getText().toString());
        row.findViewById(R.id.dateRowContainer).performClick();
        assertEquals("DD/MM", date.getFormat());
        // Advancing 500 ms lets the sheet's delayed dismissal run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(tab.getChildFragmentManager().findFragmentByTag("BottomSheetFragment"));
        // The tab's label shows the chosen format once the sheet has closed.
        assertEquals("DD/MM", ((TextView) view.findViewById(R.id.tvDateFormat)).getText().toString());
    }

    /** Android lists the folders under assets/hand (1, 2); Robolectric 4.18.1 lists the files in them (1/hh.png, ...). */
    @Implements(AssetManager.class)
    public static class FolderListingAssetManager extends ShadowArscAssetManager14 {
        @Implementation
        protected static String[] nativeList(long ptr, String path) throws IOException {
            // Keeps what comes before the first slash, then drops repeats. So ["1/hh.png",
            // "1/mm.png", "2/hh.png"] becomes ["1", "2"]. A name with no slash passes through
            // unchanged.
            return Arrays.stream(ShadowArscAssetManager14.nativeList(ptr, path))
                    .map(name -> name.split("/")[0]).distinct().toArray(String[]::new);
        }
    }

    @Test
    public void analogTabListsHandSetsAndStoresTheTappedOne() {
        AnalogSettingFragment tab = (AnalogSettingFragment) openTab(4);
        Analog analog = AnalogSettingFragment.getViewModel(tab).analogState.getValue();
        // The analog object is shared by identity with the preview's model.
        assertSame(screen.previewModel().analogState.getValue(), analog);
        click(tab, R.id.enable);
        // A single click turns the second hand off, so it starts on.
        click(tab, R.id.cbSecond);
        click(tab, R.id.cbAmbient);
        assertTrue(analog.isShow());
        assertFalse(analog.getShowSecond());
        assertFalse(analog.getShowAmbient());

        RecyclerView list = laidOut(tab.requireView().findViewById(R.id.imageList));
        // Two rows, one per folder under assets/hand.
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping any image of row 1 stores all three paths of set 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageHH).performClick();
        assertEquals("file:///android_asset/hand/2/hh.png", analog.getHh());
        assertEquals("file:///android_asset/hand/2/mm.png", analog.getMm());
        assertEquals("file:///android_asset/hand/2/ss.png", analog.getSs());
    }

    @Test
    public void markerTabListsMarkersAndStoresTheTappedOne() {
        MarkerFragment tab = (MarkerFragment) openTab(5);
        Marker marker = MarkerFragment.getViewModel(tab).markerState.getValue();
        assertSame(screen.previewModel().markerState.getValue(), marker);
        click(tab, R.id.enable);
        click(tab, R.id.cbAmbient);
        assertTrue(marker.isShow());
        assertFalse(marker.getShowAmbient());

        RecyclerView list = laidOut(tab.requireView().findViewById(R.id.imageList));
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 2 is the third marker file.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageView).performClick();
        assertEquals("file:///android_asset/marker/marker3.png", marker.getUrl());

        // Switched off, the options are hidden.
        click(tab, R.id.enable);
        assertFalse(marker.isShow());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.llContainer).getVisibility());
    }
}
