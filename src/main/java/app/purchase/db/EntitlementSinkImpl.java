/*
 * Writes each entitlement as a one-row upsert and exposes both tables as LiveData that read the
 * row again whenever Room invalidates the table. Both read paths share readEntitled, which turns
 * an empty table into a null value.
 */
package app.purchase.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room access for premium_car and gold_status. The adapters replace the single row of each table.
 */
public final class EntitlementSinkImpl implements EntitlementSink {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<ConnectionState> connectionStateAdapter;
    public final EntityInsertionAdapter<GoldEntitlement> goldEntitlementAdapter;

    public EntitlementSinkImpl(RoomDatabase db) {
        this.db = db;
        // Binds the premium flag to entitled and the id to id; with the default id of 1, each
        // insert overwrites the one row.
        connectionStateAdapter = new EntityInsertionAdapter<ConnectionState>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `premium_car` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConnectionState entity) {
                statement.bindLong(1, entity.purchased ? 1 : 0);
                statement.bindLong(2, entity.id);
            }
        };
        goldEntitlementAdapter = new EntityInsertionAdapter<GoldEntitlement>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `gold_status` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GoldEntitlement entity) {
                statement.bindLong(1, entity.enabled ? 1 : 0);
                statement.bindLong(2, entity.id);
            }
        };
    }

    @Override
    public LiveData<ConnectionState> getConnectionState() {
        // false: the query runs outside a transaction; Room computes the value again each time
        // premium_car changes while the LiveData is observed.
        return db.getInvalidationTracker().createLiveData(new String[]{"premium_car"}, false, () -> {
            Boolean entitled = readEntitled("SELECT entitled FROM premium_car LIMIT 1");
            return entitled == null ? null : new ConnectionState(entitled);
        });
    }

    @Override
    public LiveData<GoldEntitlement> getGoldStatus() {
        // Same pattern over gold_status, wrapping the flag in a GoldEntitlement.
        return db.getInvalidationTracker().createLiveData(new String[]{"gold_status"}, false, () -> {
            Boolean entitled = readEntitled("SELECT entitled FROM gold_status LIMIT 1");
            return entitled == null ? null : new GoldEntitlement(entitled);
        });
    }

    /**
     * The entitled flag of the table's row, or null when the table is empty.
     */
    private Boolean readEntitled(String sql) {
        try (Cursor cursor = db.query(sql, null)) {
            // Column 0 is entitled, and any nonzero value reads as true, e.g. 1 gives true and 0
            // gives false.
            return cursor.moveToFirst() ? (Boolean) (cursor.getInt(0) != 0) : null;
        }
    }
}
