package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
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

import x.a.a.a.k0;
import x.a.a.a.l0;

import com.watch.app.ui.dialog.NoticeFragment;
import com.watch.app.billing.repository.BillingViewModel;
import app.billing.repository.BillingRepository;
import com.watch.app.billing.repository.db.AugmentedSkuDetails;
import app.purchase.db.GoldEntitlement;

/**
 * One listener class serves several buttons. mode picks the action and target holds the object it
 * acts on, cast to the type that mode expects.
 */
public final class PurchaseClickListener implements View.OnClickListener {

	public final int mode;
	public final Object target;

	public PurchaseClickListener(int i, Object o) {
		this.mode = i;
		this.target = o;
	}


	/**
	 * Mode 0 calls L0 on the notice. Mode 1 buys "premium_user", or asks the repository to reload
	 * when those details are not loaded yet. Any other mode throws.
	 */
	@Override
	public final void onClick(View view) {
		int i = mode;
		if (i == 0) {
			NoticeFragment noticeFragment = (NoticeFragment) target;
			noticeFragment.L0(false, false);
		} else if (i == 1) {
			NoticeFragment noticeFragment2 = (NoticeFragment) target;
			int i3 = NoticeFragment.DEFAULT_REQUEST;
			MainActivity requireActivity = (MainActivity) noticeFragment2.x0();

			// Look up the premium item among the loaded SKU details
			BillingViewModel mBillingViewModel = requireActivity.billingViewModel;
			if (mBillingViewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
				throw null;
			}
			// getValue() is null until SKU details are first posted; then the loop is skipped and
			// the reload branch runs.
			List<AugmentedSkuDetails> augmentedSkuDetails = (List<AugmentedSkuDetails>) mBillingViewModel.skuDetailsListLiveData.getValue();
			AugmentedSkuDetails details = null;
			if (augmentedSkuDetails != null) {
				// The loop does not break, so if several entries match "premium_user", the last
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
				// The stored raw JSON is rebuilt into a SkuDetails; malformed JSON surfaces as an
				// unchecked RuntimeException from the click.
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
				// Only one SKU is ever added, so the empty, same-type and same-package checks
				// below always pass here; they matter only if more items are added.
				ArrayList<SkuDetails> arrayList = new ArrayList<>();
				arrayList.add(skuDetails);
				if (arrayList.isEmpty()) {
					throw new IllegalArgumentException("SkuDetails must be provided.");
				}

				int size = arrayList.size();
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
						// A list whose first item, or any item, has type "play_pass_subs" is
						// exempt from the same-type rule.
						if (!firstType.equals("play_pass_subs") && !item.getType().equals("play_pass_subs") && !firstType.equals(item.getType())) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}
					}
					String firstPackage = details2.c();
					int size3 = arrayList.size();
					for (int i6 = 0; i6 < size3; i6++) {
						SkuDetails item2 = (SkuDetails) arrayList.get(i6);
						if (!firstType.equals("play_pass_subs") && !item2.getType().equals("play_pass_subs") && !firstPackage.equals(item2.c())) {
							throw new IllegalArgumentException("All SKUs must have the same package name.");
						}
					}
				}
				BillingFlowParams flowParams = new BillingFlowParams();
				// With b, c, d, e cleared, f zero and h false, a is the only input that can make
				// the extra-params check below apply; it is true when the first item's c() is
				// non-empty.
				flowParams.a = !arrayList.get(0).c().isEmpty();
				flowParams.b = null;
				flowParams.e = null;
				flowParams.c = null;
				flowParams.d = null;
				flowParams.f = 0;
				flowParams.g = arrayList;
				flowParams.h = false;
				Intrinsics.checkNotNullExpressionValue(flowParams, "BillingFlowParams.newBui\u2026\n                .build()");

