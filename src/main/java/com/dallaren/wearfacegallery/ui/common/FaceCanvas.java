/*
 * The setters store model objects, and setMarker and setAnalog also decode the images they need.
 * onDraw then reads the clock once and draws, in this order: digital time, date, battery, marker,
 * and hands. Because the hands come last, they lie over the marker. A part whose model was never
 * set, or that is switched off, is skipped. The first instance fills FontUtils' process-wide
 * typeface list, which createPaint relies on. Nothing here calls invalidate, so a setter's change
 * shows only at the next redraw.
 */
package com.dallaren.wearfacegallery.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dallaren.wearfacegallery.data.model.ASSETS_CONSTANTS;
import com.dallaren.wearfacegallery.data.model.Analog;
import com.dallaren.wearfacegallery.data.model.Battery;
import com.dallaren.wearfacegallery.data.model.Date;
import com.dallaren.wearfacegallery.data.model.Digital;
import com.dallaren.wearfacegallery.data.model.Marker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.watchface.core.util.FontUtils;
import app.watchface.core.util.TimeUtils;
import app.wear.util.AssetBitmapLoader;
import app.wear.util.PathSegments;

/**
 * Preview of the watch face on the phone: draws the digital time, date, battery, marker and analog
 * hands of a Setting as MyWatchFace.onDraw does (not ambient, no background: the gallery slots lie
 * beneath). It works in watch pixels: positions are percent of width, and the whole drawing is
 * scaled by scale to the on-screen size.
 */
public final class FaceCanvas extends View {

    /** Width of the watch screen in watch pixels */
    public float width = 360f;
    /** Half of width: the centre the hands turn about */
    public float halfSize = 180f;
    /**
     * Multiplies every coordinate in onDraw. Setting width does not change halfSize, so a caller
     * who changes one must change the other to keep the hands centred.
     */
    public float scale = 1f;

    /**
     * Each model stays null until its setter runs; onDraw checks for null before using it.
     */
    private Digital digital;
    private Date date;
    private Battery battery;
    private Marker marker;
    private Analog analog;

    /**
     * Once decoded, a bitmap is kept even after its part is switched off. onDraw hides the part by
     * checking isShow, not by checking the bitmap.
     */
    private Bitmap markerBitmap;
    private Bitmap hourBitmap;
    private Bitmap minuteBitmap;
    private Bitmap secondBitmap;

