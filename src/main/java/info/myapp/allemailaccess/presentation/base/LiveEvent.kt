/*
 * A MutableLiveData that delivers each non-null value once and then clears it to null, so
 * reobserving or a lifecycle restart does not redeliver it.
 */
package info.myapp.allemailaccess.presentation.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveEvent<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This drops the owner's earlier observers before adding the new one, so repeated observe
        // calls from one owner do not stack.
        if (hasObservers()) {
            removeObservers(owner)
        }
        super.observe(owner) { result -> dispatchEvent(observer, this, result) }
    }

    private fun dispatchEvent(observer: Observer<in T>, event: LiveEvent<T>, t: T?) {
        if (t == null) return
        observer.onChanged(t)
        // Clearing triggers another dispatch with null, which the check above ignores.
        event.value = null
    }

}
