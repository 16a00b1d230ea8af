/*
 * Default back handling starts MainActivity, pops this fragment from the parent's back stack and
 * returns true to mark the press consumed; subclasses may override it.
 */
package info.myapp.allemailaccess.reminder.screens.base

import android.content.Intent

import androidx.fragment.app.Fragment

import info.myapp.allemailaccess.presentation.main.ui.MainActivity

open class BaseFragment : Fragment() {
    open fun handleOnBackPressed(): Boolean {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        startActivity(intent)
        parentFragmentManager.popBackStack()
        return true
    }
}
