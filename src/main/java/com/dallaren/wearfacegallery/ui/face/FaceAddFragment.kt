/*
 * Hosts the face editing screen. It seeds an activity-scoped SettingViewModel from the "settings"
 * JSON in default preferences. It puts the saved "images" list, or nine empty slots, into the
 * activity-scoped ImageViewModel. It embeds PreviewFragment and FaceSettingFragment, and wires the
 * send button to SendSettingsClickListener. Dialogs cover the first-run notice, help, the upgrade
 * menu item and a purchase offer shown 5 seconds after the view is created. assetImageToBase64
 * turns an asset into a square Base64 PNG for sending to the watch.
 */
package com.dallaren.wearfacegallery.ui.face

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallaren.wearfacegallery.MainActivity
import com.dallaren.wearfacegallery.R
import com.dallaren.wearfacegallery.data.model.Setting
import app.wear.ui.BaseFragment
import app.wear.util.AssetBitmapLoader
import app.wear.util.PathSegments
import app.ui.dialog.notice.NoticeDialogFragment
import app.ui.dialog.notice.PurchaseDialogFragment
import app.settings.ui.FaceSettingFragment
import app.settings.ui.ImageViewModel
import app.settings.ui.PreviewFragment
import app.settings.ui.SendSettingsClickListener
import app.settings.ui.SettingViewModel
import x.d.a.l.help.HelpFragment
import java.io.ByteArrayOutputStream

class FaceAddFragment : BaseFragment() {

    /**
     * The list holds nine null slots when nothing is saved; otherwise it has whatever length the
     * stored JSON has.
     */
    private lateinit var listImage: ArrayList<String?>

    /**
     * The factory lambda runs lazily on first access. The provider uses it only if the activity
     * holds no SettingViewModel yet, so the stored JSON seeds just the first instance.
     */
    val viewModel: SettingViewModel by activityViewModels {
        // Get the shared setting from shared pref to show
        val activity = requireActivity()
        val context: Context = requireContext()
        val settingJson: String? =
            PreferenceManager.getDefaultSharedPreferences(context).getString("settings", null)
        val setting: Setting = if (settingJson != null) {
            // A malformed stored string makes Gson throw here instead of falling back to the
            // default.
            Gson().fromJson(settingJson, Setting::class.java)
        } else {
            Setting()
        }

        SettingViewModel.Factory(
            activity, null, setting
        )
    }

    private lateinit var imageVM: ImageViewModel

    private lateinit var previewFragment: PreviewFragment

    // Loads an asset image, scales it to a width x width square and encodes it as PNG in Base64
    fun assetImageToBase64(assetPath: String, width: Int): String {
        val bitmap = AssetBitmapLoader.loadBitmap(
            requireContext(),
            PathSegments.secondSegment("file:///android_asset", assetPath)
        )
        // The image is forced to a square whatever its aspect ratio. For example, a 400x200 asset
        // with width 100 becomes 100x100.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, width, true)
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100.
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // DEFAULT flags insert a line break every 76 output characters.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
    }

    // The watch gets the asset image itself (scaled Base64 PNG) in place of its asset URL
    fun getScaledUrl(url: String, width: Int): String = assetImageToBase64(url, width)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val context: Context = requireContext()

        val imagesJson: String? =
            PreferenceManager.getDefaultSharedPreferences(context).getString("images", null)
        listImage = if (imagesJson != null) {
            // The TypeToken keeps the generic element type so Gson builds an ArrayList of String.
            Gson().fromJson(
                imagesJson, object : TypeToken<ArrayList<String?>?>() {}.type
            )
        } else {
            arrayListOf(null, null, null, null, null, null, null, null, null)
        }

        imageVM = ViewModelProvider(requireActivity()).get(ImageViewModel::class.java)
        // ImageViewModel is scoped to the activity, so other fragments see this same list.
        imageVM.images.value = listImage

        // Activity-private preferences, a separate store from the default preferences read above.
        val sharedPref: SharedPreferences =
            requireActivity().getPreferences(Context.MODE_PRIVATE)

        val isNoticeDisplay: Boolean =
            sharedPref.getBoolean(
                getString(R.string.no_show_notice_key), false
            )
        // The notice appears on every creation until the no_show_notice_key flag is true in the
        // activity preferences.
        if (!isNoticeDisplay) {
            val fm = childFragmentManager
            val cropDialogFragment =
                NoticeDialogFragment()
            cropDialogFragment.isCancelable = true
            val transaction = fm.beginTransaction()
            // Added with a tag and no container, so the fragment shows only as a dialog.
            transaction.add(cropDialogFragment, "javaClass")
            // commit the transaction
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                val fm = childFragmentManager
                val cropDialogFragment =
                    HelpFragment()
                cropDialogFragment.isCancelable = true
                val transaction = fm.beginTransaction()
                transaction.add(cropDialogFragment, "PurchaseFragment")
                transaction.commit()
            }

            R.id.action_upgrade -> {
                showPurchaseFragment()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Returns true for the items matched above; the else branch passes any other one (Up) on
        // to other handlers.
        return true
    }

    // Sending needs premium: offers the purchase dialog instead
    fun showPurchaseRequired() {
        // Shows the same dialog as the upgrade menu item.
        showPurchaseFragment()
    }

    /**
     * A new dialog fragment is added on each call; nothing here checks for one already shown.
     */
    fun showPurchaseFragment() {
        val fm = childFragmentManager
        val cropDialogFragment =
            PurchaseDialogFragment()
        cropDialogFragment.isCancelable = true
        val transaction = fm.beginTransaction()
        transaction.add(cropDialogFragment, "PurchaseFragment")
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each call replaces whatever child is in fragFacePreview, so a recreated view gets a
        // fresh preview.
        previewFragment = PreviewFragment()
        val previewTransaction = childFragmentManager.beginTransaction()
        previewTransaction.replace(R.id.fragFacePreview, previewFragment, "PreviewFragment")
        // commit the transaction
        previewTransaction.commitNow()

        val settingFragment = FaceSettingFragment()
        val settingTransaction = childFragmentManager.beginTransaction()
        settingTransaction.replace(R.id.fragFaceSetting, settingFragment, "FaceSettingFragment")
        settingTransaction.commitNow()

        view.findViewById<ImageView>(R.id.btnSendFace).setOnClickListener(
            SendSettingsClickListener(
                this
            )
        )
        view.findViewById<ImageView>(R.id.btnSendFace).setOnClickListener(
            SendSettingsClickListener(
                this
            )
        )

        // The toolbar title is forced to the white color resource.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextColor(requireContext().getColor(R.color.white))
        activity?.setSupportActionBar(toolbar)
        // Any exception from enabling the Up arrow is logged and not rethrown.
        try {
            activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            Log.e("HelpFragment", "Error in set display home as up enabled.")
        }

        // Runs 5000 ms later on the main thread, even if the view was destroyed in the meantime.
        // The null activity and isDestroyed checks decide whether showing is still possible.
        Handler(Looper.getMainLooper()).postDelayed({

            if (this.activity != null) {
                val activity = this.activity as MainActivity
                if (!activity.isPurchased()) {

                    if (!activity.supportFragmentManager.isDestroyed) {

                        val fm = activity.supportFragmentManager
                        PurchaseDialogFragment.show(fm)
                        // After showing, purchased is set to true on the activity.
                        activity.purchased = true
                    }
                }
            }
        }, 5000)
    }

    override fun layoutId(): Int = R.layout.face_add_fragment

    /**
     * Items from menu_save reach onOptionsItemSelected; only action_help and action_upgrade are
     * handled there.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.menu_save, menu)

    }

}
