/*
 * Pairs a billing Purchase with its row id; the purchase is fixed at construction, while id is set
 * afterwards.
 */
package app.purchase.db;

import com.android.billingclient.api.Purchase;

/**
 * A row of purchase_table: one purchase, stored by PurchaseConverter in the data column.
 */
public final class PurchaseEntity {
    /**
     * 0 until the row is saved; the table then assigns it.
     */
    public long id;
    public final Purchase purchase;

    public PurchaseEntity(Purchase purchase) {
        this.purchase = purchase;
    }
}
