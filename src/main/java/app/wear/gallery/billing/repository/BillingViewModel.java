/*
 * Creates its own BillingRepository, opens its connections at construction and closes the billing
 * client when the view model is cleared, exposing three of the repository's LiveData.
 */
package app.wear.gallery.billing.repository;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.billing.repository.BillingRepository;
import app.purchase.db.ConnectionState;
import app.purchase.db.PurchaseEntity;
import app.watch.face.data.billing.db.AugmentedSkuDetails;

/**
 * Hands the billing state of a BillingRepository to the activity: the premium entitlement
 * (connectionState), the stored purchases and the in-app SKU details.
 */
public final class BillingViewModel extends AndroidViewModel {
    public final BillingRepository billingRepository;
    public final LiveData<ConnectionState> connectionState;
    public final LiveData<List<PurchaseEntity>> purchases;
    public final LiveData<List<? extends AugmentedSkuDetails>> skuDetailsListLiveData;

    public BillingViewModel(Application application) {
        super(application);
        billingRepository = new BillingRepository(application);
        // Must run before the getValue calls below, which build those LiveData from the
        // repository's database.
        billingRepository.startDataSourceConnections();
        // Each getValue forces the repository's Lazy, so these fields hold the same instances that
        // later reads of the repository return.
        connectionState = billingRepository.connectionStateLiveData.getValue();
        purchases = billingRepository.purchasesLiveData.getValue();
        skuDetailsListLiveData = billingRepository.inappSkuDetailsListLiveData.getValue();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        billingRepository.endDataSourceConnections();
    }
}
