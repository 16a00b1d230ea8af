package info.myapp.allemailaccess.model

/**
 * One webmail provider: its display name, the login page it opens, a short description shown
 * under the name, and its icon. The id is the provider's index in ProviderContentNew, or -1 when
 * the provider was built without one.
 */
class EmailProvider(
    override val id: Int,
    name: String?,
    val url: String?,
    subname: String?,
    val imageRes: Int
) : BaseModel() {

    constructor(name: String, url: String, subname: String, imageRes: Int) :
            this(-1, name, url, subname, imageRes)

    val name: String = name ?: ""
    val subname: String = subname ?: ""
    var isSelected: Boolean = false

    /** Set once the editor has bound the provider where it is ticked by default. */
    var defaultTickOffered: Boolean = false

    val title: String get() = name
    val subtitle: String get() = subname
    val iconResId: Int get() = imageRes

    fun a(): Int = imageRes

    fun c(): String = name
}
