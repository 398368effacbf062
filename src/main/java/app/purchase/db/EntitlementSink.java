package app.purchase.db;

import androidx.lifecycle.LiveData;

/**
 * The entitlements (tables premium_car and gold_status). EntitlementSinkImpl implements it;
 * BillingUtils.writeEntitlements writes them.
 */
public interface EntitlementSink {
    /**
     * The premium entitlement, null while none has been written.
     */
    LiveData<ConnectionState> getConnectionState();

    /**
     * The gold entitlement, null while none has been written.
     */
    LiveData<GoldEntitlement> getGoldStatus();
}
