/*
 * Turns a Provider of Gson into a factory of GsonConverterFactory by passing each get()'s Gson to
 * the module's provideGsonConverterFactory. Nothing is cached here, so every get() yields a new
 * converter factory.
 */
package com.evrolor.droid.app.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps the Gson obtained from the provider on each get() in a Retrofit converter factory.
 */
public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactoryFactory(
      NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A null from provideGsonConverterFactory throws NullPointerException here.
   */
  @Override
  public GsonConverterFactory get() {
    // gsonProvider.get() runs before the module method. When the component wraps the Gson provider
    // in DoubleCheck, every converter factory built here shares that one Gson.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }
}
