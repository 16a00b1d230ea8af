package info.myapp.allemailaccess.templates

import android.app.Application

import androidx.test.core.app.ApplicationProvider

import info.myapp.allemailaccess.templates.data.AddTemplateUseCase
import info.myapp.allemailaccess.templates.data.DeleteTemplateUseCase
import info.myapp.allemailaccess.templates.data.GetTemplatesUseCase
import info.myapp.allemailaccess.templates.data.Template
import info.myapp.allemailaccess.templates.data.TemplateDatabase
import info.myapp.allemailaccess.templates.data.TemplateIcon
import info.myapp.allemailaccess.templates.data.TemplatesRepository
import info.myapp.allemailaccess.templates.data.UpdateTemplateUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Add, edit and delete through the use cases, the repository and the real Room database (no Koin: a plain Application). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplatesDataTest {
    private val database = TemplateDatabase.getDatabase(ApplicationProvider.getApplicationContext<Application>())
    private val repository = TemplatesRepository(templateDao = database.templateDao())

    // The database is one instance per process, which outlives each test: start and end empty.
    @Before
    @After
    fun clear() = runBlocking { withContext(Dispatchers.IO) { database.clearAllTables() } }

    @Test
    fun addEditDelete() = runBlocking {
        val templates = GetTemplatesUseCase(repository)()
        val id = withContext(Dispatchers.IO) {
            AddTemplateUseCase(repository)(Template(title = "Away", content = "Back on Monday", icon = TemplateIcon.OUT_OFF_OFFICE))
        }.toInt()
        // The database assigns the id, and the icon comes back through the converter.
        assertEquals(listOf(Template(id, "Away", "Back on Monday", TemplateIcon.OUT_OFF_OFFICE)), templates.first())

        withContext(Dispatchers.IO) { UpdateTemplateUseCase(repository)(Template(id, "Away", "Back on Tuesday")) }
        assertEquals(listOf(Template(id, "Away", "Back on Tuesday", TemplateIcon.DEFAULT)), templates.first())

        withContext(Dispatchers.IO) { DeleteTemplateUseCase(repository)(id) }
        assertEquals(emptyList<Template>(), templates.first())
    }
}
