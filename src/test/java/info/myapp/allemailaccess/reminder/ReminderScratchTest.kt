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
        val b = AddReminderFragmentBinding.inflate(a.layoutInflater)
        b.mapView.onCreate(null)
        var got = false
        b.mapView.getMapAsync { got = true }
        b.mapView.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        println("MAP got=" + got + " children=" + b.mapView.childCount)
        assertNotNull(ReminderFragmentBinding.inflate(a.layoutInflater).rvReminder)
        assertNotNull(DialogSelectEmailBinding.inflate(a.layoutInflater).textOk)
    }
}
