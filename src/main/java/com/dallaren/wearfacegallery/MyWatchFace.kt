/*
 * Draws a canvas watch face whose background is either one chosen picture or a three-by-three grid
 * of gallery images, with optional digital time, date, battery level, a marker overlay and bitmap
 * analog hands drawn on top in that order. The engine takes images and a JSON Setting from a
 * paired node through the Wearable data and message clients. It writes base64 hand and marker
 * images to PNG files in the external cache and keeps the setting, with those file paths, in
 * shared preferences. It then reloads the bitmaps that onDraw reads and replies to the sending
 * node.
 */
package com.dallaren.wearfacegallery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.wearable.watchface.CanvasWatchFaceService
import android.support.wearable.watchface.WatchFaceStyle
import android.util.DisplayMetrics
import android.util.Log
import android.view.SurfaceHolder
import android.view.WindowInsets

import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager

import com.dallaren.wearfacegallery.data.model.WatchConfig
import app.config.SettingStore
import app.watchface.core.handler.UpdateTimeHandler
import app.watchface.core.util.FontUtils
import app.watchface.core.util.TimeUtils

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallaren.wearfacegallery.model.Setting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern

/**
 * Its engine calls sendMessage to acknowledge each received image or setting and to answer config
 * requests.
 */
class MyWatchFace : CanvasWatchFaceService() {
    companion object {
        /**
         * Also used as the log tag by ResultRunnable.
         */
        val TAG: String = MyWatchFace::class.java.simpleName
    }

    override fun onCreateEngine(): Engine {
        return WatchFaceEngine()
    }

    /**
     * The send is started on the calling thread, and a new thread waits for its result through
     * ResultRunnable, so the caller does not block on delivery.
     */
    fun sendMessage(node: String, path: String, message: String) {
        try {
            Thread(
                ResultRunnable(
                    Wearable.getMessageClient(this).sendMessage(node, path, message.toByteArray())
                )
            ).start()

        } catch (e: ExecutionException) {

            Log.e(TAG, "Task failed: $e")
        } catch (e: InterruptedException) {

            Log.e(TAG, "Interrupt occurred: $e")
        }
    }

