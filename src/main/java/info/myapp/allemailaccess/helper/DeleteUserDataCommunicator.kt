/*
 * A CalldoradoThirdPartyCleaner that, when asked to clean, runs ThirdParties.deleteUserData and
 * maps its Boolean result onto the listener: true calls onAllDone, false calls onAllFail.
 */
package info.myapp.allemailaccess.helper

import android.content.Context
import android.util.Log
import com.calldorado.util.third_party.CalldoradoThirdPartyCleaner
import com.calldorado.util.third_party.ThirdPartyListener

class DeleteUserDataCommunicator : CalldoradoThirdPartyCleaner() {

    override fun doCleaningWork(context: Context, callback: ThirdPartyListener) {
        Log.d("CalldoradoThirdPartyCleaner", "doCleaningWork: ")
        ThirdParties.deleteUserData(context){
            if(it)
                callback.onAllDone()
            else
                callback.onAllFail()
        }
    }
}
