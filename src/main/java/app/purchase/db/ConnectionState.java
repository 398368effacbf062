/*
 * Carries the premium flag that EntitlementSinkImpl binds as 1 or 0 and reads back from
 * premium_car.
 */
package app.purchase.db;

/**
 * The premium entitlement, kept in the premium_car table. purchased is its entitled column.
 */
public final class ConnectionState extends Entitlement {
    public final boolean purchased;

    public ConnectionState(boolean purchased) {
        this.purchased = purchased;
    }
}
