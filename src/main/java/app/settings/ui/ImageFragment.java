/*
 * Lets the user fill nine photo slots for the watch. Each slot's tap goes to an ImagePickListener
 * built with its view and index. The first activity result sends the picked URI to uCrop for a
 * square crop. The crop result is then written into the activity-scoped ImageViewModel list, saved
 * as JSON in the "images" preference, scaled and sent to the watch on a new thread. The target
 * slot is read from the imageIndex field when each result arrives. ImageListObserver redraws the
 * slots whenever the list changes, and findViewCached keeps a lookup cache that is cleared with
 * the view.
 */
package app.settings.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.preference.PreferenceManager;

import com.google.android.gms.wearable.Asset;
import com.google.gson.Gson;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.model.WatchConfig;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.files.utils.FileUtils;
import app.shared.generated.outline.StringChecks;
import app.wear.ImageSender;
import app.wear.ui.BaseFragment;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * A fragment to select the photos shown on the watch face.
 *
 * A picked image is cropped to a square with uCrop; the cropped result is stored in the
 * view model and the preferences, scaled to the watch width and sent to the watch.
 */
public final class ImageFragment extends BaseFragment {

    /** The request code used when asking for the storage permissions */
    public final int permissionRequestCode = 101;

    /** The request code used when picking an image */
    public final int pickRequestCode = 101;

    /** Image views of all photo slots */
    public ArrayList<ImageView> imageViews;

    /**
     * Index of the slot that the picked image is meant for
     */
    public int imageIndex;

