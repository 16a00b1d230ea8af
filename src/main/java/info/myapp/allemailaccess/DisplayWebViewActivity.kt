package info.myapp.allemailaccess

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page of the extra "Url" (a provider's login page) in a WebviewFragment. Callers from
 * the after-call screen add the extra "aftercall".
 */
class DisplayWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_web_view)
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = WebviewFragment()
            fragment.arguments = Bundle().apply { putString("url", intent.getStringExtra("Url")) }
            @Suppress("DEPRECATION")
            fragmentManager.beginTransaction()
                .replace(R.id.web_container, fragment)
                .commit()
        }
    }
}
