/*
 * Writes billing data into local database tables and starts image loads through Glide. The write
 * helpers cast the given interfaces to their implementations and use their database, adapter and
 * statement fields directly, committing each row in a transaction of its own. cacheSkuDetails and
 * setSkuFlag first look the SKU up, then keep or change its purchasable flag. loadImage builds a
 * request with GlideRequestManager and GlideRequestBuilder and leaves result reporting to
 * ProgressRequestListener.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.purchase.db.ConnectionState;
import app.purchase.db.Entitlement;
import app.purchase.db.EntitlementSink;
import app.purchase.db.EntitlementSinkImpl;
import app.purchase.db.EntitlementStore;
import app.purchase.db.EntitlementStoreImpl;
import app.purchase.db.GoldEntitlement;
import app.purchase.db.PurchaseChannel;
import app.purchase.db.PurchaseDao;
import app.purchase.db.PurchaseEntity;
import app.watch.face.data.billing.db.AugmentedSkuDetails;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 支付工具类
 */
public final class BillingUtils {

  /**
   * 将权利信息写入
   */
  public static void writeEntitlements(@NonNull EntitlementSink sink,
      @NonNull Entitlement... entitlements) {
    // Each entitlement gets its own transaction, so if an insert throws, earlier ones stay
    // committed and later ones are not tried. Types other than ConnectionState and GoldEntitlement
    // are skipped.
    Intrinsics.checkNotNullParameter(entitlements, "entitlements");
    for (Entitlement entitlement : entitlements) {
      if (entitlement instanceof ConnectionState) {
        ConnectionState state = (ConnectionState) entitlement;
        // The sink must be an EntitlementSinkImpl, or this cast fails.
        EntitlementSinkImpl sinkImpl = (EntitlementSinkImpl) sink;
        sinkImpl.db.assertNotSuspendingTransaction();
        sinkImpl.db.beginTransaction();
        try {
          sinkImpl.connectionStateAdapter.insert(state);
          // Without this call, endTransaction rolls the insert back; the finally block also ends
          // the transaction when insert throws.
          sinkImpl.db.setTransactionSuccessful();
        } finally {
          sinkImpl.db.endTransaction();
        }

      } else if (entitlement instanceof GoldEntitlement) {
        GoldEntitlement gold = (GoldEntitlement) entitlement;
        EntitlementSinkImpl sinkImpl = (EntitlementSinkImpl) sink;
        sinkImpl.db.assertNotSuspendingTransaction();
        sinkImpl.db.beginTransaction();
        try {
          sinkImpl.goldEntitlementAdapter.insert(gold);
          sinkImpl.db.setTransactionSuccessful();
        } finally {
          sinkImpl.db.endTransaction();
        }

      }
    }
  }


  /**
   * 保存支付历史
   */
  public static void savePurchases(@NonNull PurchaseChannel channel,
      @NonNull Purchase... purchases) {
    // Each Purchase becomes one PurchaseEntity row in its own transaction. An empty array writes
    // nothing and never casts the channel, which must otherwise be a PurchaseDao.
    Intrinsics.checkNotNullParameter(purchases, "purchases");
    for (Purchase purchase : purchases) {
      PurchaseEntity entity = new PurchaseEntity(purchase);
      PurchaseDao channelImpl = (PurchaseDao) channel;
      channelImpl.database.assertNotSuspendingTransaction();
      channelImpl.database.beginTransaction();
      try {
        channelImpl.insertionAdapter.insert(entity);
        channelImpl.database.setTransactionSuccessful();
      } finally {
        channelImpl.database.endTransaction();
      }
    }
  }

  /**
   * 缓存sku
   */
  @NonNull
  public static SkuDetails cacheSkuDetails(@NonNull EntitlementStore store, @NonNull SkuDetails skuDetails) {
    Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
    String sku = skuDetails.getSku();
    Intrinsics.checkNotNullExpressionValue(sku, "sku");
    EntitlementStoreImpl storeImpl = (EntitlementStoreImpl) store;
    AugmentedSkuDetails skuItem = storeImpl.findSku(sku);
    // A new SKU starts as purchasable, while a known SKU keeps its stored canPurchase, so
    // refreshed details do not undo a flag set by setSkuFlag.
    boolean enabled;
    if (skuItem == null) {
      enabled = true;
    } else {
      enabled = skuItem.canPurchase;
    }

    // 避免json前缀 12
    String jsonString = skuDetails.toString();
    Intrinsics.checkNotNullExpressionValue(jsonString, "toString()");
    // Keeps everything after the first 12 characters: a 40-character string keeps its last 28, and
    // one shorter than 12 throws StringIndexOutOfBoundsException.
    String json = jsonString.substring(12);
    Intrinsics.checkNotNullExpressionValue(json, "(this as java.lang.String).substring(startIndex)");

    String skuId = skuDetails.getSku();
    Intrinsics.checkNotNullExpressionValue(skuId, "sku");

    storeImpl.insertSku(
        new AugmentedSkuDetails(enabled,
            skuId,
            skuDetails.getType(),
            skuDetails.getPrice(),
            skuDetails.getTitle(),
            skuDetails.getDescription(),
            json)
    );

    return skuDetails;


  }

