/*
 * Provides one private SharedPreferences file as a Koin singleton, and both helpers get that same
 * instance through get(), so they share one stored state.
 */
package info.myapp.allemailaccess.di

import android.content.Context
import android.content.SharedPreferences
import info.myapp.allemailaccess.logpoints.LogPointsHelper
import info.myapp.allemailaccess.reminder.sp.SharedPreferenceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val sharedPrefModule = module {
    single <SharedPreferences>{
        // The application context keeps this long-lived singleton from holding an activity.
        androidContext().applicationContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
    }
    single { LogPointsHelper(get()) }
    single { SharedPreferenceHelper(get()) }
}
