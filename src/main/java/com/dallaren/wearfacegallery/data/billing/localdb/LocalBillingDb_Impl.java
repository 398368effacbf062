/*
 * Concrete Room database behind LocalBillingDb, loaded by name from LocalBillingDb.build. It
 * declares four tables at schema version 1 and creates them in a new file. When asked, it checks
 * that existing tables have exactly the expected columns. It registers the tables with the
 * invalidation tracker, can empty them in one transaction, and hands out one lazily built
 * data-access object per accessor. Room drives the delegate in createOpenHelper: createAllTables
 * and onCreate run for a new file, onOpen runs on every open, and onValidateSchema runs when Room
 * compares the file with the expected layout.
 */
package com.dallaren.wearfacegallery.data.billing.localdb;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.purchase.db.EntitlementSink;
import app.purchase.db.EntitlementSinkImpl;
import app.purchase.db.EntitlementStore;
import app.purchase.db.EntitlementStoreImpl;
import app.purchase.db.PurchaseChannel;
import app.purchase.db.PurchaseDao;

/**
 * Must keep a public no-argument constructor, because LocalBillingDb.build creates it with
 * newInstance; the implicit one serves.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {

    /**
     * Each cached accessor result starts null and is set once, inside a lock on this database. The
     * volatile fields let the unlocked first read in an accessor see an object another thread has
     * finished building.
     */
    public volatile PurchaseChannel purchaseDao;

    /**
     * Set by skuDao() on its first call and returned unchanged afterwards.
     */
    public volatile EntitlementStore skuDao;

    /**
     * Set by entitlementDao() on its first call and never reset.
     */
    public volatile EntitlementSink entitlementDao;

    /**
     * Builds the SQLite helper Room uses to open the file. RoomOpenHelper wraps the delegate below
     * together with the identity hash and a legacy hash. On open, Room compares the hash stored in
     * room_master_table with these two and refuses a file whose hash matches neither.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string is the same value createAllTables() writes into room_master_table; keep the two
        // identical whenever the schema changes.
        RoomOpenHelper delegate = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        SupportSQLiteDatabase _db = db;
                        // sku is the primary key, so the table holds at most one row per sku. Only
                        // canPurchase and sku are NOT NULL.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
                        // AUTOINCREMENT gives each new row an id larger than any used before, even
                        // after rows are deleted.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
                        // id is the primary key and entitled is required, so each id has one row.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `gold_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // Same column layout as gold_status, but stored and validated as a
                        // separate table.
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `premium_car` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so writing
                        // the hash again overwrites it rather than adding a duplicate.
                        _db.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bbfa0cd4f0cb9d10fb703f6f9ea227d')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                        db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
                        db.execSQL("DROP TABLE IF EXISTS `gold_status`");
                        db.execSQL("DROP TABLE IF EXISTS `premium_car`");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        if (mCallbacks != null) {
                            for (RoomDatabase.Callback callback : mCallbacks) {
                                callback.onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Without these two the invalidation tracker never starts and LiveData
                        // queries never refresh.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        // Same null guard as in onCreate; the callbacks see the database only
                        // after it is stored and the tracker is set up.
                        if (mCallbacks != null) {
                            for (RoomDatabase.Callback callback : mCallbacks) {
                                callback.onOpen(db);
                            }
                        }
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // The capacity of 7 matches the seven columns in the CREATE statement.
                        // Every column there needs an entry here, or equals fails.
                        HashMap<String, TableInfo.Column> columnsAugmentedSkuDetails = new HashMap<>(
                                7);
                        // The Column arguments are the name, the declared type, the NOT NULL flag,
                        // the position in the primary key (0 for none), the default value (none
                        // here), and a last argument set to 1 for every column.
                        columnsAugmentedSkuDetails.put(
                                "canPurchase",
                                new TableInfo.Column(
                                        "canPurchase",
                                        "INTEGER",
                                        true,
                                        0,
                                        null,
                                        1
                                )
                        );
                        // Primary-key position 1 mirrors PRIMARY KEY(`sku`), and the true flag
                        // mirrors NOT NULL.
                        columnsAugmentedSkuDetails.put("sku",
                                new TableInfo.Column("sku", "TEXT", true, 1, null,
                                        1));
                        // The false flag matches type being declared TEXT without NOT NULL. The
                        // same holds for price, title, description and originalJson below.
                        columnsAugmentedSkuDetails.put("type",
                                new TableInfo.Column("type", "TEXT", false, 0, null,
                                        1));
                        columnsAugmentedSkuDetails.put(
                                "price",
                                new TableInfo.Column(
                                        "price",
                                        "TEXT",
                                        false,
                                        0,
                                        null,
                                        1
                                )
                        );
                        columnsAugmentedSkuDetails.put(
                                "title",
                                new TableInfo.Column(
                                        "title",
                                        "TEXT",
                                        false,
                                        0,
                                        null,
                                        1
                                )
                        );
                        columnsAugmentedSkuDetails.put(
                                "description",
                                new TableInfo.Column(
                                        "description",
                                        "TEXT",
                                        false,
                                        0,
                                        null,
                                        1
                                )
                        );
                        columnsAugmentedSkuDetails.put(
                                "originalJson",
                                new TableInfo.Column(
                                        "originalJson",
                                        "TEXT",
                                        false,
                                        0,
                                        null,
                                        1
                                )
                        );
                        // createAllTables() declares no foreign keys or indices, so these sets stay empty;
                        // adding one there needs a matching entry here.
                        HashSet<TableInfo.ForeignKey> foreignKeysAugmentedSkuDetails = new HashSet<>(
                                0);
                        HashSet<TableInfo.Index> indicesAugmentedSkuDetails = new HashSet<>(
                                0);
                        TableInfo infoAugmentedSkuDetails = new TableInfo(
                                "AugmentedSkuDetails",
                                columnsAugmentedSkuDetails,
                                foreignKeysAugmentedSkuDetails,
                                indicesAugmentedSkuDetails
                        );
                        // Reads the live description of the table from the file, and equals
                        // compares it with the expected one.
                        TableInfo existingAugmentedSkuDetails = TableInfo.read(
                                db,
                                "AugmentedSkuDetails"
                        );
                        if (!infoAugmentedSkuDetails.equals(existingAugmentedSkuDetails)) {
                            // The text in parentheses is fixed message text naming a class; only
                            // the table comparison decides the result.
                            return new RoomOpenHelper.ValidationResult(false,
                                    "AugmentedSkuDetails(com.dallaren.wearfacegallery.data.billing.localdb.AugmentedSkuDetails).\n"
                                            + " Expected:\n" + infoAugmentedSkuDetails
                                            + "\n"
                                            + " Found:\n" + existingAugmentedSkuDetails);
                        }
                        HashMap<String, TableInfo.Column> columnsPurchaseTable = new HashMap<>(
                                2);
                        // id is NOT NULL with primary-key position 1, matching its INTEGER PRIMARY
                        // KEY definition.
                        columnsPurchaseTable.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1, null,
                                        1));
                        // data is NOT NULL and not part of the key.
                        columnsPurchaseTable.put("data",
                                new TableInfo.Column("data", "TEXT", true, 0, null,
                                        1));
                        HashSet<TableInfo.ForeignKey> foreignKeysPurchaseTable = new HashSet<>(
                                0);
                        HashSet<TableInfo.Index> indicesPurchaseTable = new HashSet<>(
                                0);
                        TableInfo infoPurchaseTable = new TableInfo("purchase_table",
                                columnsPurchaseTable,
                                foreignKeysPurchaseTable, indicesPurchaseTable);
                        TableInfo existingPurchaseTable = TableInfo.read(db,
                                "purchase_table");
                        if (!infoPurchaseTable.equals(existingPurchaseTable)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "purchase_table(com.dallaren.wearfacegallery.data.billing.localdb.CachedPurchase).\n"
                                            + " Expected:\n" + infoPurchaseTable + "\n"
                                            + " Found:\n" + existingPurchaseTable);
                        }
                        // gold_status and premium_car use identical column maps, but each is
                        // compared with its own table, so one can pass while the other fails.
                        HashMap<String, TableInfo.Column> columnsGoldStatus = new HashMap<>(2);
                        columnsGoldStatus.put("entitled",
                                new TableInfo.Column("entitled", "INTEGER", true, 0, null,
                                        1));
                        columnsGoldStatus.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1, null,
                                        1));
                        HashSet<TableInfo.ForeignKey> foreignKeysGoldStatus = new HashSet<>(0);
                        HashSet<TableInfo.Index> indicesGoldStatus = new HashSet<>(0);
                        TableInfo infoGoldStatus = new TableInfo("gold_status", columnsGoldStatus,
                                foreignKeysGoldStatus,
                                indicesGoldStatus);
                        TableInfo existingGoldStatus = TableInfo.read(db, "gold_status");
                        if (!infoGoldStatus.equals(existingGoldStatus)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "gold_status(com.dallaren.wearfacegallery.data.billing.localdb.GoldStatus).\n"
                                            + " Expected:\n" + infoGoldStatus
                                            + "\n"
                                            + " Found:\n" + existingGoldStatus);
                        }
                        HashMap<String, TableInfo.Column> columnsPremiumCar = new HashMap<>(2);
                        columnsPremiumCar.put("entitled",
                                new TableInfo.Column("entitled", "INTEGER", true, 0, null,
                                        1));
                        columnsPremiumCar.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1, null,
                                        1));
                        HashSet<TableInfo.ForeignKey> foreignKeysPremiumCar = new HashSet<>(0);
                        HashSet<TableInfo.Index> indicesPremiumCar = new HashSet<>(0);
                        TableInfo infoPremiumCar = new TableInfo("premium_car", columnsPremiumCar,
                                foreignKeysPremiumCar,
                                indicesPremiumCar);
                        TableInfo existingPremiumCar = TableInfo.read(db, "premium_car");
                        if (!infoPremiumCar.equals(existingPremiumCar)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "premium_car(com.dallaren.wearfacegallery.data.billing.localdb.PremiumCar).\n"
                                            + " Expected:\n" + infoPremiumCar
                                            + "\n"
                                            + " Found:\n" + existingPremiumCar);
                        }
                        // Reached only after all four comparisons succeed.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "4bbfa0cd4f0cb9d10fb703f6f9ea227d",
                "358306b4fe3da78d4b6069ee02abba51");
        // Takes the context and file name Room was given. With LocalBillingDb.build, these are the
        // application context and "purchase_db".
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException(
                    "Must set a non-null context to create the configuration.");
        }
        // The helper gets the RoomOpenHelper as its callback, which is how createAllTables, onOpen
        // and the schema check get called.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(delegate).build();
        // The factory also comes from the configuration; build supplies a
        // FrameworkSQLiteOpenHelperFactory.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables. The four names must match the tables created in createAllTables();
        // room_master_table is left out.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Writes to the listed tables notify observers of queries that read them; a table left off
        // this list would never trigger a refresh.
        return new InvalidationTracker(this, shadowTables, viewTables, "AugmentedSkuDetails",
                "purchase_table", "gold_status", "premium_car");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `AugmentedSkuDetails`");
            db.execSQL("DELETE FROM `purchase_table`");
            db.execSQL("DELETE FROM `gold_status`");
            db.execSQL("DELETE FROM `premium_car`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Lazy, double-checked creation gives one EntitlementStoreImpl per database, and once the field is set
     * the lock is skipped.
     */
    @Override
    public EntitlementStore skuDao() {
        if (skuDao != null) {
            return skuDao;
        } else {
            // The lock is this database object, shared by all three accessors, so first calls to
            // different accessors also wait for each other.
            synchronized (this) {
                if (skuDao == null) {
                    skuDao = new EntitlementStoreImpl(this);
                }
                return skuDao;
            }
        }
    }

    @Override
    public PurchaseChannel purchaseDao() {
        if (purchaseDao != null) {
            return purchaseDao;
        } else {
            synchronized (this) {
                if (purchaseDao == null) {
                    purchaseDao = new PurchaseDao(this);
                }
                return purchaseDao;
            }
        }
    }

    /**
     * Same pattern: one EntitlementSinkImpl per database.
     */
    @Override
    public EntitlementSink entitlementDao() {
        if (entitlementDao != null) {
            return entitlementDao;
        } else {
            synchronized (this) {
                if (entitlementDao == null) {
                    entitlementDao = new EntitlementSinkImpl(this);
                }
                return entitlementDao;
            }
        }
    }
}