  /**
   * 设置sku和标识
   */
  public static void setSkuFlag(EntitlementStore store, @NonNull String sku, boolean enabled) {
    // A stored SKU gets only its flag updated; a missing one is inserted with this flag and null
    // type, price, title, description and json.
    Intrinsics.checkNotNullParameter(sku, "sku");

    EntitlementStoreImpl storeImpl = (EntitlementStoreImpl) store;
    AugmentedSkuDetails skuItem = storeImpl.findSku(sku);
    if (skuItem != null) {
      storeImpl.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = storeImpl.skuFlagStatement.acquire();
      // Parameter 1 takes the flag as 1 for true or 0 for false, and parameter 2 takes the SKU.
      statement.bindLong(1, enabled ? 1 : 0);
      statement.bindString(2, sku);
      storeImpl.db.beginTransaction();
      try {
        statement.executeUpdateDelete();
        storeImpl.db.setTransactionSuccessful();
      } finally {
        storeImpl.db.endTransaction();
        // The statement is released after the transaction ends, even if the update throws, so it
        // goes back to skuFlagStatement for the next acquire.
        storeImpl.skuFlagStatement.release(statement);
      }
    } else {
      storeImpl.insertSku(new AugmentedSkuDetails(enabled, sku, null, null, null, null, null));
    }
  }

  /**
   * 加载图片
   */
  public static void loadImage(String url, ImageView target, int placeholderResId,
      RequestOptions requestOptions,
      ProgressBar progressBar, boolean crossFade, DiskCacheStrategy diskCacheStrategy,
      Function2 callback, int n) {
    // Bits of n swap arguments for defaults: 4 sets the placeholder to 0, 0x20 sets crossFade to
    // false and 0x40 picks AUTOMATIC caching. For example, n = 0x24 clears the first two and keeps
    // the given diskCacheStrategy.
    if ((n & 4) != 0) {
      placeholderResId = 0;
    }
    if ((n & 0x20) != 0) {
      crossFade = false;
    }
    if ((n & 0x40) != 0) {
      diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
      Intrinsics.checkNotNullExpressionValue(diskCacheStrategy, "DiskCacheStrategy.AUTOMATIC");
    }
    Intrinsics.checkNotNullParameter(target, "imageViewToLoad");
    Intrinsics.checkNotNullParameter(diskCacheStrategy, "diskCacheStrategy");
    // 获取上下文
    Context context = target.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "imageViewToLoad.context");

    // Glide.with must return a GlideRequestManager for this cast to hold.
    GlideRequestBuilder<Drawable> requestBuilder = (GlideRequestBuilder<Drawable>) ((GlideRequestManager) Glide.with(context)).asDrawable()
        .load(url)
        .centerCrop();
    Intrinsics.checkNotNullExpressionValue(requestBuilder, "GlideApp.with(context).load(imageUrl).centerCrop()");
    // Only a positive id sets a placeholder, so 0 leaves none.
    if (placeholderResId > 0) {
      requestBuilder.placeholder(placeholderResId);
    }
    // listener replaces any earlier listeners; ProgressRequestListener passes the result to
    // callback and hides progressBar.
    requestBuilder.listener(new ProgressRequestListener(callback, progressBar));
    requestBuilder.setDiskCacheStrategy(diskCacheStrategy);
    // The 300 ms cross-fade is set on every call. The crossFade flag only chooses, below, whether
    // to load at source size with Target.SIZE_ORIGINAL.
    TransitionOptions<?, ? super Drawable> transitionOptions = DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).build());
    requestBuilder.transition(transitionOptions);

    if (crossFade) {
      requestBuilder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }
    requestBuilder.into(target);
  }
}
