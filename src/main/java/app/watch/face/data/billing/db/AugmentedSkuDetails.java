/*
 * Immutable row value: EntitlementStoreImpl binds its fields as the insert's seven columns, and
 * InAppSkuDetailsQuery.read rebuilds it from a cursor by column name.
 */
package app.watch.face.data.billing.db;

/**
 * A row of the AugmentedSkuDetails table: an SKU's details from the billing client (originalJson
 * rebuilds them) and whether the SKU can be bought now.
 */
public final class AugmentedSkuDetails {
    /**
     * Stored as 1 or 0 and read back as true for any nonzero value.
     */
    public final boolean canPurchase;
    public final String sku;
    public final String type;
    public final String price;
    public final String title;
    public final String description;
    public final String originalJson;

    public AugmentedSkuDetails(boolean canPurchase, String sku, String type, String price,
            String title, String description, String originalJson) {
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
    }
}
