package com.evrolor.droid.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the server's base URL that the module was built with. Each get() asks the module again.
 */
public final class NetworkModule_ProvideServverUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideServverUrlFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * A null from provideServverUrl throws NullPointerException here.
   */
  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideServverUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module) {
    return new NetworkModule_ProvideServverUrlFactory(module);
  }
}
