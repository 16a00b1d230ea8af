package info.myapp.allemailaccess.presentation.base.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

// Inflates the binding with the activity's layout inflater when invoked
fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    inflater: (LayoutInflater) -> VB
): () -> VB = {
    inflater.invoke(layoutInflater)
}
