/*
 * Robolectric tests that drive MainActivity's billing repository. They feed purchases straight
 * into onPurchasesUpdated, then watch Room tables and the repository's log lines. setUp clears
 * process-wide state before each launch: the view-model factory, the database singleton and
 * WearableNetwork. tearDown destroys the activity and clears that state again, plus Glide.
 * Repository work finishes off the main thread, so tests poll with waitFor instead of asserting
 * right after a call.
 */
package app.billing.repository;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.dallaren.wearfacegallery.MainActivity;
import com.dallaren.wearfacegallery.R;
import com.dallaren.wearfacegallery.data.billing.localdb.LocalBillingDb;
import com.google.android.gms.wearable.WearableNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.image.glide.BillingUtils;
import app.ui.dialog.notice.PurchaseDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The process-wide AndroidViewModelFactory keeps the first test's Application (and so
        // its data directory); forget it so BillingViewModel gets this test's.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private and static, so reflection needs access before null can be written
        // into it.
        factory.setAccessible(true);
        factory.set(null, null);
        // This must run before the activity starts, so the repository opens a new database in this
        // test's directory.
        forgetDatabase();
        WearableNetwork.reset();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, which also starts the
        // billing connection.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Lets main-thread work queued during destroy run before the database it may use is
        // closed.
        shadowOf(getMainLooper()).idle();
        forgetDatabase();
        WearableNetwork.reset();
        // Glide's singleton would otherwise keep the first test's application context.
        Glide.tearDown();
    }

    /** The database is a process-wide singleton; each test has a new app directory. */
    private static void forgetDatabase() {
        if (LocalBillingDb.instance != null) {
            LocalBillingDb.instance.close();
            LocalBillingDb.instance = null;
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 2000 rounds of 5 ms, so about 10 seconds or more. Each round first idles the main
        // looper so posted LiveData values arrive.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A condition that never came true fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    private static long count(String sql) {
        try (Cursor cursor = LocalBillingDb.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            // A COUNT query always returns exactly one row; try-with-resources closes the cursor.
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static int logs(String prefix) {
        // Matches by prefix. "onBillingSetupFinished" counts every setup result, while
        // "onBillingSetupFinished: 3" counts only response code 3.
        return (int) ShadowLog.getLogsForTag("BillingRepository").stream()
                .filter(item -> item.msg.startsWith(prefix)).count();
    }

    /** A purchase as the billing client reports it: purchaseState 0 is PURCHASED. */
    private void purchase(String sku, boolean acknowledged) throws Exception {
        // Each SKU gets its own purchase token. The signature is empty.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + context.getPackageName()
                + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + sku + "\",\"acknowledged\":" + acknowledged + "}", "");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Called directly, in place of the billing client's callback.
        activity.billingViewModel.billingRepository.onPurchasesUpdated(ok, Collections.singletonList(purchase));
    }

    private PurchaseDialogFragment showPurchaseDialog() {
        PurchaseDialogFragment dialog = PurchaseDialogFragment.show(activity.getSupportFragmentManager());
        // Idling commits the fragment transaction, so the dialog's view exists on return.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void unpaidByDefaultAndAnUnacknowledgedPurchaseIsOnlyStored() throws Exception {
        // No Play Store here: the client answers BILLING_UNAVAILABLE and nothing is granted.
        waitFor(() -> logs("onBillingSetupFinished: 3") == 1 && activity.connectedNodeList != null);
        assertFalse(activity.isPurchased());
        // A failed setup leaves connectionState unset.
        assertNull(activity.billingViewModel.connectionState.getValue());

        // Acknowledging fails without the Play Store, so the purchase waits in purchase_table.
        purchase("premium_user", false);
        waitFor(() -> activity.connectedNodeList.size() == 1);
        assertEquals("premium_user", activity.connectedNodeList.get(0).purchase.getSkus().get(0));
        assertFalse(activity.isPurchased());
        // An unacknowledged premium purchase writes nothing to premium_car.
        assertEquals(0, count("SELECT COUNT(*) FROM premium_car"));
    }

    @Test
    public void premiumPurchaseDisbursedMakesTheUserPremiumAndLeavesPurchaseTable() throws Exception {
        purchase("premium_user", true);
        waitFor(() -> activity.isPurchased()
                && count("SELECT COUNT(*) FROM AugmentedSkuDetails WHERE sku = 'premium_user' AND canPurchase = 0") == 1
                && count("SELECT COUNT(*) FROM purchase_table") == 0);
        // A premium purchase grants no gold entitlement.
        assertEquals(0, count("SELECT COUNT(*) FROM gold_status"));
    }

    @Test
    public void goldMonthlySetsTheOtherSkusButNotPremium() throws Exception {
        purchase("gold_monthly", true);
        waitFor(() -> count("SELECT COUNT(*) FROM gold_status WHERE entitled = 1") == 1
                && count("SELECT COUNT(*) FROM AugmentedSkuDetails WHERE sku = 'gold_monthly' AND canPurchase = 0") == 1
                && count("SELECT COUNT(*) FROM AugmentedSkuDetails WHERE sku = 'premium_user' AND canPurchase = 1") == 1
                && count("SELECT COUNT(*) FROM purchase_table") == 0);
        // Gold entitlement alone does not make isPurchased true.
        assertFalse(activity.isPurchased());
    }

    @Test
    public void cancelDismissesAndOkWithoutSkuDetailsReloads() throws Exception {
        // Waiting for the first setup makes 1 the baseline for the count of 2 below.
        waitFor(() -> logs("onBillingSetupFinished") == 1);
        showPurchaseDialog().requireView().findViewById(R.id.btnCancel).performClick();
        shadowOf(getMainLooper()).idle();
        // Cancel removed the dialog fragment from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PurchaseFragment"));

        showPurchaseDialog().requireView().findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        // reload() connects again; no billing flow was launched.
        assertEquals(2, logs("onBillingSetupFinished"));
        assertEquals(0, logs("onPurchasesUpdated"));
    }

    @Test
    public void okLaunchesTheBillingFlowForPremiumUser() throws Exception {
        SkuDetails premium = new SkuDetails("{\"productId\":\"premium_user\",\"type\":\"inapp\",\"price\":\"$1.99\","
                + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\",\"title\":\"Premium\",\"description\":\"Premium\"}");
        // What the repository does with a SKU details answer (Room refuses the main thread).
        Thread cache = new Thread(() -> BillingUtils.cacheSkuDetails(LocalBillingDb.instance.skuDao(), premium));
        cache.start();
        // Joining makes sure the cached row exists before the dialog starts reading SKU details.
        cache.join();
        PurchaseDialogFragment dialog = showPurchaseDialog();
        waitFor(() -> activity.billingViewModel.skuDetailsListLiveData.getValue() != null
                && activity.billingViewModel.skuDetailsListLiveData.getValue().size() == 1);
        // Saved so the check below can show that OK did not reconnect.
        int setups = logs("onBillingSetupFinished");

        dialog.requireView().findViewById(R.id.ok).performClick();
        shadowOf(getMainLooper()).idle();
        // The client launches the flow and, with no Play Store, answers SERVICE_DISCONNECTED (-1).
        assertEquals(1, logs("onPurchasesUpdated: -1"));
        // When SKU details exist, OK launches the flow and does not call reload, so the setup
        // count stays the same.
        assertEquals(setups, logs("onBillingSetupFinished"));
        assertFalse(activity.isPurchased());
    }
}
