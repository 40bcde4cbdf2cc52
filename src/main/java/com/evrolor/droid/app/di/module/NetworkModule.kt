/*
 * Supplies the component's network graph, which fits together in one chain. The interceptor reads
 * the token from SharedPreferences, the OkHttp client carries that interceptor, and Retrofit is
 * assembled from the client, a Gson converter and the RxJava2 call adapter against serverUrl.
 * Every binding is @Singleton, so each is built once per component. A new component built with
 * another NetworkModule, as the tests build one per server, gets a fresh client and Retrofit aimed
 * at the new URL.
 */
package com.evrolor.droid.app.di.module

import android.content.SharedPreferences
import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.utils.ToStringConverterFactory
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named
import javax.inject.Singleton

/**
 * The server's base URL is a setting; the no-argument form points at the real server.
 */
@Module
class NetworkModule(var serverUrl: String = "https://www.media-host.example/app/api/")
{
    @Provides
    @Singleton
    fun provideAuth(sharedPreferences: SharedPreferences): Interceptor
    {
        // Adds the stored auth token, if any, as a header; otherwise the request goes on unchanged.
        return Interceptor { chain ->
            val token = sharedPreferences.getString("token", null)
            // The token is read on every request rather than when the client is built, so a token
            // saved later applies to the next call; header() replaces any Authorization header the
            // request already carried.
            if (token == null) chain.proceed(chain.request())
            else chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }
    }

    @Provides
    @Singleton
    fun provideokHttp(authinterceptor: Interceptor): OkHttpClient
    {
        return OkHttpClient.Builder().addInterceptor(authinterceptor).build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson
    {
        return Gson()
    }

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory
    {
        return GsonConverterFactory.create(gson)
    }

    @Provides
    @Singleton
    fun provideCallAdapter(): RxJava2CallAdapterFactory
    {
        return RxJava2CallAdapterFactory.create()
    }

    /**
     * This is an unqualified String binding at singleton scope, so any plain String injected from
     * this component receives the URL. Retrofit's baseUrl rejects a URL whose path does not end in
     * "/", as in ".../api" against ".../api/".
     */
    @Provides
    @Singleton
    fun provideServverUrl(): String
    {
        return serverUrl
    }

    @Provides
    @Singleton
    @Named("retrofit")
    fun providemRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory,
                         rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, serverUrl: String): Retrofit
    {
        return Retrofit.Builder()
                .baseUrl(serverUrl)
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory,
                        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory, serverUrl: String): Retrofit
    {
        // Calling the method directly bypasses Dagger. The unqualified Retrofit is therefore a
        // second instance with the same settings, not the @Named("retrofit") one.
        return providemRetrofit(okHttpClient, gsonConverterFactory, rxJava2CallAdapterFactory, serverUrl)
    }

    @Provides
    @Singleton
    fun provideClass(): Class<Api>
    {
        // Binds the Class object itself, not an instance of Api.
        return Api::class.java
    }

    @Provides
    @Singleton
    fun provideCompodispo(): CompositeDisposable
    {
        return CompositeDisposable()
    }

    @Provides
    @Singleton
    fun provideToString(): Class<ToStringConverterFactory>
    {
        return ToStringConverterFactory::class.java
    }
}
