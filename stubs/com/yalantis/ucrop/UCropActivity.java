// Stand-in for uCrop's UCropActivity (com.github.yalantis:ucrop), which no served package
// provides. Without the interactive crop view it takes the centred crop: the largest area of the
// requested aspect ratio, scaled down to the maximum size, written to the output URI in the
// requested format and quality, and answered with RESULT_OK and the output URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(inputUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Cannot decode " + inputUri);
            }
            // Unlike the library, no crop view is shown and the centred crop is taken at once. For
            // example, a 4000x3000 image at 1:1 gives the middle 3000x3000, and a maximum of
            // 1000x1000 then scales it to 1000x1000.
            Bitmap cropped = crop(source,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT_NAME);
            Bitmap.CompressFormat format = formatName != null
                    ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
            int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                cropped.compress(format, quality, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (IOException | RuntimeException e) {
            // On failure the real activity answers UCrop.RESULT_ERROR with the throwable under
            // EXTRA_ERROR. This stub gives RESULT_CANCELED with no data, the same answer the
            // library gives when the user backs out.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Centred crop to ratioX:ratioY (none when either is 0), then scaled to fit maxX x maxY. */
    private static Bitmap crop(Bitmap source, float ratioX, float ratioY, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxX > 0 && width > maxX) {
            scale = Math.min(scale, (float) maxX / width);
        }
        if (maxY > 0 && height > maxY) {
            scale = Math.min(scale, (float) maxY / height);
        }
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return result;
    }
}
