/*
 * Shows the user's email reminders in a list inside a bottom sheet, and only opens the add or edit
 * reminder screen once location and notification permissions are held. The view model's reminders
 * flow feeds the adapter and the empty-state views, and on resume it also decides whether a
 * revoked-permission dialog should appear. Taps on the add button or on a list item go through
 * hasAllPermissions. When a permission is missing, requestLocationPermission picks one request
 * path by API level, and the permissionsLauncher callback opens the add screen for
 * lastSelectedReminder once location is granted. Flags in shared preferences make each
 * revoked-permission dialog appear once, until the permission is granted again.
 */
package info.myapp.allemailaccess.reminder.screens

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope

import com.calldorado.Calldorado
import com.calldorado.optin.OptinApi

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.databinding.ReminderFragmentBinding
import info.myapp.allemailaccess.location_permission.BackgroundLocationDialog
import info.myapp.allemailaccess.location_permission.LocationDialog
import info.myapp.allemailaccess.location_permission.isPermissionGranted
import info.myapp.allemailaccess.reminder.domain.model.EmailReminder
import info.myapp.allemailaccess.reminder.screens.add_reminder.AddReminderFragment
import info.myapp.allemailaccess.reminder.screens.adpater.ReminderAdapter
import info.myapp.allemailaccess.reminder.sp.SharedPreferenceHelper
import info.myapp.allemailaccess.utilities.getResourceText
import info.myapp.allemailaccess.utilities.getResourceTextOrDefault
import info.myapp.allemailaccess.utilities.getScreenHeight

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.roundToInt

class ReminderFragment : Fragment(), ReminderAdapter.IReminderItemCallback {
    companion object {
        /**
         * Argument key that newInstance writes and onCreate reads back; a null reminder is stored
         * as a null parcelable, so onCreate then opens nothing.
         */
        private const val REMINDER_KEY = "reminder"
        /**
         * Every dialog in this fragment is shown under this one tag on parentFragmentManager.
         */
        private const val LOCATION_DIALOG_TAG = "location_dialog"

        fun newInstance(reminder: EmailReminder?) = ReminderFragment().apply {
            arguments = Bundle().apply {
                putParcelable(REMINDER_KEY, reminder)
            }
        }
    }

