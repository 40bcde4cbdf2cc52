/*
 * Dagger generates an implementation of this interface from ApplicationModule and NetworkModule,
 * and each inject method fills the @Inject fields of the activity or fragment passed to it.
 */
package com.evrolor.droid.app.di.component

import com.evrolor.droid.app.CategoryActivtiy
import com.evrolor.droid.app.ContactActivity
import com.evrolor.droid.app.MainActivity
import com.evrolor.droid.app.MudraActivity
import com.evrolor.droid.app.TermsActivity
import com.evrolor.droid.app.TracksActivity
import com.evrolor.droid.app.di.module.ApplicationModule
import com.evrolor.droid.app.di.module.NetworkModule
import com.evrolor.droid.app.fragments.About
import com.evrolor.droid.app.fragments.Founder
import com.evrolor.droid.app.fragments.Home
import com.evrolor.droid.app.fragments.More
import com.evrolor.droid.app.fragments.Vocalists

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, NetworkModule::class])
interface ApplicationComponent{
    /**
     * Each screen must call its inject overload before it uses any injected field.
     */
    fun inject(mainActivity: MainActivity)
    fun inject(home: Home)
    fun inject(about: About)
    fun inject(vocalists: Vocalists)
    fun inject(founder: Founder)
    fun inject(categoryActivtiy: CategoryActivtiy)
    fun inject(tracksActivity: TracksActivity)
    fun inject(more: More)
    fun inject(contactActivity: ContactActivity)
    fun inject(termsActivity: TermsActivity)
    fun inject(mudraActivity: MudraActivity)
}
