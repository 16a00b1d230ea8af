/*
 * Builds the list of email providers the user selected. Provider names, descriptions and URLs come
 * from saved preferences when present, and from ProviderContent otherwise. Entries are then picked
 * by the comma-separated indices stored under selectedEmails, and names listed in EmailsToSkip are
 * left out. The emailProviderList field is cleared and refilled on each call, and the result is
 * emitted once through a flow.
 */
package info.myapp.allemailaccess.reminder.data.local.repository

import android.content.SharedPreferences

import info.myapp.allemailaccess.EmailsToSkip
import info.myapp.allemailaccess.lists.EmailProviderList
import info.myapp.allemailaccess.model.EmailProvider
import info.myapp.allemailaccess.reminder.domain.repository.IGetSelectedEmailProvidersRepository
import info.myapp.allemailaccess.utilities.ProviderContent

import java.util.StringTokenizer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSelectedEmailProvidersRepository(private val sharedPreferences: SharedPreferences): IGetSelectedEmailProvidersRepository {

    var emailProviderList = EmailProviderList()

    private fun getDataList(): EmailProviderList {
        var names: Array<String>
        var subnames: Array<String>
        var urls: Array<String>
        var icons: IntArray? = null

        var myprovidername = sharedPreferences.getString("myprovidername", "")!!
        // Brackets are stripped and items are split on ", ", so an item that itself contains ", "
        // would become two.
        myprovidername = myprovidername.replace("[", "").replace("]", "")
        var myprovidersubname = sharedPreferences.getString("myprovidersubname", "")!!
        myprovidersubname = myprovidersubname.replace("[", "").replace("]", "")
        var myprovider = sharedPreferences.getString("myprovider", "")!!
        myprovider = myprovider.replace("[", "").replace("]", "")

        // Saved names win. Saved lists hold no icons, so both branches take them from ProviderContent.
        if (myprovidername.isNotEmpty()) {
            names = myprovidername.split(", ").toTypedArray()

            // Subnames are read from the myprovider key, and urls from myprovidersubname.
            subnames = myprovider.split(", ").toTypedArray()
            urls = myprovidersubname.split(", ").toTypedArray()
            icons = ProviderContent.getProviderIcons()
        } else {
            names = ProviderContent.getProviderNames("", "")
            urls = ProviderContent.getProviderUrls()
            subnames = ProviderContent.getProviderDescriptions()
            icons = ProviderContent.getProviderIcons()
        }

        emailProviderList.clear()

        val emails = sharedPreferences.getString("selectedEmails", "")
        val token = StringTokenizer(emails, ",")
        while (token.hasMoreElements()) {
            // Tokens are parsed as Int, so a non-numeric token or one with spaces throws
            // NumberFormatException.
            val index = token.nextElement().toString().toInt()
            var canAdd = true
            for (i in EmailsToSkip.emailsToSkip.indices) {
                // Lookups are offset by two: a stored index 0 reads element 2 of each array.
                if (names[index + 2] == EmailsToSkip.emailsToSkip[i]) canAdd = false
                // A provider is added only after the last skip entry has been checked with no
                // match. If EmailsToSkip is empty the loop never runs and nothing is added.
                if (i == EmailsToSkip.emailsToSkip.size - 1 && canAdd) {
                    val provider = EmailProvider(names[index + 2], urls[index + 2], subnames[index + 2], icons!![index + 2])
                    emailProviderList.add(provider)
                }
            }
        }
        return this.emailProviderList
    }

    /**
     * Each collection rebuilds the list from preferences and emits the same shared instance.
     */
    override suspend fun getEmailProviders(): Flow<EmailProviderList> = flow {
        emit(getDataList())
    }
}
