/*
 * Supplies the request Interceptor by handing the current SharedPreferences to
 * NetworkModule.provideAuth.
 */
package com.evrolor.droid.app.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideAuthFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Keeps the preferences provider rather than a value, so preferences are fetched only when get
   * runs.
   */
  public NetworkModule_ProvideAuthFactory(
      NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Calls the module on every get without caching; the component wraps this factory in DoubleCheck
   * to get one instance, and a null result throws NullPointerException with the given message.
   */
  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideAuth(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      NetworkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideAuthFactory(module, sharedPreferencesProvider);
  }
}
