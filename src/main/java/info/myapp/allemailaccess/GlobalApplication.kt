package info.myapp.allemailaccess

import android.app.Application

import com.calldorado.Calldorado
import com.google.firebase.FirebaseApp

import info.myapp.allemailaccess.aftercall.AftercallView

import info.myapp.allemailaccess.di.KoinHelper
import info.myapp.allemailaccess.helper.DeleteUserDataCommunicator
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
        // The host SDK shows the app's after-call view and runs its cleaner on a deletion request.
        Calldorado.setAftercallCustomView(AftercallView::class.java)
        Calldorado.setThirdPartyCleaner(DeleteUserDataCommunicator())
    }
}
