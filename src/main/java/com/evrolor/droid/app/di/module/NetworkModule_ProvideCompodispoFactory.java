/*
 * Supplies a CompositeDisposable obtained from NetworkModule.provideCompodispo; this class creates
 * nothing itself.
 */
package com.evrolor.droid.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class NetworkModule_ProvideCompodispoFactory implements Factory<CompositeDisposable> {
  private final NetworkModule module;

  public NetworkModule_ProvideCompodispoFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Each get asks the module again; sharing one container across targets comes from the
   * DoubleCheck wrapper in the component, not from this class.
   */
  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(
        module.provideCompodispo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(NetworkModule module) {
    return new NetworkModule_ProvideCompodispoFactory(module);
  }
}
