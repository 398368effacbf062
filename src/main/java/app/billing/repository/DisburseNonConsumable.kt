/*
 * Applies a non-consumable purchase on a new IO coroutine, choosing the branch by the purchase's
 * first SKU. Each known SKU records an entitlement object through updateEntitlement, writes SKU
 * entitled flags through skuDao, and then removes the stored purchase. The function returns at
 * once, and the scope has its own Job, so the work is not cancelled with any caller's scope. A
 * purchase with any other first SKU is only removed.
 */
package app.billing.repository

import app.purchase.db.ConnectionState
import app.purchase.db.GoldEntitlement
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Disburse non-consumable entitlement
 */
fun BillingRepository.disburseNonConsumableEntitlement(purchase: Purchase) {
    // Only the first SKU is read; an empty skus list throws IndexOutOfBoundsException inside the
    // coroutine.
    CoroutineScope(Job() + Dispatchers.IO).launch {
        when (purchase.skus[0]) {
            "premium_user" -> {
                val premiumUser = ConnectionState(true)
                updateEntitlement(premiumUser)

                localDb.skuDao().setEntitled(
                    purchase.skus[0],
                    !premiumUser.purchased
                )
                // Then remove the purchase information preserved
                localDb.purchaseDao().removePurchase(purchase)
            }
            "gold_monthly" -> {
                val goldUser = GoldEntitlement(true)

                // Update the entitlement, state
                updateEntitlement(goldUser)

                // Update the flag of the purchased SKU
                localDb.skuDao().setEntitled(
                    purchase.skus[0],
                    !goldUser.enabled
                )

                // Update the flag of the other SKUs
                for (sku in BillingRepository.Skus.ALL) {
                    // We've dealt with this purchase, skip
                    if (sku == purchase.skus[0]) {
                        continue
                    }
                    localDb.skuDao().setEntitled(
                        sku,
                        goldUser.enabled
                    )
                }

                // The purchase is removed last, so it stays stored if any DAO call above throws.
                localDb.purchaseDao().removePurchase(purchase)
            }
            else -> {
                localDb.purchaseDao().removePurchase(purchase)
            }
        }
    }
}
