/*
 * Drives the purchase dialog's two buttons. Mode 1 looks up the premium item in the hosting
 * MainActivity's billing view model. It rebuilds a SkuDetails from that item's stored JSON, checks
 * the one-item list and starts the billing flow from the activity. If the item is not loaded yet,
 * it asks the repository to reload instead. The view model and the repository's billing client are
 * Kotlin lateinit properties, so reading either before it is set throws
 * UninitializedPropertyAccessException.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.dallaren.wearfacegallery.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.ui.dialog.notice.PurchaseDialogFragment;
import app.wear.gallery.billing.repository.BillingViewModel;
import app.billing.repository.BillingRepository;
import app.watch.face.data.billing.db.AugmentedSkuDetails;
import app.purchase.db.GoldEntitlement;

public final class PurchaseClickListener implements View.OnClickListener {

	public final int mode;
	public final Object target;

	public PurchaseClickListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	/**
	 * Mode 0 dismisses the dialog. Mode 1 buys "premium_user", or asks the repository to reload
	 * when those details are not loaded yet. Any other mode throws.
	 */
	@Override
	public final void onClick(View view) {
		int i = mode;
		if (i == 0) {
			PurchaseDialogFragment noticeFragment = (PurchaseDialogFragment) target;
			noticeFragment.dismiss();
		} else if (i == 1) {
			PurchaseDialogFragment noticeFragment2 = (PurchaseDialogFragment) target;
			int i3 = PurchaseDialogFragment.DEFAULT_CODE;
			// The cast assumes the dialog is hosted by MainActivity; any other host throws
			// ClassCastException.
			MainActivity requireActivity = (MainActivity) noticeFragment2.requireActivity();

			// Look up the premium item among the loaded SKU details
			BillingViewModel mBillingViewModel = requireActivity.billingViewModel;
			if (mBillingViewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
				throw null;
			}
			// A null list leaves details null and sends the click to the reload branch.
			List<AugmentedSkuDetails> augmentedSkuDetails = (List<AugmentedSkuDetails>) mBillingViewModel.skuDetailsListLiveData.getValue();
			AugmentedSkuDetails details = null;
			if (augmentedSkuDetails != null) {
				// The loop has no break, so if several entries have sku "premium_user" the last
				// one wins.
				for (AugmentedSkuDetails next : augmentedSkuDetails) {
					BillingRepository.Skus skus = BillingRepository.Skus.INSTANCE;
					if (TextUtils.equals("premium_user", next.sku)) {
						details = next;
					}
				}
			}

			if (details != null) {
				BillingViewModel viewModel = requireActivity.billingViewModel;
				if (viewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
					throw null;
				}
				Intrinsics.checkNotNullParameter(requireActivity, "activity");
				Intrinsics.checkNotNullParameter(details, "augmentedSkuDetails");

				// purchase the item
				BillingRepository billingRepository = viewModel.billingRepository;
				Objects.requireNonNull(billingRepository);
				Intrinsics.checkNotNullParameter(requireActivity, "activity");
				Intrinsics.checkNotNullParameter(details, "augmentedSkuDetails");
				// The stored JSON must be non-null. A malformed string makes the SkuDetails
				// constructor throw JSONException, which is rethrown unchecked.
				String originalJson = details.originalJson;
				Intrinsics.checkNotNull(originalJson);
				SkuDetails skuDetails;
				try {
					skuDetails = new SkuDetails(originalJson);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}

				// launch the purchase flow
				String sku = skuDetails.getSku();
				BillingRepository.Skus skus = BillingRepository.Skus.INSTANCE;
				Collection subsSkus = BillingRepository.Skus.SUBS_SKUS;
				Intrinsics.checkNotNullParameter(subsSkus, "$this$contains");
				if (subsSkus.contains(sku) && (GoldEntitlement) ((LiveData) billingRepository.goldStatusLiveData.getValue()).getValue() != null) {
					Intrinsics.areEqual(sku, "gold_monthly");
				}
				// Only one SKU is ever added, so the empty and same-type checks below
				// always pass here; they matter only if more items are added.
				ArrayList<SkuDetails> arrayList = new ArrayList<>();
				arrayList.add(skuDetails);
				if (arrayList.isEmpty()) {
					throw new IllegalArgumentException("SkuDetails must be provided.");
				}

				int size = arrayList.size();
				// Each entry must be non-null, or the click throws IllegalArgumentException.
				for (int i4 = 0; i4 < size; i4++) {
					Object obj = arrayList.get(i4);
					if (obj == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}
				if (arrayList.size() > 1) {
					SkuDetails details2 = (SkuDetails) arrayList.get(0);
					String firstType = details2.getType();
					int size2 = arrayList.size();
					for (int i5 = 0; i5 < size2; i5++) {
						SkuDetails item = (SkuDetails) arrayList.get(i5);
						// Types must match unless the first or the current item is
						// "play_pass_subs". For example, "inapp" with "subs" throws, while "subs"
						// with "play_pass_subs" passes.
						if (!firstType.equals("play_pass_subs") && !item.getType().equals("play_pass_subs") && !firstType.equals(item.getType())) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}
					}
				}
				BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
				Intrinsics.checkNotNullExpressionValue(flowParams, "BillingFlowParams.newBui\u2026\n                .build()");

				// The repository's client is read directly, so it must be set up before any
				// purchase click.
				BillingClient billingClient = billingRepository.playStoreBillingClient;
				if (billingClient == null) {
					Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
					throw null;
				}
				// Every result, failures included, reaches the repository through the client's
				// PurchasesUpdatedListener.
				billingClient.launchBillingFlow(requireActivity, flowParams);
			} else {
				BillingViewModel viewModel = requireActivity.billingViewModel;
				if (viewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
					throw null;
				}
				// This click starts no purchase; only a later click that finds the loaded details
				// does.
				viewModel.billingRepository.reload();
			}
		} else {
			throw null;
		}
	}

}