    /**
     * Resolved lazily through Koin's viewModel delegate, so the same ReminderViewModel instance
     * serves onResume, initView and itemDeleted.
     */
    private val viewModel by viewModel<ReminderViewModel>()
    /**
     * Assigned in onCreateView; reading it earlier throws, so initView must run only after the
     * view exists, as onViewCreated guarantees.
     */
    private lateinit var binding: ReminderFragmentBinding
    /**
     * Stays true until an onResume check coroutine runs to its end. If onPause cancels the job
     * first, the flag is still true and the check runs again on the next resume. It is not saved,
     * so a new fragment instance checks again.
     */
    private var shouldCheckPermissions = true
    /**
     * Holds the item tapped while permissions were missing, so the permission callback can open
     * that reminder; null means a new reminder. openAddReminderFragment clears it after each use.
     */
    private var lastSelectedReminder: EmailReminder? = null
    /**
     * The running permission-check coroutine; it is cancelled before each relaunch and in onPause,
     * so at most one check runs at a time.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.reminder_fragment,
            container, false
        )

        // A detached fragment has no context, which gives a height of 0 and so a max height of 0.
        // Example: a 2000 px screen gives 1600 px.
        val displayHeight = context?.let { getScreenHeight(it) } ?: 0
        binding.root.maxHeight = (displayHeight * 0.8F).roundToInt()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getParcelable; older levels fall back to the generic,
        // deprecated overload.
        val reminderFromNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(REMINDER_KEY, EmailReminder::class.java)
        } else {
            val parcelable = arguments?.getParcelable<EmailReminder>(REMINDER_KEY)
            // The type check turns a missing argument into null.
            when (parcelable is EmailReminder) {
                true -> parcelable
                else -> null
            }
        }
        // Skipped when state is being restored: the restored back stack already holds the
        // add-reminder transaction, so opening it again would push a second copy.
        if (savedInstanceState == null) reminderFromNotification?.let {
            openAddReminderFragment(it, isFromNotification = true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldCheckPermissions) {
            job?.cancel()
            job = lifecycleScope.launch {
                // first() takes only the current emission; a null or empty list counts as having
                // no reminders, and then neither revoked dialog can show.
                val hasReminders = viewModel.reminders.first()?.isNotEmpty() ?: false

                // The notification check runs only when no location dialog was just shown, so a
                // resume shows at most one revoked-permission dialog.
                val locationPermissionWasRevoked = checkLocationPermissionRevoked(hasReminders)
                if (locationPermissionWasRevoked.not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    checkNotificationPermissionRevoked(hasReminders)
                }

                // Cleared only after both checks have finished, so a cancelled run leaves the
                // check pending.
                shouldCheckPermissions = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending check from showing dialogs while the fragment is paused.
        job?.cancel()
    }

    private fun initView() {
        binding.imageAddReminder.setOnClickListener { view ->
            (activity as? IExpandSheetCallback)?.expandBottomSheet()
            Calldorado.j(view.context, "location_feature_pressed")
            // Fine location, background location and notifications must all be held; otherwise a
            // request is started and the add screen waits for the permission callback.
            if (hasAllPermissions()) {
                openAddReminderFragment(null, false)
            } else {
                requestLocationPermission()
            }
        }

        val adapter = ReminderAdapter(this)

        binding.rvReminder.isNestedScrollingEnabled = false
        binding.rvReminder.adapter = adapter

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and never writes to a binding from an old view. Each emission submits a fresh list copy.
        viewModel.reminders.onEach { reminders ->
            adapter.submitList(reminders.toMutableList())

            // An empty list shows both empty messages and hides the RecyclerView; a non-empty list
            // does the reverse.
            binding.textEmptyMsg.isVisible = reminders.isEmpty()
            binding.textEmptySubMsg.isVisible = reminders.isEmpty()
            binding.rvReminder.isVisible = reminders.isNotEmpty()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only the reminder id is passed; a null reminder gives a null id, which opens the screen for
     * a new reminder. The replace is added to the back stack, so Back returns to this list.
     */
    private fun openAddReminderFragment(reminder: EmailReminder?, isFromNotification: Boolean) {
        val fragment = AddReminderFragment.newInstance(reminder?.id, isFromNotification)
        parentFragmentManager.commit {
            replace(R.id.bottom_sheet_add_reminder, fragment)
            addToBackStack(null)
        }
        // Cleared so that a later tap on the add button is not taken as an edit of an earlier
        // item.
        lastSelectedReminder = null
    }

    /**
     * When permissions are missing, the item is stored first so the permission callback can open
     * it once location is granted.
     */
    override fun itemSelected(reminder: EmailReminder) {
        if (hasAllPermissions()) {
            openAddReminderFragment(reminder, false)
        } else {
            lastSelectedReminder = reminder
            requestLocationPermission()
        }
    }

    override fun itemDeleted(reminder: EmailReminder) {
        viewModel.deleteReminder(reminder)
    }

    private fun requestLocationPermission() {
        // The first matching branch wins, so the order matters. On API 31 with fine location but
        // no background, the R branch runs; with background but no fine, the S branch runs. On API
        // 33 with both location permissions, a missing notification permission reaches its branch.
        // API 29 always takes the Q branch, and API 28 and below take the M branch.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasBackgroundLocationPermission() -> {
                requestBackgroundLocationR()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasFineLocationPermission() -> {
                requestUpgradeToFineLocation()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermission() -> {
                requestNotificationPermission()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                requestBackgroundLocationQ()
            }

            else -> {
                requestForegroundLocationM()
            }
        }
    }

    /**
     * A detached fragment has no context, so all three checks return false and the fragment treats
     * permissions as missing.
     */
    private fun hasAllPermissions(): Boolean {
        return hasFineLocationPermission() && hasBackgroundLocationPermission() && hasNotificationPermission()
    }

    private fun hasBackgroundLocationPermission(): Boolean {
        return context?.let { ctx ->
            when {
                // Background location is a separate runtime permission only from API 29, so older
                // levels count it as granted.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ctx.isPermissionGranted(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )

                else -> {
                    true
                }
            }
        } ?: false
    }

    private fun hasFineLocationPermission(): Boolean {
        return context?.isPermissionGranted(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) ?: false
    }

    private fun hasNotificationPermission(): Boolean {
        return context?.let { ctx ->
            when {
                // Notifications need a runtime permission only from API 33, so older levels count
                // it as granted.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> ctx.isPermissionGranted(
                    Manifest.permission.POST_NOTIFICATIONS
                )

                else -> {
                    true
                }
            }
        } ?: false
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestBackgroundLocationR() {
        // A detached fragment shows no dialog.
        val context = this.context ?: return
        // Either fine or coarse location counts as foreground access here.
        val hasForegroundLocation =
            context.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) || context.isPermissionGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

