/*
 * Supplies a Vocalists instance with six dependencies drawn from Dagger providers. The providers
 * are captured once, through create or the constructor. Each injectMembers call then queries all
 * of them again and writes each result straight into a field. Values shared across Vocalists
 * objects, such as one Retrofit or one CompositeDisposable, are shared only if the corresponding
 * provider is scoped to return the same object.
 */
package com.evrolor.droid.app.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrolor.droid.app.api.Api;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Vocalists_MembersInjector implements MembersInjector<Vocalists> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This provider hands out Class<Api>, the interface token, not an Api implementation.
   */
  private final Provider<Class<Api>> apiProvider;

  private final Provider<Context> mcontextProvider;

  private final Provider<SharedPreferences.Editor> speProvider;

  private final Provider<SharedPreferences> spProvider;

  private final Provider<CompositeDisposable> cdProvider;

  public Vocalists_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Class<Api>> apiProvider,
      Provider<Context> mcontextProvider,
      Provider<SharedPreferences.Editor> speProvider,
      Provider<SharedPreferences> spProvider,
      Provider<CompositeDisposable> cdProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiProvider = apiProvider;
    this.mcontextProvider = mcontextProvider;
    this.speProvider = speProvider;
    this.spProvider = spProvider;
    this.cdProvider = cdProvider;
  }

  /**
   * Returns the same object as the constructor, typed as the Dagger interface.
   */
  public static MembersInjector<Vocalists> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Class<Api>> apiProvider,
      Provider<Context> mcontextProvider,
      Provider<SharedPreferences.Editor> speProvider,
      Provider<SharedPreferences> spProvider,
      Provider<CompositeDisposable> cdProvider) {
    return new Vocalists_MembersInjector(
        retrofitProvider,
        apiProvider,
        mcontextProvider,
        speProvider,
        spProvider,
        cdProvider);
  }

  @Override
  public void injectMembers(Vocalists instance) {
    // Rejecting null first means no provider is called for an object that cannot hold the results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct writes like these compile only because Vocalists' fields are not private.
    instance.retrofit = retrofitProvider.get();
    instance.api = apiProvider.get();
    instance.mcontext = mcontextProvider.get();
    instance.spe = speProvider.get();
    instance.sp = spProvider.get();
    instance.cd = cdProvider.get();
  }
}
