package com.evrolor.droid.app;

import android.app.Application;

import com.evrolor.droid.app.di.component.ApplicationComponent;
import com.evrolor.droid.app.di.component.DaggerApplicationComponent;
import com.evrolor.droid.app.di.module.ApplicationModule;

/**
 * The application named in the manifest. It builds the one component that every screen injects
 * itself from, reached as App.component or App.getComponent().
 */
public class App extends Application {
  public static ApplicationComponent component;

  public static ApplicationComponent getComponent() {
    return component;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    component =
        DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
  }
}
