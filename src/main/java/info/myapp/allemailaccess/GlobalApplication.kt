package info.myapp.allemailaccess

import android.app.Application

import com.google.firebase.FirebaseApp

import info.myapp.allemailaccess.di.KoinHelper
import info.myapp.allemailaccess.helper.ThirdParties
import info.myapp.allemailaccess.utilities.TelephoneManagerExceptionHandler

class GlobalApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Firebase first: the remote config that the Koin-built repositories read depends on it.
        FirebaseApp.initializeApp(this)
        KoinHelper.start(this)
        ThirdParties.initSdks(this)
        Thread.setDefaultUncaughtExceptionHandler(TelephoneManagerExceptionHandler(this))
    }
}
