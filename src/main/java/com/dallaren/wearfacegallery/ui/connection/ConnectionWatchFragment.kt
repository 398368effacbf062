/*
 * Drives the watch connection screen from EventBus MessageEvents, which it receives only between
 * onStart and onStop. Code 1 events update the status views. Code 2 events either send a "/config"
 * message to every node in the activity's wearNodesWithApp or show a dialog asking for the watch
 * app. The round and square cards get ShapeClickListener instances built with 0 and 1 and this
 * fragment. onCreate loads watchConfig from WatchConfigStore.
 */
package com.dallaren.wearfacegallery.ui.connection

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.wearable.Wearable
import com.google.android.material.card.MaterialCardView
import com.dallaren.wearfacegallery.MainActivity
import com.dallaren.wearfacegallery.R
import com.dallaren.wearfacegallery.data.model.WatchConfig
import app.wear.TaskAwaiter
import app.wear.ui.BaseFragment
import app.config.WatchConfigStore
import app.ui.connection.MessageEvent
import app.ui.connection.WatchAppDialogFragment
import java.util.concurrent.ExecutionException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ShapeClickListener

class ConnectionWatchFragment : BaseFragment() {

    @JvmField var watchConfig: WatchConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val watchConfigStore =
            WatchConfigStore(context)
        watchConfig = watchConfigStore.load()
    }

    /**
     * With true, messages each connected node that has the app. With false, it only shows the
     * WatchAppDialogFragment.
     */
    fun sendConfigMessage(isActiveWatch: Boolean) {
        if (isActiveWatch) {
            val activity = requireActivity() as MainActivity
            // When the node list is null, nothing is sent and no dialog is shown either.
            if (activity.wearNodesWithApp != null) {
                for (node in activity.wearNodesWithApp!!) {
                    val nodeId = node.id
                    // The same fixed "config test" bytes go to every node on the "/config" path,
                    // with one Task per node.
                    val task = Wearable.getMessageClient(activity)
                        .sendMessage(nodeId, "/config", "config test".toByteArray())
                    try {
                        // Each node's task goes to its own TaskAwaiter, started on a new thread,
                        // so the loop itself does not wait.
                        val taskAwaiter = TaskAwaiter(task)
                        Thread(taskAwaiter).start()
                    } catch (e: ExecutionException) {
                        Log.e(activity.TAG, "Task failed: $e")
                    } catch (e: InterruptedException) {
                        Log.e(activity.TAG, "Interrupt occurred: $e")
                    }
                }
            }
        } else {
            val fm = childFragmentManager
            val cropDialogFragment =
                WatchAppDialogFragment()
            // Not cancelable, so back presses and outside taps do not close the dialog.
            cropDialogFragment.isCancelable = false
            val classTag = "javaClass"
            cropDialogFragment.show(
                fm,
                classTag
            )
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, which the view updates below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val data = event.data
        val code = event.code
        // Any code other than 1 or 2 is ignored.
        when (code) {
            1 -> {
                // Any data other than exactly "connected", null included, is treated as
                // disconnected.
                if (data == "connected")
                    updateConnectionStatus(true)
                else {
                    Log.d("ConnectionWatchFragment", "Please check connection to watch")
                    updateConnectionStatus(false)
                }

            }

            2 -> {
                // Any data other than exactly "active" leads to the dialog path.
                if (data == "active")
                    sendConfigMessage(true)
                else {
                    Log.d("ConnectionWatchFragment", "Please active  watch face on watch")
                    sendConfigMessage(false)
                }

            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, because EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView returns the view passed in, since this runs after onCreateView.
        val view2 = requireView().findViewById<MaterialCardView>(R.id.round) as MaterialCardView

        // The round card passes 0 and the square card passes 1.
        view2.setOnClickListener(ShapeClickListener(0, this))
        val view3 = requireView().findViewById<MaterialCardView>(R.id.square) as MaterialCardView
        view3.setOnClickListener(ShapeClickListener(1, this))
    }

    override fun layoutId(): Int = R.layout.connection_watch_fragment

    /**
     * Calls requireView, so it throws if it runs while the fragment has no view.
     */
    fun updateConnectionStatus(isConnected: Boolean) {
        // Only the connected case reveals the checkWatchFace row and the checkedPhone icon; the
        // failure case changes only the text.
        if (isConnected) {
            val view1 = requireView().findViewById<TextView>(R.id.tvWatchStatus) as TextView

            view1.text = "Connected to watch"
            val view2 = requireView().findViewById<LinearLayout>(R.id.checkWatchFace) as LinearLayout

            view2.visibility = View.VISIBLE
            val view3 = requireView().findViewById<ImageView>(R.id.checkedPhone) as ImageView

            view3.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvWatchStatus).text =
                "Please connected to watch"
        }
        // The progress spinner is hidden on both outcomes.
        val view4 = requireView().findViewById<ProgressBar>(R.id.checkingPhone) as ProgressBar

        view4.visibility = View.GONE
    }
}
