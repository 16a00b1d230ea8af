/*
 * Passes the provider the user confirms in the select-email dialog back to whoever opened it.
 */
package info.myapp.allemailaccess.reminder.screens.select_email

import info.myapp.allemailaccess.model.EmailProvider

interface ISelectEmailCallback {
    fun selected(emailProvider: EmailProvider)
}
