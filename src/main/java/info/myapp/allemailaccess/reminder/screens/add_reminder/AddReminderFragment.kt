/*
 * Runs the screen that edits one reminder: its subject, its content text, an attached email
 * provider and a map location picked by tapping the map or by searching. The fragment passes each
 * user input to AddReminderViewModel, which it builds from the reminder id and the
 * from-notification flag in its arguments. It redraws itself from the view model's uiState flow,
 * and the uiEvent flow asks it to move the map camera. The collectors that need the map start only
 * after getMapAsync delivers the GoogleMap, so code that needs the map checks it for null first.
 * Saving, deleting and back presses pop the back stack, except when saving on API 33 or later
 * without notification permission: then a permission dialog opens, and its cancel button or the
 * permission result pops the screen.
 */
package info.myapp.allemailaccess.reminder.screens.add_reminder

import android.app.AlertDialog
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.calldorado.Calldorado
import com.calldorado.optin.OptinApi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import info.myapp.allemailaccess.DisplayWebViewActivity
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.dayOfMonthSuffix
import info.myapp.allemailaccess.databinding.AddReminderFragmentBinding
import info.myapp.allemailaccess.location_permission.LocationDialog
import info.myapp.allemailaccess.location_permission.isPermissionGranted
import info.myapp.allemailaccess.logpoints.LogPointsHelper
import info.myapp.allemailaccess.model.EmailProvider
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import info.myapp.allemailaccess.reminder.screens.select_email.ISelectEmailCallback
import info.myapp.allemailaccess.reminder.screens.select_email.SelectEmailDialog
import info.myapp.allemailaccess.utilities.getScreenHeight
import info.myapp.allemailaccess.utilities.hideKeyboard
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddReminderFragment :
    BaseFragment(),
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener {

    /**
     * Assigned in onCreateView. Any use before that, including by changeMapState, throws.
     */
    lateinit var binding: AddReminderFragmentBinding

    private val logPointsHelper by inject<LogPointsHelper>()

    /**
     * getInt falls back to -1 when the arguments have no reminder key, which newInstance produces
     * for a null reminder. If the arguments bundle is missing, both parameters are null instead.
     */
    private val viewModel: AddReminderViewModel by viewModel {
        parametersOf(arguments?.getInt(REMINDER_KEY, -1), arguments?.getBoolean(FROM_NOTIFICATION_KEY, false))
    }

    /**
     * One-shot flag, set just before this class writes the search query itself. The next
     * onQueryTextChange then clears suggestions instead of requesting autocomplete, and resets the
     * flag.
     */
    private var localQueryTextChange = false

    private var map: GoogleMap? = null
    private var mainMarker: Marker? = null
    lateinit var suggestionListAdapter: SuggestionListAdapter
    /**
     * Last location title copied from state into the search view. The query is rewritten only when
     * the title differs, so other state emissions never overwrite what the user is typing.
     */
    private var searchText: String? = null

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started. The result shows the outcome toast and then always closes
     * the screen.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        showNotificationsEnabledToast(notificationPermissionWasGranted(permissions))
        parentFragmentManager.popBackStack()
    }

    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { }

    /**
     * Animates the map's height over 500 ms from its current measured height to 55% of the screen
     * when expanding, or 25% when collapsing. For example, on a 2000 px screen the targets are
     * 1100 px and 500 px. When called from onCreateView before layout, the measured height is 0,
     * so the map grows from 0.
     */
    private fun changeMapState(expand: Boolean) {
        // Returns early when detached, because requireContext below would throw.
        context ?: return

        val widthAnimation = if (expand) {
            ValueAnimator.ofInt(
                binding.mapView.measuredHeight,
                (getScreenHeight(requireContext()) * 0.55f).toInt(),
            )
        } else {
            ValueAnimator.ofInt(
                binding.mapView.measuredHeight,
                (getScreenHeight(requireContext()) * 0.25f).toInt(),
            )
        }
        widthAnimation.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The params are assigned back so the view requests a layout with the new height.
            val params = binding.mapView.layoutParams
            params.height = value
            binding.mapView.layoutParams = params
        }
        widthAnimation.duration = 500
        widthAnimation.start()
    }

    /**
     * Blank content does nothing and shows no toast.
     */
    private fun copyContentText() {
        val copyText = binding.editContent.text.toString()
        if (copyText.isNotEmpty()) {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("", copyText)
            clipboard?.let { it.setPrimaryClip(clip) }
            Toast.makeText(context, getString(R.string.reminder_copied), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Keeps at most one marker on the map. If the map is not ready yet, mainMarker ends up null.
     */
    private fun createMarker(latLng: LatLng) {
        mainMarker?.remove()
        mainMarker = map?.addMarker(MarkerOptions().position(latLng))
    }

    /**
     * A null or empty list leaves the list's visibility unchanged; onQueryTextChange is what hides
     * it. The click listener is installed again on every non-empty update.
     */
    private fun handleAutoSuggestionsChanged(suggestions: List<String>?) {
        if (!suggestions.isNullOrEmpty()) {
            binding.listSuggestions.visibility = View.VISIBLE
            suggestionListAdapter.loadData(suggestions)
            suggestionListAdapter.onClickItemListener(object : SuggestionListAdapter.IOnClickSuggestion {
                override fun clicked(title: String) {
                    // setQuery with submit true first fires onQueryTextChange, which uses up the
                    // flag and clears the suggestions. It then fires onQueryTextSubmit, which
                    // searches for the chosen title.
                    localQueryTextChange = true
                    binding.searchLocation.setQuery(title, true)
                    suggestionListAdapter.loadData(ArrayList())
                    binding.searchLocation.clearFocus()
                }
            })
        }
    }

    /**
     * The click listener captures the url from this emission and opens it in
     * DisplayWebViewActivity under the "Url" extra. When the url cannot be opened, the row is
     * hidden and its listener removed.
     */
    private fun handleCanOpenEmailUrlChanged(
        canOpen: Boolean,
        url: String?,
    ) {
        if (canOpen) {
            binding.linearContinue.visibility = View.VISIBLE
            binding.linearContinue.setOnClickListener {
                startActivity(
                    Intent(it.context, DisplayWebViewActivity::class.java).apply {
                        putExtra("Url", url)
                    },
                )
            }
        } else {
            binding.linearContinue.visibility = View.GONE
            binding.linearContinue.setOnClickListener(null)
        }
    }

    private fun handleEmailProviderChanged(
        title: String?,
        url: String?,
    ) {
        // A provider counts as chosen only when both title and url are present. Otherwise the add
        // row is shown, and tapping it opens the provider picker.
        if (title != null && url != null) {
            binding.linearEmailProvider.visibility = View.VISIBLE
            binding.textSelectedEmail.text = title
            binding.linearAddEmail.visibility = View.GONE
            binding.linearAddEmail.setOnClickListener(null)
        } else {
            binding.linearEmailProvider.visibility = View.GONE
            binding.linearAddEmail.visibility = View.VISIBLE
            binding.linearAddEmail.setOnClickListener { openEmailProviderDialog() }
        }
    }

    /**
     * Below API 33, returns true because notifications need no runtime permission there. Returns
     * false when the fragment is detached.
     */
    private fun hasNotificationPermission(): Boolean {
        context ?: return false
        return if (Build.VERSION.SDK_INT >= 33) {
            requireContext().isPermissionGranted(
                "android.permission.POST_NOTIFICATIONS",
            )
        } else {
            true
        }
    }

    /**
     * Must run before the uiState collector starts, since handleAutoSuggestionsChanged uses the
     * lateinit adapter. initView keeps this order.
     */
    private fun initSearchView() {
        suggestionListAdapter = SuggestionListAdapter(requireContext())
        binding.listSuggestions.adapter = suggestionListAdapter

        binding.searchLocation.apply {
            visibility = View.VISIBLE
            queryHint = getString(R.string.search_location)
            setIconifiedByDefault(false)
            // The view is expanded and then has its focus cleared, so the field is visible without
            // opening the keyboard.
            onActionViewExpanded()
            clearFocus()

            setOnClickListener {
                binding.searchLocation.onActionViewExpanded()
            }

            setOnCloseListener {
                binding.searchLocation.clearFocus()
                hideKeyboard(binding.searchLocation)
                // Returning true tells SearchView the close was handled, so its default
                // clear-and-iconify is skipped.
                true
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submits are ignored until the map is ready or when the query is empty. The
                    // place search is centred on the current camera target.
                    val currentMap = map ?: return false
                    if (query.isEmpty()) {
                        return false
                    }
                    hideKeyboard(binding.searchLocation)
                    viewModel.searchPlace(query, currentMap.cameraPosition.target)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    val currentMap = map
                    // Queries shorter than 3 characters, text set by this class, or a missing map
                    // all clear the suggestions. For example, "Pa" clears them, while "Par"
                    // requests autocomplete around the camera centre, passing latitude and
                    // longitude as strings.
                    if (newText.length < 3 || currentMap == null || localQueryTextChange) {
                        suggestionListAdapter.loadData(ArrayList())
                        binding.listSuggestions.visibility = View.GONE
                        localQueryTextChange = false
                        return false
                    }

                    val center = currentMap.cameraPosition?.target ?: return false
                    viewModel.autoComplete(
                        newText,
                        center.latitude.toString(),
                        center.longitude.toString()
                    )
                    return true
                }
            })
        }
    }

    private fun initView() {
        val viewScope = viewLifecycleOwner.lifecycleScope
        // Collectors launched here use the view's lifecycle scope. They start once the map exists
        // and stop when the view is destroyed.
        binding.mapView.getMapAsync { googleMap ->
            map = googleMap

            // Set a listener for marker click.
            map?.setOnMarkerClickListener(this)

            map?.setOnMapClickListener(this)

            viewModel.uiState
                .onEach {
                    // The marker is recreated only when the state's position differs from the
                    // marker's, so repeated emissions do not add markers again. A null position
                    // leaves the existing marker in place.
                    it.reminder.latLng?.let { latLng ->
                        if (latLng.latitude != mainMarker?.position?.latitude ||
                            latLng.longitude != mainMarker?.position?.longitude
                        ) {
                            createMarker(latLng)
                        }
                    }
                }.launchIn(viewScope)

            viewModel.uiEvent.onEach { event ->
                when (event) {
                    is AddReminderUiEvent.MoveMapCamera -> moveMapCamera(event.latLng, event.zoom)
                }
            }.launchIn(viewScope)
        }

        initSearchView()

        binding.imageOpenCloseMap.setOnCheckedChangeListener { _, isChecked ->
            changeMapState(isChecked)
        }

        binding.imageClose.setOnClickListener {
            hideKeyboard(it)
            parentFragmentManager.popBackStack()
        }

        binding.buttonSave.setOnClickListener {
            hideKeyboard(it)
            saveReminder()
        }
        binding.buttonDelete.setOnClickListener {
            showDeleteReminderPopup()
        }

        // Each edit goes to the view model. The state collector below writes text back only when
        // it differs, which stops setText from firing this watcher in a loop.
        binding.editSubject.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onSubjectChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onContentChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.buttonCopy.setOnClickListener {
            copyContentText()
        }

        // Passing nulls makes handleEmailProviderChanged show the add row again.
        binding.imageRemoveEmail.setOnClickListener {
            viewModel.onEmailProviderSelected(null, null)
        }

        binding.fabLocation.setOnClickListener {
            viewModel.onMyLocationClicked()
        }

        viewModel.uiState.onEach {
            // The text is compared before setText, because setting identical text would restart
            // the watchers and reset the cursor while the user types.
            if (binding.editSubject.text.toString() != it.reminder.title) {
                binding.editSubject.setText(it.reminder.title)
            }
            if (binding.editContent.text.toString() != it.reminder.content) {
                binding.editContent.setText(it.reminder.content)
            }
            binding.buttonSave.isEnabled = it.canSave
            binding.buttonDelete.isEnabled = it.canDelete
            handleEmailProviderChanged(it.reminder.emailTitle, it.reminder.emailUrl)
            handleCanOpenEmailUrlChanged(it.canOpenEmailUrl, it.reminder.emailUrl)

            // The flag stops this programmatic setQuery from triggering autocomplete. Submit false
            // avoids starting a place search.
            if (it.reminder.locationTitle != searchText) {
                searchText = it.reminder.locationTitle
                localQueryTextChange = true
                binding.searchLocation.setQuery(it.reminder.locationTitle, false)
                binding.searchLocation.clearFocus()
            }
            handleAutoSuggestionsChanged(it.autoSuggestions)
        }.launchIn(viewScope)
    }

    private fun launchSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Falls back to an empty package name when detached.
            data = Uri.fromParts("package", context?.packageName ?: "", null)
        }
        settingsLauncher.launch(intent)
    }

    /**
     * With zoom, the camera jumps instantly to zoom level 12. Without it, the camera pans with
     * animation and keeps the current zoom.
     */
    private fun moveMapCamera(latLng: LatLng, zoom: Boolean) {
        if (zoom) {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
        } else {
            map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    /**
     * From Android 13 on, returns true only when the result map holds POST_NOTIFICATIONS with
     * value true. A denial or a missing entry gives false.
     */
    private fun notificationPermissionWasGranted(permissions: Map<String, Boolean>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }

        return permissions.any { it.value && it.key == "android.permission.POST_NOTIFICATIONS" }
    }

    private fun openEmailProviderDialog() {
        SelectEmailDialog(
            object : ISelectEmailCallback {
                override fun selected(emailProvider: EmailProvider) {
                    viewModel.onEmailProviderSelected(
                        emailProvider.title,
                        emailProvider.url,
                    )
                }
            },
        ).show(parentFragmentManager, "select_mail")
    }

    /**
     * Asks the view model to save, then increments the reminder counter on every save, including
     * saves started by the back button. At milestone counts it passes an event name built from the
     * count followed by dayOfMonthSuffix(count).
     */
    private fun saveReminder() {
        with(viewModel) {
            saveReminder()
        }

        val currentContext = context
        if (currentContext != null) {
            logPointsHelper.incrementReminderCreatedCount()
            if (logPointsHelper.isReminderMilestone()) {
                val count = logPointsHelper.getReminderCreatedCount()
                Calldorado.j(currentContext, "reminder_created_$count${dayOfMonthSuffix(count)}")
            }
        }

        // The only path that does not close the screen at once. The permission dialog's callbacks
        // take over closing it.
        if (Build.VERSION.SDK_INT >= 33 && !hasNotificationPermission()) {
            showNotificationPermissionDialog()
        } else {
            Toast.makeText(activity, R.string.reminder_saved, Toast.LENGTH_LONG).show()
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Cancel only dismisses. Yes deletes, shows a toast and closes the screen.
     */
    private fun showDeleteReminderPopup() {
        val currentContext = context ?: return

        AlertDialog.Builder(currentContext, R.style.AlertDialogCustom)
            .apply {
                setTitle(currentContext.getString(R.string.caution))
                setMessage(currentContext.getString(R.string.reminder_delete_popup_message))
                setNegativeButton(currentContext.getString(R.string.cancel), null)
                setPositiveButton(currentContext.getString(R.string.yes)) { _, _ ->
                    viewModel.deleteReminder()

                    Toast.makeText(currentContext, getString(R.string.reminder_deleted), Toast.LENGTH_SHORT)
                        .show()
                    parentFragmentManager.popBackStack()
                }
            }.show()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun showNotificationPermissionDialog() {
        // When the system will no longer show the permission prompt, the positive button opens the
        // app's settings page instead of requesting again.
        val neverAskAgain =
            OptinApi.Permission.isNeverAskAgain(activity, "android.permission.POST_NOTIFICATIONS")

        val positive =
            if (neverAskAgain) getString(R.string.stack_0) else getString(R.string.ok)

        LocationDialog(
            getString(R.string.allow_all_the_time),
            getString(R.string.reminder_dialog_description),
            getString(R.string.cancel),
            positive,
            {
                showNotificationsEnabledToast(false)
                parentFragmentManager.popBackStack()
            },
            {
                if (neverAskAgain) {
                    launchSettingsActivity()
                } else {
                    permissionsLauncher.launch(
                        arrayOf(
                            "android.permission.POST_NOTIFICATIONS",
                        )
                    )
                    OptinApi.Permission.requestPermission(
                        context,
                        "android.permission.POST_NOTIFICATIONS"
                    )
                }
            },
        ).show(parentFragmentManager, "")
    }

    private fun showNotificationsEnabledToast(granted: Boolean) {
        val value = if (granted) {
            R.string.notification_permission_waiting
        } else {
            R.string.notification_permission_rejected
        }

        Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }

    /**
     * Saves when the view model reports the reminder can be saved; otherwise it just closes.
     * Returning true marks the back press as consumed.
     */
    override fun handleOnBackPressed(): Boolean {
        if (viewModel.canSave()) {
            saveReminder()
        } else {
            parentFragmentManager.popBackStack()
        }

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_reminder_fragment, container, false)
        // MapView needs its host's lifecycle calls forwarded, starting with onCreate and the saved
        // state, before it can render.
        binding.mapView.onCreate(savedInstanceState)
        // Starts collapsed at 25% of the screen height.
        changeMapState(false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the MapView before super, mirroring start and resume, which reach
        // it after super.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map is destroyed with the view, not the fragment, because binding is recreated for
        // each new view.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onMapClick(latLng: LatLng) {
        viewModel.onLocationSelected(latLng)
    }

    /**
     * Returning true consumes the click, so the map's default marker handling is skipped and the
     * camera animates to the marker instead.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        moveMapCamera(marker.position, false)
        return true
    }

    companion object {
        private const val REMINDER_KEY = "reminder"
        private const val FROM_NOTIFICATION_KEY = "from_notification"
        private val TAG = AddReminderFragment::class.simpleName

        /**
         * A null reminder leaves out the id key, so the view model receives -1.
         */
        fun newInstance(
            reminder: Int?,
            isFromNotification: Boolean = false,
        ) = AddReminderFragment()
            .apply {
                val bundle = Bundle()
                reminder?.let { bundle.putInt(REMINDER_KEY, it) }
                bundle.putBoolean(FROM_NOTIFICATION_KEY, isFromNotification)
                arguments = bundle
            }
    }
}
