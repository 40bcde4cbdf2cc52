package com.evrolor.droid.app.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an editor of the preferences obtained from the provider on each get(); sharing comes from the component's DoubleCheck.
 */
public final class ApplicationModule_ProvidesEditorFactory implements Factory<SharedPreferences.Editor> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvidesEditorFactory(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * A null from providesEditor throws NullPointerException here.
   */
  @Override
  public SharedPreferences.Editor get() {
    return Preconditions.checkNotNull(
        module.providesEditor(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences.Editor> create(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvidesEditorFactory(module, sharedPreferencesProvider);
  }
}
