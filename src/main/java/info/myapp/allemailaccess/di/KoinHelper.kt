/*
 * Starts the single global Koin container with the application context and all six modules; this
 * must happen before anything resolves a dependency.
 */
package info.myapp.allemailaccess.di

import info.myapp.allemailaccess.GlobalApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class KoinHelper {
    companion object {
        fun start(app: GlobalApplication) {
            startKoin {
                // dbModule reads this context through androidContext().
                androidContext(app.applicationContext)
                modules(
                    dbModule,
                    dataModule,
                    useCaseModule,
                    viewModelModule,
                    networkModule,
                    sharedPrefModule
                )
            }
        }
    }
}
