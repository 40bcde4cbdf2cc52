/*
 * Builds a Retrofit by pulling the OkHttpClient, Gson converter factory, RxJava2 call adapter
 * factory and base URL from their providers and passing them to NetworkModule.provideRetrofit. It
 * matches the providemRetrofit factory in every respect except the module method it calls.
 */
package com.evrolor.droid.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  private final Provider<String> serverUrlProvider;

  /**
   * Stores providers, not values, so nothing upstream is built until get is called.
   */
  public NetworkModule_ProvideRetrofitFactory(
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
   * Java evaluates the four get calls left to right, so the client is obtained first; nothing is
   * cached here, and a null Retrofit from the module throws NullPointerException with the given
   * message.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            okHttpClientProvider.get(),
            gsonConverterFactoryProvider.get(),
            rxJava2CallAdapterFactoryProvider.get(),
            serverUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<Retrofit>, which is a Provider and so can be handed
   * straight to DoubleCheck.provider.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider,
      Provider<String> serverUrlProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module,
        okHttpClientProvider,
        gsonConverterFactoryProvider,
        rxJava2CallAdapterFactoryProvider,
        serverUrlProvider);
  }
}
