package app.purchase.db;

/**
 * The cached SKU details (table AugmentedSkuDetails). EntitlementStoreImpl implements it;
 * BillingUtils.cacheSkuDetails writes the details.
 */
public interface EntitlementStore {
    /**
     * Sets whether the SKU can be bought, adding a row for an SKU not cached yet.
     */
    void setEntitled(String sku, boolean enabled);
}
