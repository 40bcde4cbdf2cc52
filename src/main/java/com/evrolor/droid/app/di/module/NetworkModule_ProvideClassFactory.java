/*
 * Supplies the Class object for Api by asking NetworkModule.provideClass on each get.
 */
package com.evrolor.droid.app.di.module;

import com.evrolor.droid.app.api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideClassFactory implements Factory<Class<Api>> {
  private final NetworkModule module;

  public NetworkModule_ProvideClassFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * A null result from the module throws NullPointerException instead of being injected, since the
   * binding is not nullable.
   */
  @Override
  public Class<Api> get() {
    return Preconditions.checkNotNull(
        module.provideClass(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<Api>> create(NetworkModule module) {
    return new NetworkModule_ProvideClassFactory(module);
  }
}
