/*
 * Carries the gold flag that EntitlementSinkImpl binds as 1 or 0 and reads back; id comes from
 * Entitlement.
 */
package app.purchase.db;

/**
 * The gold subscription entitlement, kept in the gold_status table. enabled is its entitled
 * column.
 */
public final class GoldEntitlement extends Entitlement {
    public final boolean enabled;

    public GoldEntitlement(boolean enabled) {
        this.enabled = enabled;
    }
}
