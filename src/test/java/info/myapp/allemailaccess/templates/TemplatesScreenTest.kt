/*
 * Drives the Templates screen end to end under Robolectric. Each test opens the screen from
 * MainActivity's menu, waits with pumpUntil for the list to reach an expected state, and fills in
 * NewTemplateActivity through its data binding. The helpers read the list in two ways: shown()
 * reads the adapter's items, and row() reads drawn rows, which exist only after list() has
 * measured and laid out the RecyclerView. setUp and tearDown empty the template database around
 * each test, because the database object outlives any one test's app.
 */
package info.myapp.allemailaccess.templates

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.TemplatesAdapter
import info.myapp.allemailaccess.currentScreen
import info.myapp.allemailaccess.databinding.ActivityNewTemplateBinding
import info.myapp.allemailaccess.openFromMenu
import info.myapp.allemailaccess.presentation.awaitStarted
import info.myapp.allemailaccess.presentation.endProcess
import info.myapp.allemailaccess.presentation.main.ui.MainActivity
import info.myapp.allemailaccess.presentation.pumpUntil
import info.myapp.allemailaccess.presentation.resetProcessState
import info.myapp.allemailaccess.templates.data.Template
import info.myapp.allemailaccess.templates.data.TemplateDatabase
import info.myapp.allemailaccess.templates.ui.NewTemplateActivity
import info.myapp.allemailaccess.templates.ui.TemplateFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The Templates screen from MainActivity's menu, with NewTemplateActivity. */
@RunWith(AndroidJUnit4::class)
class TemplatesScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The database object outlives a test's app in this JVM: each test starts with no templates. */
    private fun clearTemplates() = runBlocking { withContext(Dispatchers.IO) { TemplateDatabase.getDatabase(app).clearAllTables() } }

    @Before
    fun setUp() {
        resetProcessState()
        clearTemplates()
    }

    @After
    fun tearDown() {
        clearTemplates()
        endProcess()
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels, because a RecyclerView
     * creates its child rows only during layout, and row() searches those children.
     */
    private fun MainActivity.list(): RecyclerView = findViewById<RecyclerView>(R.id.template_list_view).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Reads the adapter's current list rather than the drawn rows, keeping only Template items, so
     * it works before any layout pass.
     */
    private fun MainActivity.shown(): List<Template> =
        (list().adapter as TemplatesAdapter).currentList.filterIsInstance<Template>()

    /** The row of the template titled [title], as drawn. */
    private fun MainActivity.row(title: String): View {
        val list = list()
        // first() throws if no laid-out child carries that title, for example when the row falls
        // below the 4000-pixel height.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.templateTitle)?.text == title }
    }

    private fun editor(main: MainActivity): ActivityNewTemplateBinding {
        // The editor is built from the exact intent MainActivity started, so it gets whatever
        // extras the screen put there. Its binding is taken from the content frame's first child,
        // and the !! fails if that layout was not inflated through data binding.
        val intent = awaitStarted(main, NewTemplateActivity::class.java)
        val editor = Robolectric.buildActivity(NewTemplateActivity::class.java, intent).setup().get()
        return DataBindingUtil.getBinding(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    @Test
    fun seedsTwoAndANewTemplateIsListedAndSurvivesARestart() {
        val controller = openFromMenu(R.id.nav_templates, TemplateFragment::class.java)
        var main = controller.get()
        // setUp emptied the database, so these two templates come from the app's own seeding.
        pumpUntil("the seeded templates") { main.shown().size == 2 }
        assertEquals(setOf("Out of office", "Sick notice"), main.shown().map { it.title }.toSet())

        main.findViewById<View>(R.id.add_template_layout).performClick()
        val editor = editor(main)
        editor.titleEditText.setText("Meeting")
        editor.contentEditText.setText("See you at ten.")
        editor.saveBtn.performClick()
        pumpUntil("the new template") { main.shown().any { it.title == "Meeting" } }

        // recreate() gives a new MainActivity, so main must be reassigned. The wait also requires
        // the restored TemplateFragment to have a view before its list is read.
        main = controller.recreate().get()
        pumpUntil("the list after the restart") { (main.currentScreen() as? TemplateFragment)?.view != null && main.shown().size == 3 }
        assertEquals("See you at ten.", main.shown().first { it.title == "Meeting" }.content)
    }

    @Test
    fun editCopyAndDeleteAfterAsking() {
        val main = openFromMenu(R.id.nav_templates, TemplateFragment::class.java).get()
        pumpUntil("the seeded templates") { main.shown().size == 2 }

        main.row("Sick notice").performClick()
        val editor = editor(main)
        assertEquals("Sick notice", editor.titleEditText.text.toString())
        editor.contentEditText.setText("Home with a cold today.")
        // The clipboard gets the field's current, unsaved text, so copy reads the editor rather
        // than the stored template.
        editor.copyBtn.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Home with a cold today.", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Back saves the edit.
        (editor.root.context as NewTemplateActivity).onBackPressedDispatcher.onBackPressed()
        pumpUntil("the edit") { main.shown().any { it.content == "Home with a cold today." } }
        // The edit replaced the existing template instead of adding one, so the count stays at 2.
        assertEquals(2, main.shown().size)

        main.row("Sick notice").findViewById<View>(R.id.deleteTemplate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The delete click only opens the confirmation dialog, so both templates remain until the
        // positive button is pressed.
        assertEquals(2, main.shown().size)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pumpUntil("the deletion") { main.shown().map { it.title } == listOf("Out of office") }
    }
}
