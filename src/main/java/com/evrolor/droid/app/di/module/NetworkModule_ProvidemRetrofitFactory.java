/*
 * Builds the Retrofit that the application component caches and injects, calling
 * NetworkModule.providemRetrofit with the HTTP client, Gson converter factory, RxJava2 call
 * adapter factory and server URL taken from their providers. The component wraps it in
 * DoubleCheck, so its get runs at most once per component.
 */
package com.evrolor.droid.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvidemRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<String> serverUrlProvider;

  /**
   * Holds the providers as given; in the component these are the DoubleCheck-wrapped ones, so each
   * get here reuses dependencies that are already built.
   */
  public NetworkModule_ProvidemRetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
      Provider<String> serverUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    this.serverUrlProvider = serverUrlProvider;
  }

  /**
   * Every call invokes the module again, and a null result throws NullPointerException. Arguments
   * are fetched left to right, so on a first call the OkHttpClient, and through it the auth
   * interceptor and preferences, are built before the converter, adapter and URL.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.providemRetrofit(
            okHttpClientProvider.get(),
            gsonConverterFactoryProvider.get(),
            rxJava2CallAdapterFactoryProvider.get(),
            serverUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<Retrofit> so the component can pass it straight to
   * DoubleCheck.provider.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
      Provider<String> serverUrlProvider) {
    return new NetworkModule_ProvidemRetrofitFactory(
        module,
        okHttpClientProvider,
        gsonConverterFactoryProvider,
        rxJava2CallAdapterFactoryProvider,
        serverUrlProvider);
  }
}
