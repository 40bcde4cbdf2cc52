package com.evrolor.droid.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Supplies the RxJava2 call adapter factory from the module. Each get() calls provideCallAdapter anew.
 */
public final class NetworkModule_ProvideCallAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * A null from provideCallAdapter throws NullPointerException here.
   */
  @Override
  public RxJava2CallAdapterFactory get() {
    return Preconditions.checkNotNull(
        module.provideCallAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJava2CallAdapterFactory> create(NetworkModule module) {
    return new NetworkModule_ProvideCallAdapterFactory(module);
  }
}
