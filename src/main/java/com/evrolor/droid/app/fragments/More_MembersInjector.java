/*
 * Gives a More instance only its SharedPreferences and SharedPreferences.Editor, each taken from a
 * stored Dagger provider on every injectMembers call.
 */
package com.evrolor.droid.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class More_MembersInjector implements MembersInjector<More> {
  private final Provider<SharedPreferences.Editor> speProvider;

  private final Provider<SharedPreferences> spProvider;

  public More_MembersInjector(
      Provider<SharedPreferences.Editor> speProvider, Provider<SharedPreferences> spProvider) {
    this.speProvider = speProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<More> create(
      Provider<SharedPreferences.Editor> speProvider, Provider<SharedPreferences> spProvider) {
    return new More_MembersInjector(speProvider, spProvider);
  }

  @Override
  public void injectMembers(More instance) {
    // A null target throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs More's spe and sp fields to be non-private.
    instance.spe = speProvider.get();
    instance.sp = spProvider.get();
  }
}