    /**
     * Receives data, message and capability callbacks once onCreate registers it; onDestroy
     * removes the three listeners again.
     */
    inner class WatchFaceEngine : Engine(), DataClient.OnDataChangedListener,
        MessageClient.OnMessageReceivedListener, CapabilityClient.OnCapabilityChangedListener {

        /**
         * Replaced with a fresh instance at the start of every onDraw, so the time-zone updates
         * below only last until the next frame.
         */
        private lateinit var mCalendar: Calendar
        /**
         * Hand angles in degrees clockwise from twelve o'clock, recomputed in each onDraw before
         * the hands are drawn.
         */
        private var mSecondAngle = 0f
        private var mMinuteAngle = 0f
        private var mHourAngle = 0f
        private var mFrame = 0
        private var mRegisteredTimeZoneReceiver = false
        /**
         * Built once, by whichever of onApplyWindowInsets (roundness) or onSurfaceChanged (width
         * and height) runs first; it is only read to answer "/config" messages.
         */
        private var config: WatchConfig? = null
        private lateinit var paintDate: Paint
        private lateinit var paintDigital: Paint
        private lateinit var paintBattery: Paint
        private lateinit var mBackgroundPaint: Paint
        private lateinit var mHourBitmap: Bitmap
        private lateinit var mMinuteBitmap: Bitmap
        private lateinit var mSecondBitmap: Bitmap
        private lateinit var mMarkerBitmap: Bitmap
        private lateinit var mGrayBackgroundBitmap: Bitmap
        private var mAmbient = false
        private var mLowBitAmbient = false
        private var mBurnInProtection = false
        /**
         * Screen width in pixels; the face is drawn as a square of this side, and 360 is used
         * until setScreenSize runs.
         */
        private var mScreenSize = 360
        private var mRadius = 180f
        /**
         * Square of side mScreenSize centred on the origin; setScreenSize rebuilds it.
         */
        private var renderRect = Rect(
            (-mRadius).toInt(),
            (-mRadius).toInt(),
            mRadius.toInt(),
            mRadius.toInt()
        )

        /**
         * 当前选择的图像索引,如果没有选择则为-1
         */
        private var activeIndex = -1

        /**
         * 当前图片列表
         */
        private val bitmaps: MutableList<Bitmap> = mutableListOf()

        /**
         * Current layout of every element; onCreate replaces it from preferences, and incoming
         * "/setting" data or messages replace it again.
         */
        private var setting: Setting = Setting()

        /**
         * 一组默认图像id
         */
        private val defaultImageIds = listOf(
            R.drawable.image1,
            R.drawable.image2,
            R.drawable.image3,
            R.drawable.image4,
            R.drawable.image5,
            R.drawable.image6,
            R.drawable.image7,
            R.drawable.image8,
            R.drawable.image9,
        )


        /**
         * Driven only with message 0: scheduleUpdate sends it, and scheduleUpdate and onDestroy
         * remove it.
         */
        private val mUpdateTimeHandler = UpdateTimeHandler(this)
        private val mTimeZoneReceiver: TimeZoneReceiver = TimeZoneReceiver()
        private val mResetFrameRunnable = Runnable {
            mFrame = 0
        }

        /**
         * Bound to the looper of the thread that builds the engine, so bitmaps changed through it
         * are changed on that thread and not on the IO coroutine.
         */
        private val handler = Handler()

        /**
         * Registered only while the face is visible; see onVisibilityChanged.
         */
        inner class TimeZoneReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            }
        }


        /**
         * Handles two item paths: "/image" replaces one gallery slot, and "/setting" replaces the
         * whole layout, including hand and marker images. Each one is acknowledged to the node
         * named in the item's URI host.
         */
        override fun onDataChanged(dataEvents: DataEventBuffer) {
            Log.d(TAG, "onDataChanged")
            for (event in dataEvents) {
                if (event.type == DataEvent.TYPE_CHANGED) {
                    val dataItem = event.dataItem
                    if (dataItem.uri.path == "/image") {
                        val dataMap = DataMapItem.fromDataItem(event.dataItem).dataMap;
                        // A missing "index" key gives 1, and an index outside bitmaps.indices
                        // drops the image: with nine images, 9 is dropped and 8 replaces the last
                        // grid cell.
                        val index = dataMap.getInt("index", 1)
                        val asset: Asset = dataMap.getAsset("image")
                        // Tasks.await blocks, so the asset is read and decoded on the IO
                        // dispatcher, and only the list write and redraw are posted back.
                        GlobalScope.launch(Dispatchers.IO) {
                            val assetStream = Tasks.await(
                                Wearable.getDataClient(applicationContext).getFdForAsset(asset)
                            ).inputStream
                            val bitmap = BitmapFactory.decodeStream(assetStream)
                            assetStream.close()
                            //存入图片
                            if (bitmap != null && index in bitmaps.indices) {
                                handler.post { bitmaps[index] = bitmap; invalidate() }
                            }
                        }
                        //发送消息通知图片接收完成
                        sendMessage(dataItem.uri.host!!, "/image", "")
                    } else if (dataItem.uri.path == "/setting") {
                        val dataMap = DataMapItem.fromDataItem(event.dataItem).dataMap;
                        val strSetting = dataMap.getString("setting")
                        // Paints are rebuilt right away because onDraw reads paintDate and
                        // paintBattery from them on the next frame.
                        setting = Gson().fromJson(strSetting, Setting::class.java)
                        initPaints(setting)

                        val d = setting.analog
                        if (d.isShow) {
                            d.hh = d.hh.replace(Pattern.compile("/(\r\n|\n|\r)/gm").toRegex(), "")
                            d.mm = d.mm.replace(Pattern.compile("/(\r\n|\n|\r)/gm").toRegex(), "")
                            d.ss = d.ss.replace(Pattern.compile("/(\r\n|\n|\r)/gm").toRegex(), "")
                            // After this block the hh, mm and ss fields hold file paths instead of
                            // base64, so the JSON stored below and later read in onCreate gives
                            // loadBitmaps paths it can decode.
                            val hh = saveBase64Image(d.hh, "hh.png")
                            val mm = saveBase64Image(d.mm, "mm.png")
                            val ss = saveBase64Image(d.ss, "ss.png")
                            d.hh = hh
                            d.ss = ss
                            d.mm = mm
                        }

                        val k = setting.marker
                        if (k.isShow) {
                            k.url = k.url.replace(Pattern.compile("/(\r\n|\n|\r)/gm").toRegex(), "")
                            k.url = saveBase64Image(k.url, "maker.png")
                        }
                        // Stored under "settings" after the images become paths; loadBitmaps then
                        // decodes those files into the hand and marker bitmaps.
                        val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                        sp.edit().putString("settings", Gson().toJson(setting)).apply()
                        loadBitmaps(setting)
                        sendMessage(dataItem.uri.host!!, "/setting", "")
                    }
                }
            }
        }

        override fun onMessageReceived(messageEvent: MessageEvent) {
            Log.d(TAG, "onMessageReceived: ${String(messageEvent.data)}")
            // This path stores the JSON as received and rebuilds the paints. Hand and marker images
            // are then saved as PNG files, stored as paths and loaded, as on the data path.
            if (messageEvent.path == "/setting") {
                // The payload is decoded with the platform default charset before Gson parses it.
                val strSetting = String(messageEvent.data)
                setting = Gson().fromJson(strSetting, Setting::class.java)
                val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                sp.edit().putString("settings",strSetting).apply()
                initPaints(setting)
                val d = setting.analog
                if (d.isShow) {
                    d.hh = saveBase64Image(d.hh, "hh.png")
                    d.mm = saveBase64Image(d.mm, "mm.png")
                    d.ss = saveBase64Image(d.ss, "ss.png")
                }
                if (setting.marker.isShow) setting.marker.url = saveBase64Image(setting.marker.url, "maker.png")
                // Replaces the raw JSON stored above with the version holding file paths; when
                // neither image is shown, the raw copy stays as stored.
                if (d.isShow || setting.marker.isShow) sp.edit().putString("settings", Gson().toJson(setting)).apply()
                loadBitmaps(setting)
            } else if (messageEvent.path == "/config") {
                config?.let {
                    val message = Gson().toJson(it)
                    Log.d(TAG, "sendConfig: $message")
                    sendMessage(messageEvent.sourceNodeId, "/config", message)
                }

            }


        }

        /**
         * Paints layers back to front: background, digital time, date, battery, marker, then
         * analog hands. Each later layer covers the earlier ones.
         */
        override fun onDraw(canvas: Canvas, bounds: Rect) {
            // Draw the background.
            val x = 0
            val y = 0
            canvas.drawColor(Color.BLACK)
            mCalendar = Calendar.getInstance()
            // Ambient with low-bit or burn-in protection stays plain black; other ambient frames
            // use the grey copy made in onAmbientModeChanged.
            if (mAmbient && (mLowBitAmbient || mBurnInProtection)) {
                canvas.drawColor(Color.BLACK)
            } else if (mAmbient) {
                canvas.drawBitmap(mGrayBackgroundBitmap, 0f, 0f, mBackgroundPaint)
            } else {
                val rect = Rect(x,y,mScreenSize,mScreenSize)
                //绘制背景
                if (activeIndex >= 0) {
                    // activeIndex comes from the "active" preference and has to be a valid index
                    // into bitmaps.
                    canvas.drawBitmap(bitmaps[activeIndex], null, rect, mBackgroundPaint)
                } else {
                    // Each image fills one cell of a 3x3 grid: at 360 px, itemSize is 120, so
                    // index 4 (column 1, row 1) is drawn into Rect(120, 120, 240, 240).
                    val itemSize = (mScreenSize.toFloat()) / 3
                    bitmaps.forEachIndexed { index, _ ->
                        canvas.drawBitmap(
                            bitmaps[index],
                            null,
                            Rect(
                                (index % 3) * itemSize.toInt(),
                                (index / 3) * itemSize.toInt(),
                                ((index % 3) + 1) * itemSize.toInt(),
                                ((index / 3) + 1) * itemSize.toInt()
                            ),
                            mBackgroundPaint
                        )
                    }
                }
            }

            val d = setting.digital
            // Shown when enabled and either the face is interactive or the element allows ambient
            // display.
            if (d.isShow && (!mAmbient || (mAmbient && d.showAmbient))) {
                // Seconds are padded to two digits, so 7 becomes "07".
                val digitalText = if (d.showSecond)
                    "${TimeUtils.formatHour(mCalendar)}:${TimeUtils.formatMinute(mCalendar)}:${
                        mCalendar.get(Calendar.SECOND).let {
                            if (it < 10) "0$it"
                            else it.toString()
                        }
                    }"
                else "${TimeUtils.formatHour(mCalendar)}:${TimeUtils.formatMinute(mCalendar)}"
                // Rebuilt every frame because the AM/PM branches below shrink its text size and
                // switch its alignment to LEFT.
                paintDigital =
                    FontUtils.createPaint(d.fontSize, d.color, d.fontId)
                // Percent of screen width, done in integer math before the float conversion: 33 at
                // 360 px gives 11880 / 100 = 118.
                var dpx=percentToPixels(d.x)
                var dpy=percentToPixels(d.y)
                // Moves the baseline down by the text height, since ascent is negative: ascent
                // -30, descent 8 and dpy 100 give a baseline at 122.
                var dyStart=dpy - (paintDigital.ascent() + paintDigital.descent())
                canvas.save()
                // Rotates around the anchor point; the restore below undoes it for the later
                // layers.
                canvas.rotate(d.rotation.toFloat(), dpx, dpy)
                // Stacks the hour one ascent above the minute line instead of drawing one "hh:mm"
                // string.
                if (d.vertical) {
                    val hour = TimeUtils.formatHour(mCalendar)
                    val minute = TimeUtils.formatMinute(mCalendar)
                    canvas.drawText(
                        hour,
                        dpx,
                        dyStart + paintDigital.ascent(),
                        paintDigital
                    )
                    canvas.drawText(
                        minute,
                        dpx,
                        dyStart,
                        paintDigital
                    )
                    if (d.isMilitary) {
                        // Calendar.AM_PM is 0 or 1 and picks the entry from TimeUtils.dayTypes.
                        val day_type = TimeUtils.dayTypes[mCalendar.get(Calendar.AM_PM)]
                        // Starts 4 px past half the minute width from dpx: a width of 80 at dpx
                        // 180 gives 224.
                        val offsetX =paintDigital.measureText(minute)/2+dpx+4
                        // The AM/PM mark uses half the font size and grows rightward from offsetX.
                        paintDigital.textSize = d.fontSize.toFloat()/2
                        paintDigital.textAlign=Paint.Align.LEFT
                        val offsetY= dpy-paintDigital.ascent()/2-paintDigital.descent()
                        canvas.drawText(
                            day_type,
                            offsetX,
                            offsetY,
                            paintDigital
                        )
                    }
                }else{
                    canvas.drawText(digitalText,dpx,dyStart, paintDigital)
                    if (d.isMilitary) {
                        // Same placement as in the vertical branch, but measured against the full
                        // time string.
                        val offsetX =paintDigital.measureText(digitalText)/2+dpx+4
                        val day_type = TimeUtils.dayTypes[mCalendar.get(Calendar.AM_PM)]
                        paintDigital.textSize = d.fontSize.toFloat()/2
                        paintDigital.textAlign=Paint.Align.LEFT
                        canvas.drawText(
                            day_type,
                            offsetX,
                            dpy-paintDigital.ascent() ,
                            paintDigital
                        )
                    }
                }


                canvas.restore()
            }
            val dt = setting.date
            if (dt.isShow && (!mAmbient || (mAmbient && dt.showAmbient))) {
                var dpx=percentToPixels(dt.x)
                var dpy=percentToPixels(dt.y)
                // Same baseline shift as the digital time, using the date paint from initPaints.
                var dyStart=dpy - paintDate.ascent() - paintDate.descent()
                canvas.save()
                // Pivots on the baseline, whereas the digital time pivots on dpy.
                canvas.rotate(dt.rotation.toFloat(), dpx, dyStart )
                // Swaps pattern letters before formatting: each 'd' becomes 'E' (day-of-week
                // name), and only then each 'D' becomes 'd' (day of month). For example, "D/M d"
                // turns into "d/M E"; swapping in the other order would turn every D into E.
                val str= SimpleDateFormat(
                    dt.format
                        .replace('d', 'E')
                        .replace('D', 'd')
                ).format(
                    mCalendar.time.time
                ).toString()
                canvas.drawText(
                    str,
                    dpx,
                    dyStart,
                    paintDate
                )
                canvas.restore()
            }

            val b = setting.battery
            if (b.isShow && (!mAmbient || (mAmbient && b.showAmbient))) {
                val dpx=percentToPixels(b.x)
                val dpy=percentToPixels(b.y)
                val dyStart=dpy - paintBattery.ascent() - paintBattery.descent()
                // Registering a null receiver for the sticky battery broadcast returns its last
                // intent. "level" falls back to -1 when absent, so 85 with showPercent draws
                // "85%".
                val level: String = getApplicationContext().registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )!!.getIntExtra("level", -1).toString() + (if (b.showPercent) "%" else "")

                canvas.save()
                canvas.rotate(b.rotation.toFloat(),dpx, dyStart )
                canvas.drawText(level, dpx, dyStart, paintBattery)
                canvas.restore()
            }
            // The marker image is stretched over the whole square, above the text layers.
            if (setting.marker.isShow){
                canvas.save()
                canvas.drawBitmap(mMarkerBitmap, null, Rect(x,y,mScreenSize,mScreenSize), null)
                canvas.restore()
            }

            val s = setting.analog
            if (s.isShow) {
                // Centred on the origin; after the translate by mRadius it covers the whole
                // screen, and each hand rotates about the screen centre.
                val analogRect = Rect(-mScreenSize/2,-mScreenSize/2,mScreenSize/2,mScreenSize/2)
                canvas.save()
                canvas.translate(mRadius,mRadius)
                // Seconds move 6° each, minutes 6° plus the seconds' fraction, and hours (0 to 11)
                // 30° plus both fractions. At 3:30:00 the hour hand is at (3 + 0.5) * 30 = 105°
                // and the minute hand at 180°.
                val seconds = mCalendar[Calendar.SECOND].toFloat()
                val minutes = mCalendar[Calendar.MINUTE].toFloat()
                val hours = mCalendar[Calendar.HOUR].toFloat()
                mSecondAngle = seconds * 6f
                mMinuteAngle = (seconds / 60f + minutes) * 6f
                mHourAngle =
                    (seconds / 3600f + (minutes / 60f + hours)) * 30f
                // Each rotation is undone before the next hand, so every hand starts from upright.
                canvas.rotate(mHourAngle)
                canvas.drawBitmap(mHourBitmap, null, analogRect, null)
                canvas.rotate(-mHourAngle)
                canvas.rotate(mMinuteAngle)
                canvas.drawBitmap(mMinuteBitmap, null, analogRect, null)
                canvas.rotate(-mMinuteAngle)
                // The second hand is never drawn in ambient mode, even when showSecond is set.
                if (!mAmbient && s.showSecond) {
                    canvas.rotate(mSecondAngle)
                    canvas.drawBitmap(mSecondBitmap,null, analogRect, null)
                }
                canvas.restore()
            }
        }

        /**
         * Sets mBackgroundPaint, which onDraw uses, and decodes the hand and marker bitmaps from
         * file paths. Bitmaps for hidden elements stay unset, and onDraw only reads them when the
         * same flags are on.
         */
        private fun loadBitmaps(setting: Setting) {
            mBackgroundPaint= Paint().apply { color=Color.BLACK}
            val s = setting.analog
            if (s.isShow) {
                mSecondBitmap = BitmapFactory.decodeFile(s.ss)
                mMinuteBitmap = BitmapFactory.decodeFile(s.mm)
                mHourBitmap = BitmapFactory.decodeFile(s.hh)
            }
            if (setting.marker.isShow){
                mMarkerBitmap= BitmapFactory.decodeFile(setting.marker.url)
            }
        }

        private fun percentToPixels(value:Int):Float{
            return (value * mScreenSize / 100).toFloat()
        }

        /**
         * Called whenever setting changes, before the next onDraw reads these paints.
         */
        private fun initPaints(setting: Setting) {
            val b = setting.battery
            val d = setting.digital
            val dt = setting.date
            paintBattery = FontUtils.createPaint(b.fontSize, b.color, b.fontId)
            paintDigital = FontUtils.createPaint(d.fontSize, d.color, d.fontId)
            paintDate = FontUtils.createPaint(dt.fontSize, dt.color, dt.fontId)
        }

        /**
         * Base64 flag 0 is the default decoder. The image is decoded and re-encoded as a PNG in
         * the external cache under a fixed name, so each call for the same name overwrites the
         * previous file. The path is returned whatever the write did.
         */
        private fun saveBase64Image(base64: String, fileName: String): String {
            val f = File(getApplicationContext().externalCacheDir, fileName)
            val t: String = base64
            val bytes = android.util.Base64.decode(t, 0)
            val b: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            var fo: FileOutputStream? = null
            try {
                fo = FileOutputStream(File(f.absolutePath))
                b.compress(Bitmap.CompressFormat.PNG, 100, fo);
                fo.flush()
                fo.close();
            } catch (e: Exception) {

            }
            return f.absolutePath
        }

        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            setWatchFaceStyle(
                WatchFaceStyle.Builder(this@MyWatchFace)
                    .setAcceptsTapEvents(true)
                    .build()
            )
            // Appends one typeface per entry of FontUtils.fonts, in the same order, each time an
            // engine is created.
            for (index in 0 until FontUtils.fonts.size) {
                FontUtils.typefaces.add(
                    ResourcesCompat.getFont(applicationContext, FontUtils.fonts[index].resId)!!
                )
            }
            val final = SettingStore(applicationContext)
            // Falls back to a default Setting when nothing is stored under the key that
            // SettingStore supplies.
            val strSetting: String? = PreferenceManager.getDefaultSharedPreferences(final.context).getString(final.settingsKey, null)
            setting = if (strSetting != null) {
                Gson().fromJson(strSetting, Setting::class.java)
            } else {
                Setting()
            }


            mCalendar = Calendar.getInstance()


            initPaints(setting)

            // Registered here and removed in onDestroy, so the data and message callbacks only
            // arrive while the engine exists.
            Wearable.getDataClient(applicationContext).addListener(this@WatchFaceEngine);
            Wearable.getMessageClient(applicationContext).addListener(this@WatchFaceEngine);
            Wearable.getCapabilityClient(applicationContext)
                .addListener(this@WatchFaceEngine, Uri.parse("wear://"), CapabilityClient.FILTER_PREFIX)
        }

        override fun onDestroy() {
            mUpdateTimeHandler.removeMessages(0)
            Wearable.getDataClient(applicationContext).removeListener(this@WatchFaceEngine);
            Wearable.getMessageClient(applicationContext).removeListener(this@WatchFaceEngine);
            Wearable.getCapabilityClient(applicationContext)
                .removeListener(this@WatchFaceEngine)
            super.onDestroy()
        }

        override fun onApplyWindowInsets(insets: WindowInsets?) {
            super.onApplyWindowInsets(insets)
            Log.d(TAG, "onApplyWindowInsets")
            // Only roundness is taken from the insets, and only when config does not exist yet.
            val round = insets!!.isRound
            if (config == null) {
                config = WatchConfig(round)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            Log.d(TAG, "onSurfaceChanged: width $width  height $height")
            // The surface width sets the size; display metrics are tried only when it is 0 or
            // less, and only on API R and later.
            setScreenSize(width)
            if (mScreenSize <= 0) {
                val displayMetrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    applicationContext.display?.getRealMetrics(displayMetrics);
                }
                Log.d(
                    TAG,
                    "displayMetrics: width ${displayMetrics.widthPixels}  height ${displayMetrics.heightPixels}"
                )

                setScreenSize(displayMetrics.widthPixels)

            }
            if (config == null) {
                config = WatchConfig(width, height)
            }
            // Read here with the images, so onDraw and initGrayBackgroundBitmap see the saved
            // selection.
            activeIndex = PreferenceManager.getDefaultSharedPreferences(applicationContext).getInt("active", -1)
            //加载保存的背景图片,如果没有就加载本地自带的几张图片
            val strImages =
                PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("images", null)
            val recentImages: List<String?> =
                if (strImages != null) {
                    val groupListType = object : TypeToken<ArrayList<String?>?>() {}.type
                    Gson().fromJson(strImages, groupListType)
                } else {
                    // One null per default image, so every slot falls back to its bundled
                    // drawable.
                    listOf(null, null, null, null, null, null, null, null, null)
                }

            // Filled only while empty, so later surface changes neither duplicate the images nor
            // rescale them. Slot i falls back to defaultImageIds[i], scaled to twice the screen
            // size: 720 x 720 at 360 px.
            if (bitmaps.isEmpty()) recentImages.forEachIndexed { index, e ->
                val bitmap: Bitmap = if (e == null) {
                    val tImage = BitmapFactory.decodeResource(resources, defaultImageIds[index])
                    Bitmap.createScaledBitmap(tImage, mScreenSize * 2, mScreenSize * 2, true)
                } else
                    BitmapFactory.decodeFile(e)
                bitmaps.add(bitmap)
            }

            // Runs after the size is known and the gallery is loaded; it supplies mBackgroundPaint
            // for the first onDraw.
            loadBitmaps(setting)
        }

        private fun setScreenSize(width: Int) {
            mScreenSize = width
            // The radius is half the width in integer math: 454 gives 227 and 455 gives 227.
            mRadius = (mScreenSize / 2).toFloat()
            renderRect = Rect(
                (-mRadius).toInt(),
                (-mRadius).toInt(),
                mRadius.toInt(),
                mRadius.toInt()
            )
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                // The flag prevents a second registration, or an unregister of a receiver that was
                // never registered.
                if (!mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = true
                    val filter = IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
                    this@MyWatchFace.registerReceiver(mTimeZoneReceiver, filter)
                }
                // Update time zone in case it changed while we weren't visible.
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            } else {
                if (mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = false
                    this@MyWatchFace.unregisterReceiver(mTimeZoneReceiver)
                }
            }

            // Runs on every visibility change, so the timer stops while hidden and restarts on
            // return.
            scheduleUpdate()
        }

        override fun onPropertiesChanged(properties: Bundle) {
            super.onPropertiesChanged(properties)
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false)
            mBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION, false)
        }

        /**
         * The grey background is rebuilt on every entry into ambient mode, so it follows the
         * current gallery and selection.
         */
        override fun onAmbientModeChanged(inAmbientMode: Boolean) {
            super.onAmbientModeChanged(inAmbientMode)
            mAmbient = inAmbientMode
            if (mAmbient) {
                initGrayBackgroundBitmap()
            }
            // Stops the update timer in ambient mode and starts it again after.
            scheduleUpdate()
            invalidate()
        }

        override fun onTimeTick() {
            super.onTimeTick()
            invalidate()
        }

        /**
         * A grey, screen-sized copy of the background onDraw draws outside ambient mode: the active
         * image or the grid of gallery images.
         */
        private fun initGrayBackgroundBitmap() {
            // ARGB square of mScreenSize, using the same cell layout as onDraw, with saturation 0
            // removing all colour.
            mGrayBackgroundBitmap = Bitmap.createBitmap(mScreenSize, mScreenSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mGrayBackgroundBitmap)
            val grayPaint = Paint().apply {
                colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            }
            if (activeIndex >= 0) {
                canvas.drawBitmap(bitmaps[activeIndex], null, Rect(0, 0, mScreenSize, mScreenSize), grayPaint)
            } else {
                // Integer cell size: 360 / 3 gives 120, and at 361 the grid covers 360 px.
                val itemSize = mScreenSize / 3
                bitmaps.forEachIndexed { index, bitmap ->
                    val left = (index % 3) * itemSize
                    val top = (index / 3) * itemSize
                    canvas.drawBitmap(bitmap, null, Rect(left, top, left + itemSize, top + itemSize), grayPaint)
                }
            }
        }

        /**
         * Restarts the update timer while the face is visible and not in ambient mode.
         */
        private fun scheduleUpdate() {
            // Cleared first so repeated calls never leave more than one pending update.
            mUpdateTimeHandler.removeMessages(0)
            if (!isVisible || mAmbient) {
                return
            }
            mUpdateTimeHandler.sendEmptyMessage(0)
        }

        /**
         * Only logged; no capability state is kept.
         */
        override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
            Log.d(TAG, "onCapabilityChanged: $capabilityInfo")
        }
    }
}
