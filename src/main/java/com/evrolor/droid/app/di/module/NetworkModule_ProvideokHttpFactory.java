/*
 * Creates the OkHttpClient by passing the Interceptor from its provider to
 * NetworkModule.provideokHttp.
 */
package com.evrolor.droid.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideokHttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> authinterceptorProvider;

  /**
   * Stores the interceptor provider unread, so the interceptor is built only when a client is
   * first requested.
   */
  public NetworkModule_ProvideokHttpFactory(
      NetworkModule module, Provider<Interceptor> authinterceptorProvider) {
    this.module = module;
    this.authinterceptorProvider = authinterceptorProvider;
  }

  /**
   * Fetches the interceptor at get time; with the component's cached provider that is the same
   * Interceptor each time, and a null client from the module throws NullPointerException.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideokHttp(authinterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<Interceptor> authinterceptorProvider) {
    return new NetworkModule_ProvideokHttpFactory(module, authinterceptorProvider);
  }
}
