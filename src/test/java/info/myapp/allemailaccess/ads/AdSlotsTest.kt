/*
 * Checks that ad slots show a placeholder and then collapse once every loader has answered with no
 * fill. The test reaches the templates screen through the menu and waits for the list's ad row,
 * whose title and banner container must both become GONE. It then opens the new-template editor
 * and checks the slot before start, while the placeholder still sits inside the container. Finally
 * it runs the rest of the lifecycle and waits until the container is empty and its height is 0.
 * resetProcessState and endProcess bracket the test so it begins and ends with a fresh process.
 */
package info.myapp.allemailaccess.ads

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.databinding.ActivityNewTemplateBinding
import info.myapp.allemailaccess.openFromMenu
import info.myapp.allemailaccess.presentation.awaitStarted
import info.myapp.allemailaccess.presentation.endProcess
import info.myapp.allemailaccess.presentation.pumpUntil
import info.myapp.allemailaccess.presentation.resetProcessState
import info.myapp.allemailaccess.templates.ui.NewTemplateActivity
import info.myapp.allemailaccess.templates.ui.TemplateFragment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** With the default remote config every loader answers "no fill", and each slot clears its placeholder. */
@RunWith(AndroidJUnit4::class)
class AdSlotsTest {
    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() = endProcess()

    @Test
    fun placeholdersShowThenGoWhenTheWaterfallEnds() {
        val main = openFromMenu(R.id.nav_templates, TemplateFragment::class.java).get()
        val list = main.findViewById<RecyclerView>(R.id.template_list_view)
        // Measures and lays out the list at 1080 by 4000 px on every call so that its children
        // exist, then returns the first child containing a bannerContainer, or null if there is
        // none.
        fun adRow(): View? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.bannerContainer) != null }
        }
        pumpUntil("the list's ad row") { adRow() != null }
        // Runs only after the row exists, because both of these lookups rely on it.
        pumpUntil("the ad row collapsed") {
            adRow()!!.findViewById<View>(R.id.banner_ad_title).visibility == View.GONE &&
                adRow()!!.findViewById<View>(R.id.bannerContainer).visibility == View.GONE
        }

        // Clicking the add-template view starts the editor activity, and awaitStarted returns its
        // intent.
        main.findViewById<View>(R.id.add_template_layout).performClick()
        // Created only: the SDKs' answers, posted to the main thread, have not come yet.
        val editor = Robolectric.buildActivity(NewTemplateActivity::class.java, awaitStarted(main, NewTemplateActivity::class.java)).create()
        // The binding is recovered from the content view's first child; adView gives access to the
        // slot's placeholder and container.
        val slot = DataBindingUtil.getBinding<ActivityNewTemplateBinding>(editor.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.adView
        assertEquals(View.VISIBLE, slot.adPlaceholder.visibility)
        // Before any answer arrives, the placeholder is placed inside the ad container.
        assertEquals(slot.adContainer, slot.adPlaceholder.parent)
        // Running the rest of the lifecycle lets the posted loader answers arrive.
        editor.start().resume().visible()
        pumpUntil("the slot emptied") { slot.adContainer.childCount == 0 }
        // Collapsing sets the container's layout height to 0, not just empties it.
        assertEquals(0, slot.adContainer.layoutParams.height)
    }
}
