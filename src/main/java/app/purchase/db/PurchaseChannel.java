/*
 * Declares the two operations on stored purchases besides saving: watching the whole list and
 * removing one purchase.
 */
package app.purchase.db;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The stored purchases (purchase_table). PurchaseDao implements it; BillingUtils.savePurchases
 * writes new rows.
 */
public interface PurchaseChannel {
    LiveData<List<PurchaseEntity>> getPurchases();

    void removePurchase(Purchase purchase);
}
