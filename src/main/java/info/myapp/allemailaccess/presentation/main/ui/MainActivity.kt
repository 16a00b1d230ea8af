/*
 * Hosts the app's screens in one fragment container behind a navigation drawer, plus a bottom
 * sheet for the add-reminder screen, and follows the view model's consent and opt-in state. On
 * first creation the launch intent chooses the start screen. Drawer items and activity results
 * later swap screens through navigateToFragment. Back goes to the sheet's fragment while the sheet
 * is open, otherwise to the screen's fragment, and finishes the activity when that fragment does
 * not handle it. Each MainUiState either creates the shared CMPManager, starts the opt-in once,
 * shows the consent dialog or applies the final ad-consent choice.
 */
package info.myapp.allemailaccess.presentation.main.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.applovin.sdk.AppLovinPrivacySettings
import com.calldorado.Calldorado
import com.calldorado.optin.OptinApi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView

import info.myapp.allemailaccess.EditModeActivity
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.attachments.AttachmentsFragment
import info.myapp.allemailaccess.calendar.ui.CalendarFragment
import info.myapp.allemailaccess.calendar.ui.IFragmentNavigator
import info.myapp.allemailaccess.onboarding.OnBoardingActivity
import info.myapp.allemailaccess.presentation.base.cmp.CMPManager
import info.myapp.allemailaccess.presentation.base.extensions.observe
import info.myapp.allemailaccess.presentation.main.viewmodel.MainUiState
import info.myapp.allemailaccess.presentation.main.viewmodel.MainViewModel
import info.myapp.allemailaccess.presentation.main.viewmodel.State
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.screens.IExpandSheetCallback
import info.myapp.allemailaccess.reminder.screens.ReminderFragment
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import info.myapp.allemailaccess.templates.ui.TemplateFragment
import info.myapp.allemailaccess.utilities.Util
import info.myapp.allemailaccess.utilities.getLaunchArgs

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : AppCompatActivity(), IFragmentNavigator, IExpandSheetCallback {

    companion object {
        /** Request code of the opt-in activity (OptinApi.startOptin). */
        private const val REQUEST_OPTIN = 2800
        /**
         * Results for this request code are acted on only when the result code equals
         * RESULT_PROVIDERS_EDITED.
         */
        private const val REQUEST_EDIT_PROVIDERS = 1
        /** The result code EditModeActivity closes with once the providers are saved. */
        private const val RESULT_PROVIDERS_EDITED = 11111
    }

    /**
     * Koin reads these parameters only when it creates the view model. An activity recreated after
     * rotation gets the existing instance, so the launch arguments and opt-in flag from the first
     * creation stay in force; the first access is the observe call in onCreate.
     */
    private val viewModel: MainViewModel by viewModel {
        parametersOf(getLaunchArgs(), OptinApi.shouldShowOptin(this))
    }
    /**
     * Stays null until cmpManager() first resolves it; onDestroy only notifies an instance that
     * already exists.
     */
    private var cmpManager: CMPManager? = null

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var navigationView: NavigationView
    private lateinit var sheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        drawerLayout = findViewById(R.id.drawer_layout)
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
        drawerLayout.addDrawerListener(drawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // syncState runs after the toggle is registered, so the drawer indicator matches the
        // drawer's current open or closed state.
        drawerToggle.syncState()
        navigationView = findViewById(R.id.nav_view)
        // Returning true marks the tapped item as selected, and the drawer closes after every
        // choice, including privacy options.
        navigationView.setNavigationItemSelectedListener { item ->
            onMenuItemSelected(item)
            drawerLayout.closeDrawers()
            true
        }

        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_add_reminder))
        // The sheet starts hidden on every creation, including recreation; only expandBottomSheet
        // opens it.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The sheet closes once the add-reminder screen it holds has been popped.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.findFragmentById(R.id.bottom_sheet_add_reminder) == null) {
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        // The callback stays enabled for the activity's whole life. If the current fragment is not
        // a BaseFragment, or it returns false, the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val handled = (currentFragment() as? BaseFragment)?.handleOnBackPressed() ?: false
                if (!handled) {
                    finish()
                }
            }
        })

        // Runs only on first creation: after recreation the fragment manager restores the shown
        // fragments, and replacing them would lose their state. The onboarding activity is opened
        // on top when Util.isShowCaseFreshInstall returns false.
        if (savedInstanceState == null) {
            openStartScreen(intent)
            if (!Util.isShowCaseFreshInstall(this)) {
                startActivity(Intent(this, OnBoardingActivity::class.java))
            }
        }

        // updateUI runs for each state the view model emits.
        observe(viewModel.getUiState(), ::updateUI)
    }

    override fun onDestroy() {
        // Only an existing CMPManager is told; none is created just to be released.
        cmpManager?.onActivityAway()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the home button first; other items go to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result code counts: the view model is told the opt-in finished however the
            // opt-in screen closed.
            REQUEST_OPTIN -> viewModel.onOptinFinished()
            // A new HomeFragment replaces the current screen after the providers are saved; any
            // other result code leaves the screen unchanged.
            REQUEST_EDIT_PROVIDERS -> if (resultCode == RESULT_PROVIDERS_EDITED) navigateToFragment(HomeFragment())
        }
    }

    override fun navigateToFragment(fragment: Fragment) {
        // The fragment is replaced without a back stack entry, so the previous screen is discarded
        // rather than kept for Back.
        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
        }
    }

    override fun expandBottomSheet() {
        // Called by openStartScreen and by any code holding this activity as an
        // IExpandSheetCallback.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The calendar when the event-details screen sends the user back to it, the reminder of a
     * geofence notification, else Home.
     */
    private fun openStartScreen(intent: Intent) {
        // From API 33 the typed overload is used; older versions use the untyped call marked
        // deprecated.
        val reminder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("reminder", EmailReminder::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<EmailReminder>("reminder")
        }
        when {
            // The calendar flag is checked first: an intent that has both the flag and a reminder
            // opens the calendar, and the sheet stays hidden.
            intent.getBooleanExtra("from_calender", false) -> navigateToFragment(CalendarFragment())
            reminder != null -> {
                // The reminder screen goes into the main container, and then the sheet is
                // expanded.
                navigateToFragment(ReminderFragment.newInstance(reminder))
                expandBottomSheet()
            }
            else -> navigateToFragment(HomeFragment())
        }
    }

    private fun onMenuItemSelected(item: MenuItem) {
        when (item.itemId) {
            R.id.nav_home -> {
                // Every drawer item except reminders and privacy options passes its own Util key
                // to Calldorado.j before it navigates.
                Calldorado.j(this, Util.sideNavHomePressedKey)
                navigateToFragment(HomeFragment())
            }
            R.id.nav_edit -> {
                Calldorado.j(this, Util.sideNavEditPressedKey)
                @Suppress("DEPRECATION")
                startActivityForResult(Intent(this, EditModeActivity::class.java), REQUEST_EDIT_PROVIDERS)
            }
            R.id.nav_templates -> {
                Calldorado.j(this, Util.sideNavTemplatesPressedKey)
                navigateToFragment(TemplateFragment())
            }
            R.id.nav_attachments -> {
                Calldorado.j(this, Util.sideNavAttachmentsPressedKey)
                navigateToFragment(AttachmentsFragment())
            }
            R.id.nav_calendar -> {
                Calldorado.j(this, Util.sideNavCalendarPressedKey)
                navigateToFragment(CalendarFragment())
            }
            // null means no particular reminder is passed in.
            R.id.nav_reminders -> navigateToFragment(ReminderFragment.newInstance(null))
            // Opened from the menu there is no timeout handler, unlike the dialog that
            // ShowCMPConsentDialog shows; completion asks the view model to reload its state.
            R.id.nav_privacy_options -> cmpManager().presentConsent(
                openedFromSettings = true,
                onConsentCompleted = { viewModel.reloadState() },
                onConsentFailure = { viewModel.onCmpFailed() },
                onTimeout = null
            )
        }
    }

    /** The fragment Back acts on: the add-reminder sheet's while it is open, else the screen's. */
    private fun currentFragment(): Fragment? {
        val sheetFragment = supportFragmentManager.findFragmentById(R.id.bottom_sheet_add_reminder)
        // Example: if the sheet is dragged hidden while its fragment stays attached, the state is
        // STATE_HIDDEN, so Back goes to the main container's fragment.
        return if (sheetFragment != null && sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            sheetFragment
        } else {
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        }
    }

    /**
     * Resolved from Koin once, with this activity as its parameter, then reused by every state and
     * menu path.
     */
    private fun cmpManager(): CMPManager =
        cmpManager ?: get<CMPManager> { parametersOf(this) }.also { cmpManager = it }

    private fun updateUI(uiState: MainUiState) {
        // Initialising needs no action; the screens shown are not touched by any state.
        when (val state = uiState.state) {
            is State.Initialising -> {
            }

            // Created now so its consent update runs while the opt-in is shown.
            is State.PreloadCMPConsentDialog -> cmpManager()

            // Once for the state: a MainActivity recreated while the opt-in is open starts no second one.
            is State.StartOptin -> if (!viewModel.optinStarted) {
                viewModel.optinStarted = true
                OptinApi.startOptin(this, 0)
            }

            is State.ShowCMPConsentDialog -> cmpManager().presentConsent(
                openedFromSettings = false,
                onConsentCompleted = { viewModel.reloadState() },
                onConsentFailure = { viewModel.onCmpFailed() },
                onTimeout = { viewModel.onCmpFailed() }
            )

            is State.Ready -> {
                // The ad SDK's privacy setting receives the personalised-ads choice.
                AppLovinPrivacySettings.setHasUserConsent(state.allowPersonalisedAds, this)
                Calldorado.l(this, state.allowPersonalisedAds)
                // The privacy options item is shown only when the state asks for it, which lets
                // the user reopen the consent dialog from the drawer.
                navigationView.menu.findItem(R.id.nav_privacy_options).isVisible = state.showCMPOptionInMenu
            }
        }
    }
}
