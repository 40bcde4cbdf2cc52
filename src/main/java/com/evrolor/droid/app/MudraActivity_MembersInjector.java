/*
 * Populates a MudraActivity's six dependency fields, implementing dagger's MembersInjector for
 * that class. The injector keeps six providers from construction, and each injectMembers call
 * draws one value from each and assigns it directly into the activity, so the target fields must
 * be non-private and in this package.
 */
package com.evrolor.droid.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrolor.droid.app.api.Api;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MudraActivity_MembersInjector implements MembersInjector<MudraActivity> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Provides the Class<Api> object itself rather than an Api instance.
   */
  private final Provider<Class<Api>> apiProvider;

  private final Provider<Context> mcontextProvider;

  private final Provider<SharedPreferences.Editor> speProvider;

  private final Provider<SharedPreferences> spProvider;

  private final Provider<CompositeDisposable> cdProvider;

  /**
   * Stores the providers without invoking them; values are drawn only in injectMembers.
   */
  public MudraActivity_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<Class<Api>> apiProvider, Provider<Context> mcontextProvider,
      Provider<SharedPreferences.Editor> speProvider, Provider<SharedPreferences> spProvider,
      Provider<CompositeDisposable> cdProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiProvider = apiProvider;
    this.mcontextProvider = mcontextProvider;
    this.speProvider = speProvider;
    this.spProvider = spProvider;
    this.cdProvider = cdProvider;
  }

  /**
   * Factory method that returns a new injector built from the same six providers.
   */
  public static MembersInjector<MudraActivity> create(Provider<Retrofit> retrofitProvider,
      Provider<Class<Api>> apiProvider, Provider<Context> mcontextProvider,
      Provider<SharedPreferences.Editor> speProvider, Provider<SharedPreferences> spProvider,
      Provider<CompositeDisposable> cdProvider) {
    return new MudraActivity_MembersInjector(retrofitProvider, apiProvider, mcontextProvider, speProvider, spProvider, cdProvider);
  }

  @Override
  public void injectMembers(MudraActivity instance) {
    // Checked before any provider call, so a null activity fetches nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is fixed; if a get throws midway, earlier fields already hold new values and later
    // ones are not assigned.
    instance.retrofit = retrofitProvider.get();
    instance.api = apiProvider.get();
    instance.mcontext = mcontextProvider.get();
    instance.spe = speProvider.get();
    instance.sp = spProvider.get();
    instance.cd = cdProvider.get();
  }
}
