package info.myapp.allemailaccess.model

/**
 * Common type of the rows the app's lists hold: a plain BaseModel is a spacer/ad slot, subclasses
 * (EmailProvider, Template, Ad) carry the content and their own id.
 */
open class BaseModel {
    open val id: Int = 0
}
