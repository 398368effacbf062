/*
 * Room data access for stored purchases, where each row holds an id and the Purchase serialized by
 * PurchaseConverter. Inserts go through a prepared adapter. Reads come back as LiveData that
 * reruns its query whenever the table changes. Removal deletes rows whose stored string matches
 * exactly, so inserts and deletes must serialize with the same converter.
 */
package app.purchase.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseDao implements PurchaseChannel {
    public final PurchaseConverter converter = new PurchaseConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PurchaseEntity> insertionAdapter;
    public final SharedSQLiteStatement removeStatement;

    public PurchaseDao(RoomDatabase database) {
        this.database = database;
        // Binds the id at position 1 and the serialized purchase at position 2, matching the two
        // placeholders of the insert query.
        insertionAdapter = new EntityInsertionAdapter<PurchaseEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PurchaseEntity entity) {
                statement.bindLong(1, entity.id);
                String data = PurchaseDao.this.converter.serializePurchase(entity.purchase);
                if (data == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, data);
                }
            }

            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL, and OR ABORT stops the statement on a
                // constraint conflict.
                return "INSERT OR ABORT INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        removeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchase_table WHERE data = ?";
            }
        };
    }

    @Override
    public LiveData<List<PurchaseEntity>> getPurchases() {
        // Room's invalidation tracker reruns this query each time purchase_table is written while
        // the LiveData is active. The false argument runs the query outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"purchase_table"}, false, () -> {
            List<PurchaseEntity> purchases = new ArrayList<>();
            try (Cursor cursor = database.query("SELECT * FROM purchase_table", null)) {
                while (cursor.moveToNext()) {
                    PurchaseEntity entity = new PurchaseEntity(converter.parsePurchase(
                            cursor.getString(cursor.getColumnIndexOrThrow("data"))));
                    entity.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    purchases.add(entity);
                }
            }
            return purchases;
        });
    }

    public void removePurchase(Purchase purchase) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeStatement.acquire();
        String data = converter.serializePurchase(purchase);
        if (data == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, data);
        }
        // The delete runs in its own transaction and removes every row whose stored string equals
        // this one. The release in finally returns the shared statement even when the delete
        // throws.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            removeStatement.release(statement);
        }
    }
}
