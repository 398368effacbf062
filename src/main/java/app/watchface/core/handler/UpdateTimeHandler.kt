/*
 * Runs on the main looper and sends itself the next message with the same what, so one message
 * keeps the face ticking until it turns ambient or invisible.
 */
package app.watchface.core.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.wearable.watchface.CanvasWatchFaceService
import java.lang.ref.WeakReference

/**
 * The watch face's update timer. Each message invalidates the engine and, while the face is
 * visible and not in ambient mode, queues the next one for the start of the next second.
 */
class UpdateTimeHandler(engine: CanvasWatchFaceService.Engine) : Handler(Looper.getMainLooper()) {
    companion object {
        const val INTERACTIVE_UPDATE_RATE_MS = 1000L
    }

    // Weak, so a pending tick does not keep a destroyed engine alive.
    private val engineReference = WeakReference(engine)

    override fun handleMessage(msg: Message) {
        // Once the engine is collected, nothing is redrawn and no next tick is scheduled.
        val engine = engineReference.get() ?: return
        engine.invalidate()
        if (engine.isVisible && !engine.isInAmbientMode) {
            val timeMs = System.currentTimeMillis()
            // Aligns to whole seconds: at 12345 ms, 12345 % 1000 = 345, so the delay is 655 and
            // the next tick lands at 13000.
            val delayMs = INTERACTIVE_UPDATE_RATE_MS - timeMs % INTERACTIVE_UPDATE_RATE_MS
            sendEmptyMessageDelayed(msg.what, delayMs)
        }
    }
}
