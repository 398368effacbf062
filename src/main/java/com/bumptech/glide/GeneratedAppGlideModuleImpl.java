/*
 * Holds one ApplicationGlideModule and hands it the options, the component registration and the
 * manifest-parsing choice. It adds two things of its own: an empty set of excluded modules, and a
 * request-manager factory. Glide asks that factory for every RequestManager it creates.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dallaren.wearfacegallery.common.utils.imageloader.ApplicationGlideModule;

import java.util.Collections;
import java.util.Set;

import app.image.glide.GlideRequestManager;

/**
 * What Glide's annotation processor writes for the app's AppGlideModule (this build runs no
 * annotation processor): Glide finds this class by name, takes ApplicationGlideModule's options
 * through it, and builds every RequestManager as the project's GlideRequestManager, so
 * Glide.with hands that out.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * Made once in the constructor and reused by every forwarding method below.
   */
  private final ApplicationGlideModule appGlideModule;

  /**
   * The context argument goes unused here. The debug line is written only when the "Glide" tag is
   * loggable at DEBUG.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new ApplicationGlideModule();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: "
          + ApplicationGlideModule.class.getName());
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means that no module found by manifest parsing is left out.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call builds a new GlideRequestManager with the lifecycle, tree node and context that
    // Glide passes in. Nothing is cached between calls.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
