/*
 * Collects a flow in the activity's lifecycleScope, calling action for each value until that scope
 * is cancelled at destroy.
 */
package info.myapp.allemailaccess.presentation.base.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> AppCompatActivity.observe(flow: Flow<T>, action: (T) -> Unit) {
    lifecycleScope.launch {
        flow.collect {
            action(it)
        }
    }
}