				BillingClient billingClient = billingRepository.playStoreBillingClient;
				if (billingClient == null) {
					Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
					throw null;
				}
				BillingClientImpl client = (BillingClientImpl) billingClient;
				BillingResult result;
				PurchasesUpdatedListener listener;
				// Every failure sets a result and the client's stored listener and falls through
				// to the single onPurchasesUpdated call at the end, so errors reach the caller
				// through the listener, not as exceptions.
				if (!client.isReady()) {
					result = x.a.a.a.t.l;
					listener = client.d.b.a_4;
				} else {
					ArrayList skuList = new ArrayList<>();
					skuList.addAll(flowParams.g);
					SkuDetails firstDetails = (SkuDetails) skuList.get(0);
					String skuType = firstDetails.getType();
					if (skuType.equals("subs") && !client.h) {
						x.c.a.a.g.e.a.b("BillingClient", "Current client doesn't support subscriptions.");
						result = x.a.a.a.t.n;
						listener = client.d.b.a_4;
					} else {
						String skuToReplace = flowParams.c;
						// flowParams.c is set to null above, so this check never fires for this
						// flow.
						if (skuToReplace != null && !client.i) {
							x.c.a.a.g.e.a.b("BillingClient", "Current client doesn't support subscriptions update.");
							result = x.a.a.a.t.o;
							listener = client.d.b.a_4;
						} else if ((!flowParams.h && flowParams.b == null && flowParams.e == null && flowParams.f == 0 && !flowParams.a ? 0 : 1) != 0 && !client.k) {
							x.c.a.a.g.e.a.b("BillingClient",
									"Current client doesn't support extra params for buy intent.");
							result = x.a.a.a.t.g;
							listener = client.d.b.a_4;
						} else if (skuList.size() <= 1 || client.r) {
							// Joins each item's toString with ", " between items only, e.g. two
							// items give "A, B".
							String skuNames = "";
							for (int j = 0; j < skuList.size(); j++) {
								String prefix = String.valueOf(skuNames);
								String entry = String.valueOf(skuList.get(j));
								int length = prefix.length() + entry.length();
								skuNames = new StringBuilder(length).append(prefix).append(entry).toString();
								if (j < skuList.size() - 1) {
									skuNames = String.valueOf(skuNames).concat(", ");
								}
							}
							// 41 is the length of the two fixed literals (28 + 13), so the builder
							// is sized exactly.
							int logLength = String.valueOf(skuNames).length() + 41 + skuType.length();
							x.c.a.a.g.e.a.a("BillingClient",
									new StringBuilder(logLength).append("Constructing buy intent for ").append(skuNames)
									.append(", item type: ").append(skuType).toString());
							// Failures break out of this block to reach the shared listener call;
							// success returns from inside it.
							launch: {
								Callable callable;
								if (client.k) {
									boolean pendingPurchasesEnabled = client.m;
									boolean pendingPurchasesSupported = client.s;
									String libraryVersion = client.b;
									Bundle bundle = new Bundle();
									bundle.putString("playBillingLibraryVersion", libraryVersion);
									int prorationMode = flowParams.f;
									if (prorationMode != 0) {
										bundle.putInt("prorationMode", prorationMode);
									}
									if (!TextUtils.isEmpty(flowParams.b)) {
										bundle.putString("accountId", flowParams.b);
									}
									if (!TextUtils.isEmpty(flowParams.e)) {
										bundle.putString("obfuscatedProfileId", flowParams.e);
									}
									if (flowParams.h) {
										bundle.putBoolean("vr", true);
									}
									if (!TextUtils.isEmpty(flowParams.c)) {
										List<String> skusToReplace = Arrays.asList(new String[]{flowParams.c});
										bundle.putStringArrayList("skusToReplace", new ArrayList<>(skusToReplace));
									}
									if (!TextUtils.isEmpty(flowParams.d)) {
										bundle.putString("oldSkuPurchaseToken", flowParams.d);
									}
									if (!TextUtils.isEmpty(null)) {
										bundle.putString("oldSkuPurchaseId", null);
									}
									if (!TextUtils.isEmpty(null)) {
										bundle.putString("paymentsPurchaseParams", null);
									}
									// Pending purchases are flagged only when client.m and
									// client.s are both set.
									if (pendingPurchasesEnabled && pendingPurchasesSupported) {
										bundle.putBoolean("enablePendingPurchases", true);
									}
									ArrayList<String> skuDetailsTokens = new ArrayList<>();
									ArrayList<String> offerIdTokens = new ArrayList<>();
									ArrayList<String> offerIds = new ArrayList<>();
									ArrayList<Integer> offerTypes = new ArrayList<>();
									int count = skuList.size();
									boolean hasOfferIdToken = false;
									boolean hasOfferId = false;
									int hasOfferType = 0;
									// The offer lists get one entry per SKU even when the value is
									// empty or zero, so their indexes match skuList. Each list is
									// sent only if at least one item has a value.
									for (int j = 0; j < count; j++) {
										SkuDetails item = (SkuDetails) skuList.get(j);
										if (!item.b.optString("skuDetailsToken").isEmpty()) {
											skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
										}
										String json = item.a;
										String offerIdToken = "";
										try {
											// A parse failure leaves the token empty instead of
											// aborting the launch.
											offerIdToken = new JSONObject(json).optString("offer_id_token");
										} catch (JSONException e1) {
											// no offer token available
										}
										String offerId = item.b.optString("offer_id");
										int offerType = item.b.optInt("offer_type");
										offerIdTokens.add(offerIdToken);
										hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
										offerIds.add(offerId);
										hasOfferId |= !TextUtils.isEmpty(offerId);
										offerTypes.add(Integer.valueOf(offerType));
										hasOfferType |= offerType != 0 ? 1 : 0;
									}
									if (!skuDetailsTokens.isEmpty()) {
										bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
									}
									// Any offer id token without client.p fails the whole launch
									// before a request is made.
									if (hasOfferIdToken) {
										if (!client.p) {
											result = x.a.a.a.t.h;
											break launch;
										}
										bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
									}
									if (hasOfferId) {
										bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
									}
									if (hasOfferType != 0) {
										bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
									}
									int hasPackageName;
									if (!TextUtils.isEmpty(firstDetails.c())) {
										bundle.putString("skuPackageName", firstDetails.c());
										hasPackageName = 1;
									} else {
										hasPackageName = 0;
									}
									if (!TextUtils.isEmpty(null)) {
										bundle.putString("accountName", null);
									}
									int total = skuList.size();
									int index = 1;
									// The first SKU is sent separately; the rest go out as
									// parallel additionalSkus and additionalSkuTypes lists
									// starting at index 1.
									if (total > 1) {
										int additionalCount = skuList.size() - 1;
										ArrayList<String> additionalSkus = new ArrayList<>(additionalCount);
										int additionalTypeCount = skuList.size() - 1;
										ArrayList<String> additionalSkuTypes = new ArrayList<>(additionalTypeCount);
										for (; index < skuList.size(); index++) {
											additionalSkus.add(((SkuDetails) skuList.get(index)).getSku());
											additionalSkuTypes.add(((SkuDetails) skuList.get(index)).getType());
										}
										bundle.putStringArrayList("additionalSkus", additionalSkus);
										bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
									}
									// The proxy package comes from the activity's launch intent.
									// If it is not installed, its version is sent as "package not
									// found" rather than failing.
									if (!TextUtils.isEmpty(requireActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
										String proxyPackage = requireActivity.getIntent().getStringExtra("PROXY_PACKAGE");
										bundle.putString("proxyPackage", proxyPackage);
										try {
											bundle.putString("proxyPackageVersion",
													client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
										} catch (PackageManager.NameNotFoundException e1) {
											bundle.putString("proxyPackageVersion", "package not found");
										}
									}
									// Picks 15 when client.q is set and a package name was added,
									// else 9 when client.m is set, else 7 when h is set, else 6.
									int apiVersion = client.q && hasPackageName != 0 ? 15 : client.m ? 9 : flowParams.h ? 7 : 6;
									callable = new k0(client, apiVersion, firstDetails, skuType, flowParams, bundle);
								} else {
									callable = skuToReplace != null ? new l0(client, flowParams, firstDetails) : new x.a.a.a.l(client, firstDetails, skuType);
								}
								// Both the submission and future.get are bounded at 5000 ms. A
								// timeout or cancellation reports t.m; any other exception reports
								// t.l.
								Future future = client.e(callable, 5000L, null);
								try {
									Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
									int responseCode = x.c.a.a.g.e.a.d(buyIntentBundle, "BillingClient");
									String debugMessage = x.c.a.a.g.e.a.e(buyIntentBundle, "BillingClient");
									// A non-zero response code goes straight to the listener with
									// the bundle's debug message and ends the click.
									if (responseCode != 0) {
										x.c.a.a.g.e.a.b("BillingClient",
												new StringBuilder(52)
												.append("Unable to buy item, Error response code: ").append(responseCode)
												.toString());
										BillingResult errorResult = new BillingResult();
										errorResult.a = responseCode;
										errorResult.b = debugMessage;
										client.d.b.a_4.onPurchasesUpdated(errorResult, null);
										return;
									}
									// The returned PendingIntent is handed to
									// ProxyBillingActivity, started from the current activity.
									Intent intent = new Intent(requireActivity, ProxyBillingActivity.class);
									intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
									requireActivity.startActivity(intent);
								} catch (TimeoutException | CancellationException e1) {
									// 68 is the length of the fixed text around skuNames; the
									// exception message below is one character longer, hence 69.
									int messageLength = String.valueOf(skuNames).length() + 68;
									x.c.a.a.g.e.a.b("BillingClient",
											new StringBuilder(messageLength)
											.append("Time out while launching billing flow: ; for sku: ").append(skuNames)
											.append("; try to reconnect").toString());
									result = x.a.a.a.t.m;
									break launch;
								} catch (Exception e1) {
									int messageLength = String.valueOf(skuNames).length() + 69;
									x.c.a.a.g.e.a.b("BillingClient",
											new StringBuilder(messageLength)
											.append("Exception while launching billing flow: ; for sku: ").append(skuNames)
											.append("; try to reconnect").toString());
									result = x.a.a.a.t.l;
									break launch;
								}
								// On success the listener is not called here.
								BillingResult okResult = x.a.a.a.t.k;
								return;
							}
							listener = client.d.b.a_4;
						} else {
							x.c.a.a.g.e.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
							result = x.a.a.a.t.p;
							listener = client.d.b.a_4;
						}
					}
				}
				// Single exit for every failure result; the purchase list passed is always null.
				listener.onPurchasesUpdated(result, null);
			} else {
				BillingViewModel viewModel = requireActivity.billingViewModel;
				if (viewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
					throw null;
				}
				viewModel.billingRepository.reload();
			}
		} else {
			throw null;
		}
	}

}
