/*
 * call runs the stored query on the store's database and hands the cursor to read, which
 * EntitlementStoreImpl.findSku also uses directly. read turns every remaining row into an
 * AugmentedSkuDetails, in cursor order.
 */
package app.watch.face.data.billing.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.purchase.db.EntitlementStoreImpl;

/**
 * Runs the given AugmentedSkuDetails query (the in-app rows) and reads its rows; Room's LiveData
 * calls it again whenever the table changes.
 */
public class InAppSkuDetailsQuery implements Callable<List<? extends AugmentedSkuDetails>> {
    public final EntitlementStoreImpl store;
    public final RoomSQLiteQuery query;

    public InAppSkuDetailsQuery(EntitlementStoreImpl store, RoomSQLiteQuery query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public List<AugmentedSkuDetails> call() {
        // The cursor is closed after reading, and the query object is kept for the next call.
        try (Cursor cursor = store.db.query(query)) {
            return read(cursor);
        }
    }

    public static List<AugmentedSkuDetails> read(Cursor cursor) {
        // Indices are looked up by name once, so column order in the query does not matter; a
        // missing column throws IllegalArgumentException.
        int canPurchase = cursor.getColumnIndexOrThrow("canPurchase");
        int sku = cursor.getColumnIndexOrThrow("sku");
        int type = cursor.getColumnIndexOrThrow("type");
        int price = cursor.getColumnIndexOrThrow("price");
        int title = cursor.getColumnIndexOrThrow("title");
        int description = cursor.getColumnIndexOrThrow("description");
        int originalJson = cursor.getColumnIndexOrThrow("originalJson");
        List<AugmentedSkuDetails> rows = new ArrayList<>(cursor.getCount());
        // moveToNext starts from the cursor's current position, so a fresh cursor yields every row
        // and an empty one yields an empty list.
        while (cursor.moveToNext()) {
            rows.add(new AugmentedSkuDetails(cursor.getInt(canPurchase) != 0,
                    cursor.getString(sku), cursor.getString(type), cursor.getString(price),
                    cursor.getString(title), cursor.getString(description),
                    cursor.getString(originalJson)));
        }
        return rows;
    }
}
