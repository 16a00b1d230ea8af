/*
 * List operations an adapter exposes for replacing, inserting, removing and reading its items.
 */
package info.myapp.allemailaccess.adapter

interface IBaseAdapter {
    fun updateList(items: List<Any>)
    fun addItem(position: Int, item: Any)
    fun removeItem(position: Int)
    fun getItems(): MutableList<Any>
}
