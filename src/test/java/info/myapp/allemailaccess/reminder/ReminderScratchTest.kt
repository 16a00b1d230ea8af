package info.myapp.allemailaccess.reminder

import android.app.Activity
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import info.myapp.allemailaccess.databinding.AddReminderFragmentBinding
import info.myapp.allemailaccess.databinding.ReminderFragmentBinding
import info.myapp.allemailaccess.databinding.DialogSelectEmailBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ReminderScratchTest {
    @Test
    fun inflate() {
        val a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        a.setTheme(info.myapp.allemailaccess.R.style.AppTheme)
        val b = info.myapp.allemailaccess.databinding.AddReminderFragmentBindingImpl(null, a.layoutInflater.inflate(info.myapp.allemailaccess.R.layout.add_reminder_fragment, null))
        b.mapView.onCreate(null)
        var got = false
        b.mapView.getMapAsync { got = true }
        b.mapView.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        println("MAP got=" + got + " children=" + b.mapView.childCount)
        assertNotNull(info.myapp.allemailaccess.databinding.ReminderFragmentBindingImpl(null, a.layoutInflater.inflate(info.myapp.allemailaccess.R.layout.reminder_fragment, null)).rvReminder)
        assertNotNull(info.myapp.allemailaccess.databinding.DialogSelectEmailBindingImpl(null, a.layoutInflater.inflate(info.myapp.allemailaccess.R.layout.dialog_select_email, null)).textOk)
    }
}