    /**
     * Permissions that need to be checked at runtime
     */
    public final List<String> permissions = CollectionsKt.listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    );

    /** Activity-scoped view model holding the selected images */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ImageViewModel.class),
            new ViewModelStoreSupplier(new ActivityProvider()), null);

    /**
     * Maps view ids to views that were already looked up. It is created lazily by findViewCached
     * and cleared when the view is destroyed, so views from an old layout are not handed out.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed layout; the next findViewCached call looks
        // views up again.
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // Returns only for this request code when no entry was denied. For grants [GRANTED,
        // DENIED] the count is 1 and the activity is finished. An empty result array counts 0 and
        // returns. Any other request code also reaches finish.
        if (requestCode == this.permissionRequestCode) {
            int count = 0;
            for (int permission : grantResults) {
                if (permission == PackageManager.PERMISSION_DENIED) {
                    count++;
                }
            }
            if (count == 0) {
                return;
            }
        }

        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        activity.finish();
    }

    @Override
    public int layoutId() {
        return R.layout.image_fragment;
    }

    @Override
    public void onFragmentReady() {
        // Clears the cache here too, so lookups after this point use the current root view.
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The list order gives slot indices 0 to 8, which match the positions in the view model's
        // image list.
        imageViews = CollectionsKt.arrayListOf(
                ((ImageView) findViewCached(R.id.image1)),
                ((ImageView) findViewCached(R.id.image2)),
                ((ImageView) findViewCached(R.id.image3)),
                ((ImageView) findViewCached(R.id.image4)),
                ((ImageView) findViewCached(R.id.image5)),
                ((ImageView) findViewCached(R.id.image6)),
                ((ImageView) findViewCached(R.id.image7)),
                ((ImageView) findViewCached(R.id.image8)),
                ((ImageView) findViewCached(R.id.image9)));

        int index = 0;
        for (ImageView imageView : imageViews) {
            // Each listener gets its slot's index, counted in the same order as the list.
            imageView.setOnClickListener(new ImagePickListener(this, imageView, index));
            index++;
        }
        // Tied to the view lifecycle, so the observer stops once the view is destroyed and never
        // touches stale image views.
        getViewModel().images.observe(getViewLifecycleOwner(), new ImageListObserver<>(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        try {
            // Only successful results are handled; a cancelled pick or crop only reaches the super
            // call.
            if (resultCode == Activity.RESULT_OK) {
                // Stays 0 unless the crop branch sets it from imageIndex.
                int index = 0;
                if (requestCode == pickRequestCode) {
                    // The pick result must carry a data URI; a missing one throws here.
                    Uri uri = Objects.requireNonNull(intent.getData());
                    Calendar calendar = Calendar.getInstance();
                    long timeInMillis = calendar.getTimeInMillis();
                    // For imageIndex 3 and a time of 12345 the name is image3_12345.jpg. The time
                    // keeps each crop output file distinct.
                    String name = StringChecks.startBuilder("image").append(imageIndex).append('_')
                            .append(timeInMillis).append(".jpg").toString();
                    File cacheDir = requireContext().getExternalCacheDir();
                    Uri outputUri = Uri.fromFile(new File(cacheDir, name));

                    // Square crop of the picked image into the external cache
                    Intent cropIntent = new Intent();
                    Bundle cropExtras = new Bundle();
                    cropExtras.putParcelable("com.yalantis.ucrop.InputUri", uri);
                    cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
                    Bundle options = new Bundle();
                    // Output is JPEG at quality 100 with a 1:1 ratio, no grid and a round dimmed
                    // overlay. Each side is capped at 1024 pixels.
                    options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                    options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
                    options.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                    options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                    options.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);
                    options.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
                    options.putInt("com.yalantis.ucrop.MaxSizeX", 1024);
                    options.putInt("com.yalantis.ucrop.MaxSizeY", 1024);
                    cropExtras.putAll(options);
                    cropIntent.setClass(requireContext(), UCropActivity.class);
                    cropIntent.putExtras(cropExtras);
                    // The crop result comes back to this method under UCrop.REQUEST_CROP.
                    startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // The crop activity must return the output URI extra, or this throws.
                    Uri imageUri = Objects.requireNonNull((Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
                    // imageIndex is one above the slot index: imageIndex 3 targets slot 2, and
                    // imageIndex 0 gives -1, which leaves the slot at 0 below.
                    int alteredIndex = imageIndex - 1;
                    Context mContext = requireContext();
                    String path;
                    // Turns the crop URI into a path string, by documents provider, then content
                    // scheme, then file scheme. Anything else becomes null.
                    if (DocumentsContract.isDocumentUri(mContext, imageUri)) {
                        if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
                            String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                            // A document id such as primary:DCIM/a.jpg gives the external storage
                            // directory plus /DCIM/a.jpg; other volumes give null.
                            if ("primary".equalsIgnoreCase(split[0])) {
                                path = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else {
                                path = null;
                            }
                        } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                            String id = DocumentsContract.getDocumentId(imageUri);
                            if (!TextUtils.isEmpty(id)) {
                                try {
                                    // The downloads document id must be numeric. It is appended to
                                    // the public downloads URI and its data column is read; a
                                    // non-numeric id is logged and gives null.
                                    Uri contentUri = ContentUris.withAppendedId(
                                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                                    path = FileUtils.getDataColumn(mContext, contentUri, null, null);
                                } catch (NumberFormatException e2) {
                                    Log.i("FileUtils", e2.getMessage());
                                    path = null;
                                }
                            } else {
                                path = null;
                            }
                        } else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                            String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                            // The part before the colon picks the MediaStore table and the part
                            // after it is matched against _id. An unknown type leaves typeUri
                            // null.
                            String type = split[0];

                            Uri typeUri = null;
                            if ("image".equals(type)) {
                                typeUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type)) {
                                typeUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                typeUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }

                            path = FileUtils.getDataColumn(mContext, typeUri, "_id=?", new String[]{split[1]});
                        } else {
                            path = null;
                        }
                    } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                        if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority())) {
                            // For this authority the last path segment is used as the path as is.
                            path = imageUri.getLastPathSegment();
                        } else {
                            path = FileUtils.getDataColumn(mContext, imageUri, null, null);
                        }
                    } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                        // A file URI's own path is used directly.
                        path = imageUri.getPath();
                    } else {
                        path = null;
                    }

                    // A negative alteredIndex keeps slot 0.
                    if (alteredIndex >= 0) {
                        index = alteredIndex;
                    }
                    ImageViewModel viewModel = getViewModel();
                    // The list is changed in place and must already hold an entry at index, or set
                    // throws. The path stored may be null.
                    ArrayList images = (ArrayList) StringChecks.requireValue(viewModel.images, "images.value!!");
                    images.set(index, path);
                    // Setting the list again notifies ImageListObserver so the slots redraw.
                    viewModel.images.setValue(images);

                    // Store the selected image paths
                    Context imagesContext = requireContext();
                    List imageList = (List) StringChecks.requireValue(getViewModel().images,
                            "viewModelImage.images.value!!");
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(imagesContext);
                    Gson gson = new Gson();
                    // The whole list is stored as one JSON string under "images", written
                    // asynchronously by apply.
                    preferences.edit().putString("images", gson.toJson(imageList)).apply();

                    // Scale to the watch width, but never below 512
                    Context configContext = requireContext();
                    // The watch width comes from the JSON in the "config" preference.
                    String configJson = PreferenceManager.getDefaultSharedPreferences(configContext)
                            .getString("config", null);
                    WatchConfig config;
                    if (configJson != null) {
                        config = new Gson().fromJson(configJson, WatchConfig.class);
                    } else {
                        config = null;
                    }
                    // Without a stored config this throws, after the image list has already been
                    // saved above.
                    Objects.requireNonNull(config);
                    int width = config.getWidth();
                    // For example, a config width of 400 becomes 512, while 600 stays 600.
                    if (width < 512) {
                        width = 512;
                    }

                    ContentResolver contentResolver = requireContext().getContentResolver();
                    Bitmap bitmap;
                    // The bitmap is decoded from the crop output URI, not from the resolved path.
                    // ImageDecoder is used from API 28; older versions use BitmapFactory on a
                    // stream that try-with-resources closes.
                    if (Build.VERSION.SDK_INT >= 28) {
                        bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri));
                    } else {
                        try (InputStream inputStream = contentResolver.openInputStream(imageUri)) {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                    }
                    // The crop was 1:1, so scaling to width by width keeps the proportions;
                    // filtering smooths the result.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The watch copy is PNG even though the crop file is JPEG; PNG is lossless, so
                    // the quality value has no effect.
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Asset asset = Asset.createFromBytes(stream.toByteArray());

                    // The host activity must be MainActivity, or this cast throws.
                    MainActivity activity = (MainActivity) requireActivity();
                    // The sender gets the same slot index that was written into the list.
                    ImageSender imageSender = new ImageSender(activity, asset, index);
                    // The transfer runs on its own thread so it stays off the main thread.
                    new Thread(imageSender).start();
                    Toast.makeText(requireContext(), "Sending photo...", Toast.LENGTH_LONG).show();
                }
            }

            // Reached for every request code and result unless an exception was thrown above.
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from decoding, pass out unchanged without
            // being declared or wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The first call fetches or creates the model in the activity's store, so the fragment must be
     * attached.
     */
    public final ImageViewModel getViewModel() {
        return (ImageViewModel) viewModelLazy.getValue();
    }

    /** Supplies the hosting activity as the view model store owner */
    private final class ActivityProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

        ActivityProvider() {
            super(0);
        }

        @Override
        public ViewModelStoreOwner invoke() {
            // Throws if the fragment is not attached to an activity.
            FragmentActivity activity = ImageFragment.this.requireActivity();
            return activity;
        }
    }

    /** Looks a view up in the fragment's root view and caches it by id */
    public View findViewCached(int id) {
        // The map is created on first use and again after nothing has set it.
        if (this.viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Returns null without caching when there is no root view, so a later call tries
                // again.
                return null;
            }
            view = root.findViewById(id);
            // A missing id stores null, and null reads as a miss, so that id is looked up again
            // each time.
            viewCache.put(id, view);
        }

        return view;
    }

    /** Rethrows any throwable, checked or not, without wrapping it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
