/*
 * Decodes a bitmap from a file in the app's assets and returns null when the asset cannot be
 * opened or read.
 */
package app.wear.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {
    public static Bitmap loadBitmap(Context context, String str) {
        Bitmap bitmap = null;
        AssetManager assets = context.getAssets();
        try {
            InputStream in = assets.open(str);
            // decodeStream returns null for data it cannot decode, and that null is returned as
            // is.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException unused) {
            // bitmap is still null here unless the IOException came from close, in which case the
            // already decoded image is returned.
            return bitmap;
        }
    }
}
