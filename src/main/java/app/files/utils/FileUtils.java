/*
 * Looks up a file path through the content resolver: it projects one column, returns the first
 * row's value and closes the cursor on every path.
 */
package app.files.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Resolves content URIs to file paths on the device.
 */
public final class FileUtils {

    /**
     * Reads the "_data" column (the file path) of the first row the query returns. Returns null
     * when the provider finds no row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // _data column; when there are several rows, only the first is read.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
