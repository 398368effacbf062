/*
 * Inherits call and read unchanged, so subscription rows are decoded exactly like in-app rows;
 * only the query passed in differs.
 */
package app.watch.face.data.billing.db;

import androidx.room.RoomSQLiteQuery;

import app.purchase.db.EntitlementStoreImpl;

/**
 * The subscription rows of AugmentedSkuDetails: read like InAppSkuDetailsQuery; the query it is
 * given picks type 'subs'.
 */
public final class SubscriptionSkuDetailsQuery extends InAppSkuDetailsQuery {
    public SubscriptionSkuDetailsQuery(EntitlementStoreImpl store, RoomSQLiteQuery query) {
        super(store, query);
    }
}
