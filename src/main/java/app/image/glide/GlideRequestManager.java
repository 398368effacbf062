/*
 * Makes a RequestManager hand out GlideRequestBuilder instances and keep its default options as
 * AppRequestOptions.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(@NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Options that are already AppRequestOptions are stored as given. Any other RequestOptions are
   * copied into a new AppRequestOptions through apply, so the stored defaults are always of that
   * class.
   */
  @Override
  public void setRequestOptions(@NonNull RequestOptions requestOptions) {
    super
        .setRequestOptions(
            requestOptions instanceof AppRequestOptions ? requestOptions
                : (new AppRequestOptions()).apply(requestOptions));
  }

  @NonNull
  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  /**
   * The base class gets its builders for asBitmap, asDrawable and load through as, so building
   * GlideRequestBuilder here is what lets the casts above succeed.
   */
  @NonNull
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }
}
