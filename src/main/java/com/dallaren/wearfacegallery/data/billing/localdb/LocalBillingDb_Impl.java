package com.dallaren.wearfacegallery.data.billing.localdb;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import w.u.f;

import app.purchase.db.EntitlementStore;
import app.purchase.db.EntitlementStoreImpl;
import app.purchase.db.PurchaseChannel;
import app.purchase.db.PurchaseDao;
import app.data.billing.purchase.local.db.SkuDao;
import app.data.billing.purchase.local.db.SkuDao_Impl;

/**
 * LocalBillingDb.build() loads this class through its exact name and implicit no-arg constructor,
 * so keep both.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {

    /**
     * Volatile because the accessors below read these fields outside the lock.
     */
    public volatile PurchaseChannel purchaseDao;

    public volatile SkuDao skuDao;

    public volatile EntitlementStore entitlementDao;

    @Override
    public w.w.a.c e(w.u.a configuration) {
        // The first string is the same value a() writes into room_master_table; keep the two
        // identical whenever the schema changes.
        w.u.h delegate = new w.u.h(configuration,
                new w.u.h.a(1) {
                    @Override
                    public void a(w.w.a.b db) {
                        w.w.a.f.a _db = (w.w.a.f.a) db;
                        // IF NOT EXISTS lets this run against a file that already holds the table.
                        // Rows are keyed by sku, so there is one row per sku.
                        _db.m.execSQL(
                                "CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
                        // Only the autoincrement id is unique, so the same data text can be stored
                        // more than once.
                        _db.m.execSQL(
                                "CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
                        // gold_status and premium_car share one shape, keyed by an integer id.
                        _db.m.execSQL(
                                "CREATE TABLE IF NOT EXISTS `gold_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        _db.m.execSQL(
                                "CREATE TABLE IF NOT EXISTS `premium_car` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // The fixed id with INSERT OR REPLACE keeps room_master_table at one row
                        // however often this runs.
                        _db.m.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.m.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bbfa0cd4f0cb9d10fb703f6f9ea227d')");
                    }

                    @Override
                    public w.u.h.b b(w.w.a.b db) {
                        // Capacity 7 equals the table's column count. Each entry restates a CREATE
                        // TABLE column: name, type, true for NOT NULL, and 1 in fourth place only
                        // for the PRIMARY KEY column.
                        HashMap<String, w.u.o.c.a> columnsAugmentedSkuDetails = new HashMap<>(
                                7);
                        columnsAugmentedSkuDetails.put(
                                "canPurchase",
                                new w.u.o.c.a(
                                        "canPurchase",
                                        "INTEGER",
                                        true,
                                        0,
                                        null,
                                        1
                                )
                        );
                        columnsAugmentedSkuDetails.put("sku",
                                new w.u.o.c.a("sku", "TEXT", true, 1, null,
                                        1));
                        columnsAugmentedSkuDetails.put("type",
                                new w.u.o.c.a("type", "TEXT", false, 0, null,
                                        1));
                        columnsAugmentedSkuDetails.put(
                                "price",
                                new w.u.o.c.a(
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
                                new w.u.o.c.a(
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
                                new w.u.o.c.a(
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
                                new w.u.o.c.a(
                                        "originalJson",
                                        "TEXT",
                                        false,
                                        0,
                                        null,
                                        1
                                )
                        );
                        // a() declares no foreign keys or indices, so these sets stay empty;
                        // adding one there needs a matching entry here.
                        HashSet<w.u.o.c.b> foreignKeysAugmentedSkuDetails = new HashSet<>(
                                0);
                        HashSet<w.u.o.c.d> indicesAugmentedSkuDetails = new HashSet<>(
                                0);
                        w.u.o.c infoAugmentedSkuDetails = new w.u.o.c(
                                "AugmentedSkuDetails",
                                columnsAugmentedSkuDetails,
                                foreignKeysAugmentedSkuDetails,
                                indicesAugmentedSkuDetails
                        );
                        w.u.o.c existingAugmentedSkuDetails = w.u.o.c.a(
                                db,
                                "AugmentedSkuDetails"
                        );
                        // The message names the table's entity class and prints both descriptions
                        // to show what differs.
                        if (!infoAugmentedSkuDetails.equals(existingAugmentedSkuDetails)) {
                            return new w.u.h.b(false,
                                    "AugmentedSkuDetails(com.dallaren.wearfacegallery.data.billing.localdb.AugmentedSkuDetails).\n"
                                            + " Expected:\n" + infoAugmentedSkuDetails
                                            + "\n"
                                            + " Found:\n" + existingAugmentedSkuDetails);
                        }
                        // Capacity 2 matches id and data; id is both NOT NULL and the primary key.
                        HashMap<String, w.u.o.c.a> columnsPurchaseTable = new HashMap<>(
                                2);
                        columnsPurchaseTable.put("id",
                                new w.u.o.c.a("id", "INTEGER", true, 1, null,
                                        1));
                        columnsPurchaseTable.put("data",
                                new w.u.o.c.a("data", "TEXT", true, 0, null,
                                        1));
                        HashSet<w.u.o.c.b> foreignKeysPurchaseTable = new HashSet<>(
                                0);
                        HashSet<w.u.o.c.d> indicesPurchaseTable = new HashSet<>(
                                0);
                        w.u.o.c infoPurchaseTable = new w.u.o.c("purchase_table",
                                columnsPurchaseTable,
                                foreignKeysPurchaseTable, indicesPurchaseTable);
                        w.u.o.c existingPurchaseTable = w.u.o.c.a(db,
                                "purchase_table");
                        if (!infoPurchaseTable.equals(existingPurchaseTable)) {
                            return new w.u.h.b(false,
                                    "purchase_table(com.dallaren.wearfacegallery.data.billing.localdb.CachedPurchase).\n"
                                            + " Expected:\n" + infoPurchaseTable + "\n"
                                            + " Found:\n" + existingPurchaseTable);
                        }
                        HashMap<String, w.u.o.c.a> columnsGoldStatus = new HashMap<>(2);
                        columnsGoldStatus.put("entitled",
                                new w.u.o.c.a("entitled", "INTEGER", true, 0, null,
                                        1));
                        columnsGoldStatus.put("id",
                                new w.u.o.c.a("id", "INTEGER", true, 1, null,
                                        1));
                        HashSet<w.u.o.c.b> foreignKeysGoldStatus = new HashSet<>(0);
                        HashSet<w.u.o.c.d> indicesGoldStatus = new HashSet<>(0);
                        w.u.o.c infoGoldStatus = new w.u.o.c("gold_status", columnsGoldStatus,
                                foreignKeysGoldStatus,
                                indicesGoldStatus);
                        w.u.o.c existingGoldStatus = w.u.o.c.a(db, "gold_status");
                        if (!infoGoldStatus.equals(existingGoldStatus)) {
                            return new w.u.h.b(false,
                                    "gold_status(com.dallaren.wearfacegallery.data.billing.localdb.GoldStatus).\n"
                                            + " Expected:\n" + infoGoldStatus
                                            + "\n"
                                            + " Found:\n" + existingGoldStatus);
                        }
                        HashMap<String, w.u.o.c.a> columnsPremiumCar = new HashMap<>(2);
                        columnsPremiumCar.put("entitled",
                                new w.u.o.c.a("entitled", "INTEGER", true, 0, null,
                                        1));
                        columnsPremiumCar.put("id",
                                new w.u.o.c.a("id", "INTEGER", true, 1, null,
                                        1));
                        HashSet<w.u.o.c.b> foreignKeysPremiumCar = new HashSet<>(0);
                        HashSet<w.u.o.c.d> indicesPremiumCar = new HashSet<>(0);
                        w.u.o.c infoPremiumCar = new w.u.o.c("premium_car", columnsPremiumCar,
                                foreignKeysPremiumCar,
                                indicesPremiumCar);
                        w.u.o.c existingPremiumCar = w.u.o.c.a(db, "premium_car");
                        if (!infoPremiumCar.equals(existingPremiumCar)) {
                            return new w.u.h.b(false,
                                    "premium_car(com.dallaren.wearfacegallery.data.billing.localdb.PremiumCar).\n"
                                            + " Expected:\n" + infoPremiumCar
                                            + "\n"
                                            + " Found:\n" + existingPremiumCar);
                        }
                        // Reached only when all four tables matched.
                        return new w.u.h.b(true, null);
                    }
                }, "4bbfa0cd4f0cb9d10fb703f6f9ea227d",
                "358306b4fe3da78d4b6069ee02abba51");
        Context context = configuration.b;
        String name = configuration.c;
        // Rejects a null context before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException(
                    "Must set a non-null context to create the configuration.");
        }
        w.w.a.c.b sqliteConfig = new w.w.a.c.b(context, name, delegate);
        return configuration.a.a(sqliteConfig);
    }

    @Override
    public f d() {
        // There are no shadow or view tables. The four names must match the tables created in a();
        // room_master_table is left out.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new f(this, shadowTables, viewTables, "AugmentedSkuDetails",
                "purchase_table", "gold_status", "premium_car");
    }

    /**
     * Lazy, double-checked creation gives one SkuDao_Impl per database, and once the field is set
     * the lock is skipped.
     */
    @Override
    public SkuDao skuDao() {
        if (skuDao != null) {
            return skuDao;
        } else {
            synchronized (this) {
                if (skuDao == null) {
                    skuDao = new SkuDao_Impl(this);
                }
                return skuDao;
            }
        }
    }

    /**
     * Same pattern as skuDao(): one PurchaseDao per database.
     */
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
     * Same pattern: one EntitlementStoreImpl per database.
     */
    @Override
    public EntitlementStore entitlementDao() {
        if (entitlementDao != null) {
            return entitlementDao;
        } else {
            synchronized (this) {
                if (entitlementDao == null) {
                    entitlementDao = new EntitlementStoreImpl(this);
                }
                return entitlementDao;
            }
        }
    }
}
