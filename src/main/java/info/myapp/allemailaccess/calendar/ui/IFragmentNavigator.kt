package info.myapp.allemailaccess.calendar.ui

import androidx.fragment.app.Fragment

/**
 * The host activity that swaps the screen fragment shown in its content area.
 */
interface IFragmentNavigator {
    fun navigateToFragment(fragment: Fragment)
}