        // Computed before the dialog is shown and captured by the click lambda, so it reflects the
        // state at the time of the request.
        val permissionWasDenied = shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).not()

        BackgroundLocationDialog(
            onSettingsClicked = {
                if (permissionWasDenied || hasForegroundLocation.not()) {
                    launchSettingsActivity()
                } else {
                    permissionsLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    )
                }
            }
        ).show(
            parentFragmentManager,
            LOCATION_DIALOG_TAG
        )
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun requestUpgradeToFineLocation() {
        // With a rationale pending, a dialog sends the user to app settings; without one, the
        // system prompt for fine location is launched.
        context?.let { ctx ->
            val shouldShowRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

            if (shouldShowRationale) {
                LocationDialog(
                    title = getString(R.string.dialog_upgrade_to_fine_location_title),
                    description = ctx.getResourceText(R.string.dialog_upgrade_to_fine_location_content),
                    negativeButtonText = getString(R.string.dialog_btn_cancel),
                    positiveButtonText = getString(R.string.dialog_btn_allow),
                    onPositiveButtonClicked = {
                        launchSettingsActivity()
                    }
                ).show(parentFragmentManager, LOCATION_DIALOG_TAG)
            } else {
                permissionsLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )
            }
        }
    }

    private fun requestForegroundLocationM() {
        context?.let { ctx ->
            val shouldShowRationale = shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            // The reverse of requestUpgradeToFineLocation: with no rationale pending, the dialog
            // leads to settings; with one, the system prompt is launched.
            if (!shouldShowRationale) {
                LocationDialog(
                    title = getString(R.string.dialog_foreground_title),
                    description = ctx.getResourceTextOrDefault(
                        R.string.dialog_foreground_content,
                        getString(R.string.dialog_foreground_content_default)
                    ),
                    negativeButtonText = getString(R.string.dialog_btn_cancel),
                    positiveButtonText = getString(R.string.dialog_btn_allow),
                    onPositiveButtonClicked = {
                        launchSettingsActivity()
                    }
                ).show(
                    parentFragmentManager,
                    LOCATION_DIALOG_TAG
                )
            } else {
                permissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                )
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun requestBackgroundLocationQ() {
        // With no rationale pending, the user is sent to settings through the background-location
        // dialog. Otherwise fine and background location are asked for in one request.
        val permissionWasDenied = shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ).not()
        if (permissionWasDenied) {
            BackgroundLocationDialog(
                onSettingsClicked = {
                    launchSettingsActivity()
                }
            ).show(
                parentFragmentManager,
                LOCATION_DIALOG_TAG
            )
        } else {
            permissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        // Needs both a context and an activity; if either is missing, nothing happens.
        val ctx = context ?: return
        val activity = activity ?: return
        val isNeverAskAgain = OptinApi.Permission.isNeverAskAgain(
            activity,
            Manifest.permission.POST_NOTIFICATIONS
        )

        // When the permission is marked never-ask-again, a dialog offers settings; its cancel
        // button still opens the add screen for lastSelectedReminder.
        if (isNeverAskAgain) {
            LocationDialog(
                title = getString(R.string.dialog_upgrade_notification_permission_title),
                description = getString(R.string.dialog_upgrade_notification_permission_content),
                negativeButtonText = getString(R.string.dialog_btn_cancel),
                positiveButtonText = getString(R.string.dialog_btn_settings),
                onNegativeButtonClicked = {
                    openAddReminderFragment(lastSelectedReminder, false)
                },
                onPositiveButtonClicked = {
                    launchSettingsActivity()
                }
            ).show(
                parentFragmentManager, LOCATION_DIALOG_TAG
            )
        } else {
            // The result comes back through permissionsLauncher, which opens the add screen only
            // if location is held.
            permissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            )
            OptinApi.Permission.requestPermission(ctx, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Registered as a property initializer, so it is in place before the fragment reaches CREATED,
     * as registerForActivityResult requires. The first branch reads the live permission state
     * rather than the result map, so permissions granted earlier also count. The denied dialogs
     * appear only on exactly API 29 for background location and on API 28 or lower for fine
     * location; any other result does nothing.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            when {
                hasBackgroundLocationPermission() && hasFineLocationPermission() -> {
                    openAddReminderFragment(lastSelectedReminder, false)
                }

                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && permissions.backgroundPermissionWasDenied() -> {
                    showBackgroundLocationDeniedDialog()
                }

                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && permissions.finePermissionWasDenied() -> {
                    showFinePermissionDeniedDialog()
                }
            }
        }

    /**
     * Used only by the revoked-notification dialogs; its callback just reports the result in a
     * toast and never opens the add screen.
     */
    private val permissionsLauncher2 =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            showNotificationsEnabledToast(permissions.notificationPermissionWasGranted())
        }

    /**
     * Returns true only when it shows the dialog. The flag is saved before showing, so the dialog
     * appears once. It is reset when the permission is held again, so a later revocation shows the
     * dialog again. Example: reminders exist, permission missing, flag false: dialog shown, flag
     * true. Next resume: nothing. After a grant: flag false.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun checkNotificationPermissionRevoked(hasReminders: Boolean): Boolean {
        val context = this.context ?: return false
        val preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val preferenceHelper = SharedPreferenceHelper(preferences)
        val dialogWasShown = preferenceHelper.getNotificationPermissionRevokedDialogShown()
        if (!hasNotificationPermission() && !dialogWasShown && hasReminders) {
            preferenceHelper.setNotificationPermissionRevokedDialogShown(true)
            showNotificationPermissionRevokedDialog()
            return true
        } else if (hasNotificationPermission() && dialogWasShown) {
            preferenceHelper.setNotificationPermissionRevokedDialogShown(false)
        }
        return false
    }

    private fun checkLocationPermissionRevoked(hasReminders: Boolean): Boolean {
        val context = this.context ?: return false
        val preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val preferenceHelper = SharedPreferenceHelper(preferences)
        val dialogWasShown = preferenceHelper.getLocationPermissionRevokedDialogShown()
        // Counts as revoked only when both background and fine location are missing, and the flag
        // resets only when both are held. If just one is missing, neither branch runs and the flag
        // stays as it is.
        if ((!hasBackgroundLocationPermission() && !hasFineLocationPermission()) && !dialogWasShown && hasReminders) {
            preferenceHelper.setLocationPermissionRevokedDialogShown(true)
            showLocationPermissionRevokedDialog()
            return true
        } else if (hasBackgroundLocationPermission() && hasFineLocationPermission() && dialogWasShown) {
            preferenceHelper.setLocationPermissionRevokedDialogShown(false)
        }
        return false
    }

    private fun showLocationPermissionRevokedDialog() {
        // API 31 and up use the fine-location wording, API 29 and 30 use the API 29 wording, and
        // older levels use the default text.
        val text = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                R.string.dialog_notification_permission_revoked_content_fine
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                R.string.dialog_notification_permission_revoked_content_api_29
            }

            else -> {
                R.string.dialog_notification_permission_revoked_content
            }
        }
        LocationDialog(
            title = getString(R.string.dialog_foreground_title),
            description = context?.getResourceText(text) ?: "",
            negativeButtonText = getString(R.string.dialog_btn_cancel),
            positiveButtonText = getString(R.string.dialog_btn_allow),
            onNegativeButtonClicked = {
                showLocationDisableRemindersDialog()
            },
            onPositiveButtonClicked = {
                launchSettingsActivity()
            }
        ).show(
            parentFragmentManager, LOCATION_DIALOG_TAG
        )
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun showNotificationPermissionRevokedDialog() {
        // Read once when the dialog is built; the button label and the click action both use this
        // same value.
        val isNeverAskAgain = OptinApi.Permission.isNeverAskAgain(
            activity,
            Manifest.permission.POST_NOTIFICATIONS
        )
        LocationDialog(
            title = getString(R.string.dialog_upgrade_notification_permission_title),
            description = getString(R.string.dialog_upgrade_notification_permission_content),
            negativeButtonText = getString(R.string.dialog_btn_cancel),
            positiveButtonText = if (isNeverAskAgain) getString(R.string.dialog_btn_settings) else getString(
                R.string.dialog_btn_give_permission
            ),
            onNegativeButtonClicked = {
                showNotificationDisableRemindersDialog()
            },
            onPositiveButtonClicked = {
                if (isNeverAskAgain) {
                    launchSettingsActivity()
                } else {
                    permissionsLauncher2.launch(
                        arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                    OptinApi.Permission.requestPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        ).show(parentFragmentManager, LOCATION_DIALOG_TAG)
    }

    private fun showLocationDisableRemindersDialog() {
        // The exit button has no handler here; only the positive button acts, by opening the app
        // settings.
        LocationDialog(
            title = getString(R.string.dialog_disable_location_reminders_title),
            description = getString(R.string.dialog_disable_location_reminders_content),
            negativeButtonText = getString(R.string.dialog_btn_exit),
            positiveButtonText = getString(R.string.dialog_btn_go_to_settings),
            onPositiveButtonClicked = {
                launchSettingsActivity()
            }
        ).show(parentFragmentManager, LOCATION_DIALOG_TAG)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun showNotificationDisableRemindersDialog() {
        // Like showNotificationPermissionRevokedDialog, the never-ask-again state chosen here sets
        // both the button label and whether the button opens settings or asks for the permission.
        val isNeverAskAgain = OptinApi.Permission.isNeverAskAgain(
            activity,
            Manifest.permission.POST_NOTIFICATIONS
        )
        LocationDialog(
            title = getString(R.string.dialog_upgrade_notification_permission_title),
            description = getString(R.string.dialog_notification_permission_never_ask_again_description_2),
            negativeButtonText = getString(R.string.dialog_btn_exit),
            positiveButtonText = if (isNeverAskAgain) getString(R.string.dialog_btn_settings) else getString(
                R.string.dialog_btn_give_permission
            ),
            onNegativeButtonClicked = {
                Toast.makeText(
                    activity,
                    R.string.dialog_disable_location_reminders_title,
                    Toast.LENGTH_LONG
                )
                    .show()
            },
            onPositiveButtonClicked = {
                if (isNeverAskAgain) {
                    launchSettingsActivity()
                } else {
                    permissionsLauncher2.launch(
                        arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                    OptinApi.Permission.requestPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        ).show(parentFragmentManager, LOCATION_DIALOG_TAG)
    }

    private fun showFinePermissionDeniedDialog() {
        context?.let { ctx ->
            LocationDialog(
                title = getString(R.string.dialog_foreground_title),
                description = ctx.getResourceText(R.string.dialog_foreground_content_denied),
                positiveButtonText = getString(R.string.dialog_btn_ok)
            ).show(
                parentFragmentManager,
                LOCATION_DIALOG_TAG
            )
        }
    }

    private fun showNotificationsEnabledToast(isEnabled: Boolean) {
        // The granted state chooses between the enabled and not-enabled messages; both are shown
        // with Toast.LENGTH_LONG.
        val toastMessageId = if (isEnabled) R.string.txt_notifications_enabled_toast
        else R.string.txt_notifications_not_enabled_toast
        Toast.makeText(
            activity,
            toastMessageId,
            Toast.LENGTH_LONG
        ).show()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun showBackgroundLocationDeniedDialog() {
        context?.let { ctx ->
            LocationDialog(
                title = getString(R.string.dialog_foreground_title),
                description = ctx.getResourceText(R.string.dialog_background_content_denied),
                positiveButtonText = getString(R.string.dialog_btn_ok)
            ).show(
                parentFragmentManager,
                LOCATION_DIALOG_TAG
            )
        }
    }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is not used; the launcher only opens the app settings
        }

    /**
     * Opens this app's details page in system settings.
     */
    private fun launchSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context?.packageName ?: "", null)
        }
        settingsLauncher.launch(intent)
    }

    /**
     * Below API 33 this always returns true. From API 33 it is true only when the map holds
     * POST_NOTIFICATIONS as granted, so a missing key gives false.
     */
    private fun Map<String, Boolean>.notificationPermissionWasGranted(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> any {
                it.value && it.key == Manifest.permission.POST_NOTIFICATIONS
            }

            else -> true
        }
    }

    /**
     * True only when the key is present with a false value; a result without fine location counts
     * as not denied.
     */
    private fun Map<String, Boolean>.finePermissionWasDenied(): Boolean {
        return any { !it.value && it.key == Manifest.permission.ACCESS_FINE_LOCATION }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun Map<String, Boolean>.backgroundPermissionWasDenied(): Boolean {
        // True only when background location is present in the result and was refused.
        return any { !it.value && it.key == Manifest.permission.ACCESS_BACKGROUND_LOCATION }
    }
}
