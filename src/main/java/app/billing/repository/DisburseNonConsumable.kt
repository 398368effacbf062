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
    // Runs on the IO dispatcher in a new scope with its own Job, so this call returns at once and
    // the database work happens off the caller's thread. Nothing here keeps or cancels that scope.
    CoroutineScope(Job() + Dispatchers.IO).launch {
        when (purchase.sku) {
            "premium_user" -> {
                val premiumUser = ConnectionState(true)
                updateEntitlement(premiumUser)

                database.entitlementStore().setEntitled(
                    purchase.sku,
                    !premiumUser.enabled
                )
                // Then remove the purchase information preserved
                database.purchaseChannel().removePurchase(purchase)
            }
            "gold_monthly" -> {
                val goldUser = GoldEntitlement(true)

                // Update the entitlement, state
                updateEntitlement(goldUser)

                // Update the flag of the purchased SKU
                database.entitlementStore().setEntitled(
                    purchase.sku,
                    !goldUser.enabled
                )

                // Update the flag of the other SKUs
                for (sku in BillingRepository.Skus.ALL) {
                    // We've dealt with this purchase, skip
                    if (sku == purchase.sku) {
                        continue
                    }
                    database.entitlementStore().setEntitled(
                        sku,
                        goldUser.enabled
                    )
                }

                database.purchaseChannel().removePurchase(purchase)
            }
            else -> {
                // Other SKUs grant nothing, but every branch still ends by removing the stored
                // purchase.
                database.purchaseChannel().removePurchase(purchase)
            }
        }
    }
}
