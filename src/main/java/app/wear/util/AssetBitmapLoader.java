package app.wear.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class AssetBitmapLoader {
    /**
     * Returns null when the asset cannot be opened. decodeStream also yields null for data it
     * cannot decode.
     */
    public static Bitmap loadBitmap(Context context, String str) {
        Bitmap bitmap = null;
        AssetManager assets = context.getAssets();
        try {
            bitmap = BitmapFactory.decodeStream(assets.open(str));
            return bitmap;
        } catch (IOException unused) {
            return bitmap;
        }
    }
}
