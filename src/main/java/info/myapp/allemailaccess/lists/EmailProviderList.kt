package info.myapp.allemailaccess.lists

import info.myapp.allemailaccess.model.BaseModel
import info.myapp.allemailaccess.model.EmailProvider

/**
 * The providers a screen shows, with plain BaseModel spacers/ad slots between them.
 * isFirstEdit is true while the user edits the selection for the first time.
 */
class EmailProviderList : ArrayList<BaseModel>() {
    var isFirstEdit: Boolean = false

    override fun get(index: Int): EmailProvider = super.get(index) as EmailProvider
}
