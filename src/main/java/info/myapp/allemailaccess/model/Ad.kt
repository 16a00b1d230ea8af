/*
 * A BaseModel subtype whose only state is its overridden integer id.
 */
package info.myapp.allemailaccess.model

class Ad(
    override val id: Int
): BaseModel()
