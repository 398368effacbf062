/*
 * Writes and reads cached SKU details through Room: insertSku upserts a whole row in its own
 * transaction, findSku fetches one row by sku, and setEntitled wraps BillingUtils.setSkuFlag in a
 * transaction. Rows are decoded by InAppSkuDetailsQuery.read, so every column named there must
 * exist in the table.
 */
package app.purchase.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.image.glide.BillingUtils;
import app.watch.face.data.billing.db.AugmentedSkuDetails;
import app.watch.face.data.billing.db.InAppSkuDetailsQuery;

/**
 * Room access for the AugmentedSkuDetails table, keyed by sku.
 */
public final class EntitlementStoreImpl implements EntitlementStore {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<AugmentedSkuDetails> skuAdapter;
    public final SharedSQLiteStatement skuFlagStatement;

    public EntitlementStoreImpl(RoomDatabase db) {
        this.db = db;
        skuAdapter = new EntityInsertionAdapter<AugmentedSkuDetails>(db) {
            @Override
            public String createQuery() {
                // REPLACE: caching the details again overwrites the SKU's row.
                return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AugmentedSkuDetails entity) {
                // canPurchase is stored as 1 or 0.
                statement.bindLong(1, entity.canPurchase ? 1 : 0);
                statement.bindString(2, entity.sku);
                String[] texts = {entity.type, entity.price, entity.title, entity.description,
                        entity.originalJson};
                // Text fields fill parameters 3 to 7 in column order: e.g. i = 0 binds type to 3
                // and i = 4 binds originalJson to 7; a null field is bound as SQL NULL.
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i] == null) {
                        statement.bindNull(3 + i);
                    } else {
                        statement.bindString(3 + i, texts[i]);
                    }
                }
            }
        };
        skuFlagStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Changes the flag of an existing row only; for an sku without a row this
                // statement updates nothing.
                return "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
            }
        };
    }

    /**
     * The cached row of the SKU, or null when there is none.
     */
    public AugmentedSkuDetails findSku(String sku) {
        // Throws when a suspending transaction is open on this thread.
        db.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE sku = ?", 1);
        query.bindString(1, sku);
        // The cursor closes before the finally block hands the query back to Room's pool; sku is
        // the table key, so at most one row comes back.
        try (Cursor cursor = db.query(query)) {
            List<AugmentedSkuDetails> rows = InAppSkuDetailsQuery.read(cursor);
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            query.release();
        }
    }

    public void insertSku(AugmentedSkuDetails skuDetails) {
        db.assertNotSuspendingTransaction();
        // REPLACE inside the transaction swaps out any row with the same sku in one step.
        db.beginTransaction();
        try {
            skuAdapter.insert(skuDetails);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void setEntitled(String sku, boolean enabled) {
        // One transaction around the lookup and the write, so no other write lands in between.
        db.beginTransaction();
        try {
            BillingUtils.setSkuFlag(this, sku, enabled);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
