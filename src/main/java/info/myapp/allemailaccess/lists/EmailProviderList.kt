package info.myapp.allemailaccess.lists

import info.myapp.allemailaccess.model.BaseModel
import info.myapp.allemailaccess.model.EmailProvider

/**
 * The providers a screen shows, with plain BaseModel spacers/ad slots between them.
 * isFirstEdit stays true: each time the editor opens, the user edits the selection anew, so a save
 * stores what is ticked.
 */
class EmailProviderList : ArrayList<BaseModel>() {
    var isFirstEdit: Boolean = true

    override fun get(index: Int): EmailProvider = super.get(index) as EmailProvider
}
