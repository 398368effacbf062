/*
 * Supplies, on demand, a Room LiveData list of AugmentedSkuDetails rows for one product type: mode
 * 0 selects rows of type 'inapp' and mode 1 rows of type 'subs'. Each call first makes sure the
 * BillingRepository target has a local database, creating it from the repository's context through
 * LocalBillingDb.companion.getInstance when localDb is null. It then gets the sku DAO from
 * BillingRepository.getDb and builds the LiveData on it. Any other mode raises a
 * NullPointerException through throw null.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.dallaren.wearfacegallery.data.billing.localdb.LocalBillingDb;

import app.billing.repository.BillingRepository;
import app.watch.face.data.billing.db.AugmentedSkuDetails;
import app.purchase.db.EntitlementStoreImpl;
import app.watch.face.data.billing.db.InAppSkuDetailsQuery;
import app.watch.face.data.billing.db.SubscriptionSkuDetailsQuery;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SkuDetailsLiveDataProvider extends Lambda<LiveData<List<? extends AugmentedSkuDetails>>> implements Function0<LiveData<List<? extends AugmentedSkuDetails>>> {
    // 0 loads in-app products, 1 loads subscriptions.
    public final int mode;
    public final Object target;

    public SkuDetailsLiveDataProvider(final int i, final Object obj) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final LiveData<List<? extends AugmentedSkuDetails>> invoke() {
        // i starts at 1 and drops to 0 only when localDb is null, so getInstance runs only while
        // localDb is still unset.
        int i = 1;
        switch (this.mode) {
            case 0:
                BillingRepository billingRepository = (BillingRepository) this.target;
                if (billingRepository.localDb == null) {
                    i = 0;
                }
                if (i == 0) {
                    billingRepository.localDb = LocalBillingDb.companion.getInstance(billingRepository.context);
                }
                EntitlementStoreImpl entitlementStore = (EntitlementStoreImpl) BillingRepository.getDb((BillingRepository) this.target).skuDao();
                // Fails fast with a NullPointerException if skuDao() returned null, since the cast
                // alone lets null through.
                Objects.requireNonNull(entitlementStore);
                // The second argument is the number of bind arguments; the SQL has no
                // placeholders, so it is 0.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
                // The LiveData watches the AugmentedSkuDetails table through Room's invalidation
                // tracker and re-runs the query object whenever that table changes; false means
                // the query is not wrapped in a transaction.
                return entitlementStore.db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new InAppSkuDetailsQuery(entitlementStore, query));
            case 1:
                BillingRepository billingRepository2 = (BillingRepository) this.target;
                if (billingRepository2.localDb == null) {
                    i = 0;
                }
                if (i == 0) {
                    billingRepository2.localDb = LocalBillingDb.companion.getInstance(billingRepository2.context);
                }
                EntitlementStoreImpl entitlementStore2 = (EntitlementStoreImpl) BillingRepository.getDb((BillingRepository) this.target).skuDao();
                Objects.requireNonNull(entitlementStore2);
                RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'subs'", 0);
                return entitlementStore2.db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new SubscriptionSkuDetailsQuery(entitlementStore2, query2));
            default:
                throw null;
        }
    }
}
