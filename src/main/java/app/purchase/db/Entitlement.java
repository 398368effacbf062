/*
 * Shared key field of both single-row entitlement types.
 */
package app.purchase.db;

/**
 * A row of an entitlement table (premium_car, gold_status). Each table holds one row, so every
 * entitlement carries the same id and a new write replaces the old row.
 */
public abstract class Entitlement {
    public int id = 1;
}
