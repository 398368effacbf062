/*
 * Reports the end of a Glide load to an optional callback and hides an optional progress bar,
 * whether the load succeeds or fails.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 请求监听器
 */
public final class ProgressRequestListener<T> implements RequestListener<T> {

  /**
   * Receives the Drawable and true on success, or null and false on failure. Its return value must
   * be Unit or null, or the cast fails.
   */
  @Nullable
  public final Function2 callback;

  @Nullable
  public final ProgressBar progressBar;

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
      @Nullable Target<T> target, boolean isFirstResource) {
    Function2 callback = this.callback;
    if (callback != null) {
      Unit result = (Unit) callback.invoke(null, Boolean.FALSE);
    }

    ProgressBar progressBar = this.progressBar;
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    // Returning false lets Glide go on to handle the failure itself, such as showing an error
    // drawable on the target.
    return false;

  }


  @Override
  public boolean onResourceReady(@NonNull T resource, @Nullable Object model, @Nullable Target<T> target,
      @Nullable DataSource dataSource, boolean isFirstResource) {
    // T must be Drawable, as it is for the asDrawable builders loadImage uses; any other type
    // fails this cast.
    Drawable drawable = (Drawable) resource;
    Function2 callback = this.callback;
    if (callback != null) {
      Unit result = (Unit) callback.invoke(drawable, Boolean.TRUE);
    }

    ProgressBar progressBar = this.progressBar;
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    return false;
  }

  public ProgressRequestListener(@Nullable Function2 callback, @Nullable ProgressBar progressBar) {
    this.callback = callback;
    this.progressBar = progressBar;
  }
}
