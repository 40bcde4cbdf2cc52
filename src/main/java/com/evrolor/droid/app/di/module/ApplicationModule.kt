/*
 * Supplies app-wide Dagger bindings, all built from the one Application passed in: the
 * Application, its application Context, the default SharedPreferences, and an Editor obtained from
 * those preferences.
 */
package com.evrolor.droid.app.di.module

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(var application: Application)
{
    @Provides
    @Singleton
    fun provideApplication(): Application
    {
        return application
    }

    @Provides
    @Singleton
    fun provideContext(): Context
    {
        return application.applicationContext
    }


    @Provides
    @Singleton
    fun sharedPreferences(): SharedPreferences
    {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Singleton
    @SuppressLint("CommitPrefEdits")
    fun providesEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor
    {
        // Scoped @Singleton, so every injectee shares this one Editor and any changes still
        // pending on it.
        return sharedPreferences.edit()
    }
}