    /**
     * This two-argument constructor is the one used when the view is inflated from a layout.
     */
    public FaceCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The watch face loads the typefaces in its engine's onCreate; the phone does it here.
        if (FontUtils.INSTANCE.getTypefaces().isEmpty()) {
            // Typefaces are added in font-list order, one per font, so both lists share the same
            // indices.
            for (int index = 0; index < FontUtils.INSTANCE.getFonts().size(); index++) {
                FontUtils.INSTANCE.getTypefaces().add(
                        ResourcesCompat.getFont(context, FontUtils.INSTANCE.getFonts().get(index).resId));
            }
        }
    }

    /**
     * The new scale is used only at the next onDraw.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setDigital(Digital digital) {
        this.digital = digital;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setBattery(Battery battery) {
        this.battery = battery;
    }

    /** The marker image is decoded only while the marker is shown, as on the watch. */
    public void setMarker(Marker marker) {
        this.marker = marker;
        // A null marker throws here, because isShow is called on it directly.
        if (marker.isShow()) {
            markerBitmap = loadAsset(marker.getUrl());
        }
    }

    /** The hand images are decoded only while the hands are shown, as on the watch. */
    public void setAnalog(Analog analog) {
        this.analog = analog;
        // With the hands switched off, any bitmaps decoded earlier are left as they were.
        if (analog.isShow()) {
            hourBitmap = loadAsset(analog.getHh());
            minuteBitmap = loadAsset(analog.getMm());
            secondBitmap = loadAsset(analog.getSs());
        }
    }

    // "file:///android_asset/marker/marker1.png" is read from the assets as "marker/marker1.png"
    private Bitmap loadAsset(String url) {
        return AssetBitmapLoader.loadBitmap(getContext(),
                PathSegments.secondSegment(ASSETS_CONSTANTS.BASE_ASSETS, url));
    }

    /** Integer percent of the watch width, truncated as on the watch: 33 on 454 gives 149. */
    private float percentToPixels(int value) {
        // Width is cut to an int before the multiply, so 360.9 counts as 360. Integer division
        // then drops the remainder.
        return (float) (value * (int) width / 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Calendar per frame, so every part shows the same instant.
        Calendar calendar = Calendar.getInstance();
        int screenSize = (int) width;
        // Matched by the restore at the end of onDraw. Everything inside is drawn in watch pixels.
        canvas.save();
        canvas.scale(scale, scale);

        Digital d = digital;
        if (d != null && d.isShow()) {
            String time = TimeUtils.INSTANCE.formatHour(calendar) + ":" + TimeUtils.INSTANCE.formatMinute(calendar);
            String digitalText = time;
            if (d.getShowSecond()) {
                int second = calendar.get(Calendar.SECOND);
                // The seconds are padded to two digits: 7 becomes "07".
                digitalText = time + ":" + (second < 10 ? "0" + second : String.valueOf(second));
            }
            Paint paintDigital = FontUtils.INSTANCE.createPaint(d.getFontSize(), d.getColor(), d.getFontId());
            float dpx = percentToPixels(d.getX());
            float dpy = percentToPixels(d.getY());
            // Ascent is negative and descent is positive, so the baseline moves by their sum. With
            // ascent -30 and descent 8, the baseline is dpy + 22.
            float dyStart = dpy - (paintDigital.ascent() + paintDigital.descent());
            canvas.save();
            // The digital time turns about (dpx, dpy), while date and battery turn about their
            // baselines.
            canvas.rotate(d.getRotation(), dpx, dpy);
            // Calendar.AM_PM is 0 or 1, which picks an entry of getDayTypes.
            String dayType = TimeUtils.INSTANCE.getDayTypes()[calendar.get(Calendar.AM_PM)];
            if (d.getVertical()) {
                String minute = TimeUtils.INSTANCE.formatMinute(calendar);
                // In the vertical layout the hour sits one ascent above the minute line.
                canvas.drawText(TimeUtils.INSTANCE.formatHour(calendar), dpx, dyStart + paintDigital.ascent(), paintDigital);
                canvas.drawText(minute, dpx, dyStart, paintDigital);
                if (d.isMilitary()) {
                    // Half the measured width to the right of dpx, plus 4. A minute string 100 px
                    // wide at dpx 180 puts the day type at x 234.
                    float offsetX = paintDigital.measureText(minute) / 2 + dpx + 4;
                    // The text size is halved before the ascent and descent below are read, so
                    // offsetY uses the smaller font's metrics.
                    paintDigital.setTextSize(d.getFontSize() / 2f);
                    paintDigital.setTextAlign(Paint.Align.LEFT);
                    float offsetY = dpy - paintDigital.ascent() / 2 - paintDigital.descent();
                    canvas.drawText(dayType, offsetX, offsetY, paintDigital);
                }
            } else {
                canvas.drawText(digitalText, dpx, dyStart, paintDigital);
                if (d.isMilitary()) {
                    float offsetX = paintDigital.measureText(digitalText) / 2 + dpx + 4;
                    paintDigital.setTextSize(d.getFontSize() / 2f);
                    paintDigital.setTextAlign(Paint.Align.LEFT);
                    // The horizontal layout places the day type at dpy minus the half-size ascent,
                    // without the descent term used in the vertical layout.
                    canvas.drawText(dayType, offsetX, dpy - paintDigital.ascent(), paintDigital);
                }
            }
            // Undoes the rotation, so the date is drawn unrotated except by its own angle.
            canvas.restore();
        }

        Date dt = date;
        if (dt != null && dt.isShow()) {
            Paint paintDate = FontUtils.INSTANCE.createPaint(dt.getFontSize(), dt.getColor(), dt.getFontId());
            float dpx = percentToPixels(dt.getX());
            float dpy = percentToPixels(dt.getY());
            float dyStart = dpy - paintDate.ascent() - paintDate.descent();
            canvas.save();
            canvas.rotate(dt.getRotation(), dpx, dyStart);
            // 'd' is the day name and 'D' the day of month, as on the watch
            String text = new SimpleDateFormat(dt.getFormat().replace('d', 'E').replace('D', 'd'))
                    .format(calendar.getTime().getTime());
            canvas.drawText(text, dpx, dyStart, paintDate);
            canvas.restore();
        }

        Battery b = battery;
        if (b != null && b.isShow()) {
            Paint paintBattery = FontUtils.INSTANCE.createPaint(b.getFontSize(), b.getColor(), b.getFontId());
            float dpx = percentToPixels(b.getX());
            float dpy = percentToPixels(b.getY());
            float dyStart = dpy - paintBattery.ascent() - paintBattery.descent();
            // The phone's own sticky battery broadcast; none yet shows -1 like a missing level.
            Intent batteryIntent = getContext().getApplicationContext().registerReceiver(
                    null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : -1;
            // A level of 57 with the percent option on shows "57%"; with no broadcast it shows
            // "-1".
            String text = level + (b.getShowPercent() ? "%" : "");
            canvas.save();
            canvas.rotate(b.getRotation(), dpx, dyStart);
            canvas.drawText(text, dpx, dyStart, paintBattery);
            canvas.restore();
        }

        if (marker != null && marker.isShow() && markerBitmap != null) {
            // The marker is stretched over the whole watch square, 0 to screenSize in both
            // directions.
            canvas.drawBitmap(markerBitmap, null, new Rect(0, 0, screenSize, screenSize), null);
        }

        Analog s = analog;
        if (s != null && s.isShow() && hourBitmap != null && minuteBitmap != null) {
            // The square is centred on the origin; after the translate below, it covers the face.
            // For width 360 it runs from -180 to 180.
            Rect analogRect = new Rect(-screenSize / 2, -screenSize / 2, screenSize / 2, screenSize / 2);
            canvas.save();
            canvas.translate(halfSize, halfSize);
            float seconds = calendar.get(Calendar.SECOND);
            float minutes = calendar.get(Calendar.MINUTE);
            // Calendar.HOUR runs from 0 to 11, so 30 degrees per hour covers one turn.
            float hours = calendar.get(Calendar.HOUR);
            float secondAngle = seconds * 6f;
            float minuteAngle = (seconds / 60f + minutes) * 6f;
            // At 3:30:00 the hour hand is at (0 + 0.5 + 3) × 30 = 105 degrees and the minute hand
            // at 180 degrees.
            float hourAngle = (seconds / 3600f + (minutes / 60f + hours)) * 30f;
            canvas.rotate(hourAngle);
            canvas.drawBitmap(hourBitmap, null, analogRect, null);
            // Each hand's rotation is undone before the next, so every hand starts from the 12
            // o'clock position.
            canvas.rotate(-hourAngle);
            canvas.rotate(minuteAngle);
            canvas.drawBitmap(minuteBitmap, null, analogRect, null);
            canvas.rotate(-minuteAngle);
            // The hour and minute images are required for any hands to be drawn; the second hand
            // also needs its own option and bitmap.
            if (s.getShowSecond() && secondBitmap != null) {
                canvas.rotate(secondAngle);
                canvas.drawBitmap(secondBitmap, null, analogRect, null);
            }
            canvas.restore();
        }
        canvas.restore();
    }
}
