/*
 * Keeps billing state in a local database fed by the Play billing client:
 * startDataSourceConnections opens both, and a successful setup queries SKU details and owned
 * purchases. Details are cached row by row, and each purchased item is saved, acknowledged when
 * needed and then disbursed into an entitlement row. Database writes run on one background
 * executor. The LiveData fields only read the database and are built on first use, so
 * startDataSourceConnections must come before them.
 */
package app.billing.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dallaren.wearfacegallery.data.billing.localdb.LocalBillingDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.image.glide.BillingUtils;
import app.purchase.db.ConnectionState;
import app.purchase.db.Entitlement;
import app.purchase.db.GoldEntitlement;
import app.purchase.db.PurchaseEntity;
import app.watch.face.data.billing.db.AugmentedSkuDetails;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.SkuDetailsLiveDataProvider;

/**
 * Connects the Play billing client, caches the SKU details and the purchases in LocalBillingDb and
 * grants what an acknowledged purchase entitles (DisburseNonConsumable.kt). The LiveData here read
 * the database.
 */
public final class BillingRepository implements PurchasesUpdatedListener,
        BillingClientStateListener {
    private static final String TAG = "BillingRepository";

    public final Context context;
    /**
     * Both stay null until startDataSourceConnections runs, and every query and write below
     * dereferences them.
     */
    public LocalBillingDb localDb;
    public BillingClient playStoreBillingClient;

    /**
     * Room refuses database work on the main thread, where the billing client answers.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    /**
     * Each Lazy builds its LiveData on the first getValue and returns that same instance
     * afterwards; the two SKU lists share one provider type and differ only in its first argument.
     */
    public final Lazy<LiveData<List<? extends AugmentedSkuDetails>>> inappSkuDetailsListLiveData =
            LazyKt.lazy(new SkuDetailsLiveDataProvider(0, this));
    public final Lazy<LiveData<List<? extends AugmentedSkuDetails>>> subsSkuDetailsListLiveData =
            LazyKt.lazy(new SkuDetailsLiveDataProvider(1, this));
    /**
     * Reads localDb when first evaluated, so it needs startDataSourceConnections to have run
     * already.
     */
    public final Lazy<LiveData<ConnectionState>> connectionStateLiveData =
            LazyKt.lazy(() -> localDb.entitlementDao().getConnectionState());
    public final Lazy<LiveData<GoldEntitlement>> goldStatusLiveData =
            LazyKt.lazy(() -> localDb.entitlementDao().getGoldStatus());
    public final Lazy<LiveData<List<PurchaseEntity>>> purchasesLiveData =
            LazyKt.lazy(() -> localDb.purchaseDao().getPurchases());

    public BillingRepository(Context context) {
        this.context = context;
    }

    public static LocalBillingDb getDb(BillingRepository repository) {
        return repository.localDb;
    }

    public void startDataSourceConnections() {
        localDb = LocalBillingDb.companion.getInstance(context);
        // The client holds the application context rather than the one passed in, and it reports
        // purchase changes to onPurchasesUpdated of this repository.
        playStoreBillingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        connectToPlayBillingService();
    }

    public void endDataSourceConnections() {
        playStoreBillingClient.endConnection();
    }

    /**
     * Starts connecting unless the client is ready; true when it started.
     */
    private boolean connectToPlayBillingService() {
        if (!playStoreBillingClient.isReady()) {
            playStoreBillingClient.startConnection(this);
            return true;
        }
        return false;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " "
                + billingResult.getDebugMessage());
        // Any other response leaves the cached rows as they were; only a later disconnect, reload
        // or purchase update starts another attempt.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
            queryPurchasesAsync();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // Reconnecting with this same listener means a successful setup queries SKU details and
        // purchases again.
        connectToPlayBillingService();
    }

    /**
     * Asks for the SKU details again, connecting first when the client is not ready (the setup
     * then queries them).
     */
    public void reload() {
        // Example: when the client is ready, connecting returns false and the details are queried
        // at once; when it is not, connecting returns true and onBillingSetupFinished queries them
        // later.
        if (!connectToPlayBillingService()) {
            querySkuDetails();
        }
    }

    private void querySkuDetails() {
        // Two independent requests; their answers can arrive in either order, and each caches only
        // its own type.
        querySkuDetailsAsync(BillingClient.SkuType.INAPP, Skus.INAPP_SKUS);
        querySkuDetailsAsync(BillingClient.SkuType.SUBS, Skus.SUBS_SKUS);
    }

    private void querySkuDetailsAsync(String skuType, List<String> skuList) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(skuType)
                .build();
        // The list is handed to diskIO, so the caching runs after the callback returns and in the
        // order of submission.
        playStoreBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {
                // An empty list passes the check and writes nothing; nothing here deletes rows for
                // SKUs the store no longer returns.
                diskIO.execute(() -> {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        BillingUtils.cacheSkuDetails(localDb.skuDao(), skuDetails);
                    }
                });
            } else {
                Log.w(TAG, "querySkuDetailsAsync: " + billingResult.getResponseCode() + " "
                        + billingResult.getDebugMessage());
            }
        });
    }

    public void queryPurchasesAsync() {
        // One listener serves both types, so each answer is processed as its own batch; a non-OK
        // answer is dropped without a log.
        PurchasesResponseListener listener = (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                processPurchases(purchases);
            }
        };
        playStoreBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, listener);
        playStoreBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
        // OK with a null list does nothing; any response besides OK and ITEM_ALREADY_OWNED, such
        // as a user cancel, is only logged.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item is read again from the store, so its purchase is saved and
            // then acknowledged or disbursed like a new one.
            queryPurchasesAsync();
        }
    }

    /**
     * Saves each completed purchase (pending ones grant nothing yet); an acknowledged one is
     * disbursed, any other is acknowledged first.
     */
    public void processPurchases(List<Purchase> purchases) {
        // Runs on the single disk thread, so two batches never interleave.
        diskIO.execute(() -> {
            for (Purchase purchase : purchases) {
                // Pending purchases are neither saved nor acknowledged; they are handled only when
                // a later update or query reports them as purchased.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // Saved before acknowledging, so the row exists even when the acknowledgement
                // fails.
                BillingUtils.savePurchases(localDb.purchaseDao(), purchase);
                if (purchase.isAcknowledged()) {
                    DisburseNonConsumableKt.disburseNonConsumableEntitlement(this, purchase);
                } else {
                    acknowledgeNonConsumablePurchase(purchase);
                }
            }
        });
    }

    /**
     * Disbursement waits for OK; on failure the purchase stays unacknowledged, so the next query
     * that reports it runs this again.
     */
    private void acknowledgeNonConsumablePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        playStoreBillingClient.acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                DisburseNonConsumableKt.disburseNonConsumableEntitlement(this, purchase);
            } else {
                Log.d(TAG, "acknowledgePurchase: " + billingResult.getResponseCode());
            }
        });
    }

    /**
     * Stores the entitlement; called off the main thread.
     */
    public void updateEntitlement(Entitlement entitlement) {
        // Writes through the entitlement DAO of localDb, so startDataSourceConnections must have
        // run.
        BillingUtils.writeEntitlements(localDb.entitlementDao(), entitlement);
    }

    /**
     * The SKUs sold: premium_user is a one-time product, gold_monthly a subscription.
     */
    public static final class Skus {
        public static final Skus INSTANCE = new Skus();

        public static final List<String> INAPP_SKUS = Collections.singletonList("premium_user");
        public static final List<String> SUBS_SKUS = Collections.singletonList("gold_monthly");
        public static final List<String> ALL;

        static {
            // Static initializers run in textual order, so both lists already exist here; ALL
            // holds premium_user then gold_monthly and rejects changes.
            List<String> all = new ArrayList<>(INAPP_SKUS);
            all.addAll(SUBS_SKUS);
            ALL = Collections.unmodifiableList(all);
        }

        private Skus() {
        }
    }
}
