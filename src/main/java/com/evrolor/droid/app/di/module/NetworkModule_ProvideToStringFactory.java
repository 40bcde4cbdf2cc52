/*
 * Supplies the Class object for ToStringConverterFactory from NetworkModule.provideToString; it
 * hands out the class itself, not an instance of it.
 */
package com.evrolor.droid.app.di.module;

import com.evrolor.droid.app.utils.ToStringConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideToStringFactory
    implements Factory<Class<ToStringConverterFactory>> {
  private final NetworkModule module;

  public NetworkModule_ProvideToStringFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Rejects a null class from the module with NullPointerException, since the binding is not
   * marked nullable.
   */
  @Override
  public Class<ToStringConverterFactory> get() {
    return Preconditions.checkNotNull(
        module.provideToString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Class<ToStringConverterFactory>> create(NetworkModule module) {
    return new NetworkModule_ProvideToStringFactory(module);
  }
}
