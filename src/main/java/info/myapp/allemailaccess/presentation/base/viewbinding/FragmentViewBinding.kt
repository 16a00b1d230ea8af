/*
 * Supplies a fragment's view binding as a read-only delegated property, built lazily from the
 * current view on first read and then cached. After the fragment's onCreate, it watches each new
 * view lifecycle owner and clears the cache when that view is destroyed, so the next read binds
 * the recreated view.
 */
package info.myapp.allemailaccess.presentation.base.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBinding<T : ViewBinding>(
    val fragment: Fragment,
    private val binder: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A read before the view exists or after it is destroyed reaches requireView, which
        // throws.
        return binding ?: binder.invoke(thisRef.requireView()).also { binding = it }
    }
}
