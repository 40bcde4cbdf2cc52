/*
 * Builds the application's object graph once and fills the injectable members of the app's
 * activities and fragments from it. The Builder collects the two modules, and initialize wires
 * each binding into a caching provider in dependency order. Each inject call then hands its target
 * to a member injector built over those providers. Because every binding provider is wrapped in
 * DoubleCheck, one component yields a single SharedPreferences, Interceptor, OkHttpClient,
 * Retrofit, CompositeDisposable and so on, and every target injected through it receives those
 * same instances. The constructor is private, so a component can only be obtained through
 * builder() and build().
 */
package com.evrolor.droid.app.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.evrolor.droid.app.CategoryActivtiy;
import com.evrolor.droid.app.CategoryActivtiy_MembersInjector;
import com.evrolor.droid.app.ContactActivity;
import com.evrolor.droid.app.ContactActivity_MembersInjector;
import com.evrolor.droid.app.MainActivity;
import com.evrolor.droid.app.MainActivity_MembersInjector;
import com.evrolor.droid.app.MudraActivity;
import com.evrolor.droid.app.MudraActivity_MembersInjector;
import com.evrolor.droid.app.TermsActivity;
import com.evrolor.droid.app.TermsActivity_MembersInjector;
import com.evrolor.droid.app.TracksActivity;
import com.evrolor.droid.app.TracksActivity_MembersInjector;
import com.evrolor.droid.app.api.Api;
import com.evrolor.droid.app.di.module.ApplicationModule;
import com.evrolor.droid.app.di.module.ApplicationModule_ProvideContextFactory;
import com.evrolor.droid.app.di.module.ApplicationModule_ProvidesEditorFactory;
import com.evrolor.droid.app.di.module.ApplicationModule_SharedPreferencesFactory;
import com.evrolor.droid.app.di.module.NetworkModule;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideAuthFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideCallAdapterFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideClassFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideCompodispoFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideGsonFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideServverUrlFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvidemRetrofitFactory;
import com.evrolor.droid.app.di.module.NetworkModule_ProvideokHttpFactory;
import com.evrolor.droid.app.fragments.About;
import com.evrolor.droid.app.fragments.About_MembersInjector;
import com.evrolor.droid.app.fragments.Founder;
import com.evrolor.droid.app.fragments.Founder_MembersInjector;
import com.evrolor.droid.app.fragments.Home;
import com.evrolor.droid.app.fragments.Home_MembersInjector;
import com.evrolor.droid.app.fragments.More;
import com.evrolor.droid.app.fragments.More_MembersInjector;
import com.evrolor.droid.app.fragments.Vocalists;
import com.evrolor.droid.app.fragments.Vocalists_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one member injector per injectable target type and one caching provider per binding; all
 * are assigned only in initialize, which only the constructor calls, so the instances they hand
 * out live as long as this component.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each injector below writes the bound values into one target type's members and is read only by
   * the matching inject method.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<Home> homeMembersInjector;

  private MembersInjector<About> aboutMembersInjector;

  private MembersInjector<More> moreMembersInjector;

  private MembersInjector<TracksActivity> tracksActivityMembersInjector;

  private MembersInjector<Founder> founderMembersInjector;

  private MembersInjector<Vocalists> vocalistsMembersInjector;

  private MembersInjector<CategoryActivtiy> categoryActivtiyMembersInjector;

  private MembersInjector<ContactActivity> contactActivityMembersInjector;

  private MembersInjector<TermsActivity> termsActivityMembersInjector;

  private MembersInjector<MudraActivity> mudraActivityMembersInjector;

  /**
   * Caching providers: each is a DoubleCheck wrapper, so its first get builds the value and every
   * later get returns that same object.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Interceptor built from the cached SharedPreferences; it is the input to the OkHttpClient
   * binding below.
   */
  private Provider<Interceptor> provideAuthProvider;

  private Provider<OkHttpClient> provideokHttpProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<RxJava2CallAdapterFactory> provideCallAdapterProvider;

  private Provider<String> provideServverUrlProvider;

  /**
   * Retrofit assembled from the client, converter, call adapter and URL providers; every target
   * given Retrofit by this component shares this one instance.
   */
  private Provider<Retrofit> providemRetrofitProvider;

  private Provider<Class<Api>> provideClassProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences.Editor> providesEditorProvider;

  /**
   * One CompositeDisposable for the whole component, so every target injected here receives the
   * same container object.
   */
  private Provider<CompositeDisposable> provideCompodispoProvider;

  /**
   * Private so that instances come only from Builder.build, which ensures both modules are set
   * before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: set an ApplicationModule, optionally a NetworkModule, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the Provider fields passed to it at create time, so a
   * dependency must be assigned before any binding that uses it. Moving the Retrofit assignment
   * above the OkHttpClient one, for example, would store a null provider and fail with
   * NullPointerException on the first get.
   */
  @SuppressWarnings("MissingCasesEnumSwitch")
  private void initialize(final Builder builder) {

    // Preferences come first because the auth interceptor and the editor bindings both take this
    // provider.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Chain of preferences, then interceptor, then OkHttpClient, then Retrofit: each step reads
    // the previous provider, and DoubleCheck keeps the chain from being rebuilt when several
    // targets ask for Retrofit.
    this.provideAuthProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthFactory.create(
                builder.networkModule, sharedPreferencesProvider));

    this.provideokHttpProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideokHttpFactory.create(builder.networkModule, provideAuthProvider));

    // Gson is its own cached binding, so the converter factory below is built around that single
    // Gson instance.
    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGsonConverterFactoryFactory.create(
                builder.networkModule, provideGsonProvider));

    this.provideCallAdapterProvider =
        DoubleCheck.provider(NetworkModule_ProvideCallAdapterFactory.create(builder.networkModule));

    // The URL string is cached like the other bindings, so it is read from the module at most once
    // per component.
    this.provideServverUrlProvider =
        DoubleCheck.provider(NetworkModule_ProvideServverUrlFactory.create(builder.networkModule));

    // Takes four providers assigned above; nothing is built until the first get, so building the
    // component does no network setup.
    this.providemRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidemRetrofitFactory.create(
                builder.networkModule,
                provideokHttpProvider,
                provideGsonConverterFactoryProvider,
                provideCallAdapterProvider,
                provideServverUrlProvider));

    this.provideClassProvider =
        DoubleCheck.provider(NetworkModule_ProvideClassFactory.create(builder.networkModule));

    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    // The editor binding is derived from the same cached preferences provider that targets also
    // receive directly.
    this.providesEditorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesEditorFactory.create(
                builder.applicationModule, sharedPreferencesProvider));

    this.provideCompodispoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCompodispoFactory.create(builder.networkModule));

    // Member injectors come last because they only wrap providers already assigned above; most
    // take the same six providers in the same order, which must match each injector's create
    // signature.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.homeMembersInjector =
        Home_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.aboutMembersInjector =
        About_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    // More receives only the editor and preferences, so this component gives it no Retrofit, Api
    // class, Context or CompositeDisposable.
    this.moreMembersInjector =
        More_MembersInjector.create(providesEditorProvider, sharedPreferencesProvider);

    this.tracksActivityMembersInjector =
        TracksActivity_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.founderMembersInjector =
        Founder_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.vocalistsMembersInjector =
        Vocalists_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.categoryActivtiyMembersInjector =
        CategoryActivtiy_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.contactActivityMembersInjector =
        ContactActivity_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.termsActivityMembersInjector =
        TermsActivity_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);

    this.mudraActivityMembersInjector =
        MudraActivity_MembersInjector.create(
            providemRetrofitProvider,
            provideClassProvider,
            provideContextProvider,
            providesEditorProvider,
            sharedPreferencesProvider,
            provideCompodispoProvider);
  }

  /**
   * Each inject method passes its target to the matching injector; call it before the target reads
   * any injected member, or those members have not yet been set by this component.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(Home home) {
    homeMembersInjector.injectMembers(home);
  }

  @Override
  public void inject(About about) {
    aboutMembersInjector.injectMembers(about);
  }

  @Override
  public void inject(More more) {
    moreMembersInjector.injectMembers(more);
  }

  @Override
  public void inject(TracksActivity tracksActivity) {
    tracksActivityMembersInjector.injectMembers(tracksActivity);
  }

  @Override
  public void inject(Founder founder) {
    founderMembersInjector.injectMembers(founder);
  }

  @Override
  public void inject(Vocalists vocalists) {
    vocalistsMembersInjector.injectMembers(vocalists);
  }

  @Override
  public void inject(CategoryActivtiy categoryActivtiy) {
    categoryActivtiyMembersInjector.injectMembers(categoryActivtiy);
  }

  @Override
  public void inject(ContactActivity contactActivity) {
    contactActivityMembersInjector.injectMembers(contactActivity);
  }

  @Override
  public void inject(TermsActivity termsActivity) {
    termsActivityMembersInjector.injectMembers(termsActivity);
  }

  @Override
  public void inject(MudraActivity mudraActivity) {
    mudraActivityMembersInjector.injectMembers(mudraActivity);
  }

  /**
   * Collects modules before construction; the setters reject null at once, and build checks what
   * is still missing.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    public ApplicationComponent build() {
      // ApplicationModule is required because it backs the Context, SharedPreferences and editor
      // bindings, and no default instance is created for it.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // NetworkModule has a no-argument constructor, so an absent one is filled in rather than
      // rejected.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here rather than later in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Calling this again overwrites the earlier module; whichever was set last is the one build
     * uses.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
