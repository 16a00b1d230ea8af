/*
 * Lets the user pick which email providers are selected and stores the choice in SharedPreferences
 * as comma-separated provider IDs under "selectedEmails". onCreate binds the views, then runs
 * setupViews, loadProviders and refreshList in that order. loadProviders fills the shared models
 * list from the ProviderContentNew arrays and reorders it by SIM country. refreshList marks the
 * saved selections, builds the adapter and inserts spacer rows. Typing or voice input filters the
 * list by provider name. Tapping the toolbar title saves only when it shows the cancel text, then
 * finishes with result code 11111.
 */
package info.myapp.allemailaccess

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import info.myapp.allemailaccess.adapter.EditEmailProvidersAdapter
import info.myapp.allemailaccess.adapter.viewHolder.EditEmailProvidersViewHolder
import info.myapp.allemailaccess.lists.EmailProviderList
import info.myapp.allemailaccess.model.BaseModel
import info.myapp.allemailaccess.model.EmailProvider
import info.myapp.allemailaccess.model.Utils
import info.myapp.allemailaccess.utilities.ProviderContentNew
import info.myapp.allemailaccess.utilities.Util
import info.myapp.allemailaccess.utilities.hideKeyboard
import java.util.Locale
import java.util.StringTokenizer
import kotlin.math.ceil

class EditModeActivity : AppCompatActivity() {

    var prefs: SharedPreferences? = null

    /**
     * Shared by every method here. loadProviders appends providers, prioritizeProviders reorders
     * them, insertSpacers mixes in plain BaseModel spacers, and loadSelectedEmails and
     * onSelectAllChanged set selection flags.
     */
    var models = EmailProviderList()

    private var recyclerView: RecyclerView? = null

    private var checkBox: CheckBox? = null

    var titleView: TextView? = null

    var iconView: ImageView? = null

    private var toolbar: Toolbar? = null

    private var voiceButton: LinearLayout? = null

    private var closeButton: LinearLayout? = null

    private var myProviderName: String? = null

    private var myProviderSubName: String? = null

    private var myProvider: String? = null

    private var storedArray: String? = null

    private var nameParts: Array<String>? = null

    private var subNameParts: Array<String>? = null

    private var providerParts: Array<String>? = null

    private var providerNames: Array<String?> = arrayOfNulls<String>(0)

    private var providerSubnames: Array<String?> = arrayOfNulls<String>(0)

    private var providerCodes: Array<String?>? = null

    private var providerIds: IntArray? = null

    private var storedParts: Array<String>? = null

    private var adapter: EditEmailProvidersAdapter? = null

    private var speechResolvers: List<ResolveInfo>? = null

    private var searchLayout: RelativeLayout? = null

    private var searchInput: EditText? = null

    private var clearIcon: ImageView? = null

    private var micIcon: ImageView? = null

    private var menu: Menu? = null

    private var searchActive = false

    /**
     * Registered as a property initializer, so it exists before the activity starts, as AndroidX
     * requires. Results go to onVoiceResult.
     */
    private val voiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                onVoiceResult(this@EditModeActivity, result)
            })

    /**
     * Only ever sets flags to true and never clears existing selections, so it adds to whatever is
     * already selected.
     */
    private fun loadSelectedEmails() {
        val selectedEmailProviderIDs = prefs?.getString("selectedEmails", "")
        Log.d(TAG, "Selected email provider ID's to load = $selectedEmailProviderIDs")
        // For "3,7," the tokens are 3 and 7, because StringTokenizer yields no empty token for the
        // trailing comma. An empty string yields no tokens.
        val tokenizer = StringTokenizer(selectedEmailProviderIDs, ",")
        while (tokenizer.hasMoreElements()) {
            // Each token must parse as an Int, otherwise toInt throws NumberFormatException.
            val currentSavedIndexId = tokenizer.nextElement().toString().toInt()
            Log.d(TAG, "currentSavedIndexId=$currentSavedIndexId")
            for (model in models) {
                if (model is EmailProvider) {
                    val emailProvider = model as EmailProvider
                    Log.d(TAG, "emailProvider.getId()=" + emailProvider.id)
                    if (emailProvider.id == currentSavedIndexId) {
                        emailProvider.isSelected = true
                        // Stops at the first provider with a matching ID, so only that one is
                        // marked.
                        break
                    }
                }
            }
        }
    }

    /**
     * Moving each found name to index 0 in reverse order leaves the priority list's order at the
     * top. For ["A","B"], B moves to 0, then A moves to 0, giving A, B. Names with no matching
     * provider are skipped, and only the first provider with a given name moves.
     */
    private fun prioritizeProviders(priorityNames: Array<out String?>) {
        val reversedList = priorityNames.reversed()
        for (name in reversedList) {
            var foundModel: BaseModel? = null
            for (model in models) {
                if (model is EmailProvider && model.name == name) {
                    foundModel = model
                    break
                }
            }
            if (foundModel != null) {
                models.remove(foundModel)
                models.add(0, foundModel)
            }
        }
    }

    /**
     * SIM countries not listed here keep the order of the ProviderContentNew arrays.
     */
    private fun applyCountryOrder() {
        when (Util.getSimCountry(this)) {
            "PT" -> prioritizeProviders(ProviderContentNew.portugueseProviders)
            "NL" -> prioritizeProviders(ProviderContentNew.dutchProviders)
            "KR" -> prioritizeProviders(ProviderContentNew.koreanProviders)
            "DE" -> prioritizeProviders(ProviderContentNew.germanProviders)
            "CZ" -> prioritizeProviders(ProviderContentNew.czechProviders)
            "CN" -> prioritizeProviders(ProviderContentNew.chineseProviders)
            "AU" -> prioritizeProviders(ProviderContentNew.australianProviders)
        }
    }

    /**
     * On first edit this stores the IDs of selected providers, leaving out -1, with a trailing
     * comma, for example "3,7,". Otherwise it stores the IDs of selected providers in the same
     * way. StringTokenizer in loadSelectedEmails ignores the trailing comma.
     */
    private fun saveSelectedEmails() {
        val newSelectedIDs = StringBuilder()
        var emailEditor: SharedPreferences.Editor?
        if (models.isFirstEdit) {
            // Records that a first edit has been saved. refreshList reads this flag only when it
            // creates the adapter.
            prefs?.edit()?.putBoolean("firstTimeEdit", true)?.apply()
            for (model in models) {
                if (model is EmailProvider && model.isSelected) {
                    val id = model.id
                    if (id != -1) {
                        newSelectedIDs.append(id).append(",")
                    }
                }
            }
        } else {
            for (model in models) {
                if (model is EmailProvider && model.isSelected && model.id != -1) {
                    newSelectedIDs.append(model.id).append(",")
                }
            }
        }
        emailEditor = prefs?.edit()
        emailEditor?.putString("selectedEmails", newSelectedIDs.toString())
        Log.d(TAG, "Selected email provider ID's to save : $newSelectedIDs")
        emailEditor?.apply()
    }

    private fun refreshList() {
        loadSelectedEmails()
        // Despite its name, this stays true only when no provider is selected.
        var areAnyItemsSelected = true
        for (model in models) {
            if (model is EmailProvider && model.isSelected) {
                areAnyItemsSelected = false
            }
        }
        // With nothing selected, the first menu item shows the cancel text with no icon, provided
        // a menu is held.
        if (areAnyItemsSelected) {
            menu?.getItem(0)?.setTitle(R.string.cancel_button)
            menu?.getItem(0)?.setIcon(null as Drawable?)
        }
        // The adapter is created once and reused.
        if (adapter == null) {
            // Both callbacks switch the toolbar title to the cancel string. The title's click
            // listener in onCreate treats that string as "save, then finish". Selecting only does
            // this on a first edit, while deselecting does it in either case.
            adapter = EditEmailProvidersAdapter(object : EditEmailProvidersViewHolder.OnEmailProviderSelected {
                override fun onEmailProviderSelected(emailProvider: EmailProvider?) {
                    if (models.isFirstEdit) {
                        iconView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        titleView?.setText(R.string.cancel_button)
                    }
                }

                override fun onEmailProviderDeselected(emailProvider: EmailProvider?) {
                    if (!models.isFirstEdit) {
                        iconView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        titleView?.setText(R.string.cancel_button)
                    } else {
                        iconView?.visibility = View.GONE
                        titleView?.visibility = View.VISIBLE
                        titleView?.setText(R.string.cancel_button)
                    }
                }
            }, prefs?.getBoolean("firstTimeEdit", false) ?: false)
        }
        recyclerView?.adapter = adapter
        // Each call inserts a new set of spacers without removing earlier ones.
        if (!models.isEmpty()) {
            insertSpacers()
        }
        // Replaces any earlier select-all listener on each call.
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSelectAllChanged(this@EditModeActivity, buttonView, isChecked)
        }
    }

    private fun loadProviders() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        val storedEmailProviderIDs = ""
        // Each stored value has its square brackets stripped and is later split on ", ". For "[a,
        // b]" the result is ["a", "b"].
        myProviderName = prefs?.getString("myprovidername", storedEmailProviderIDs)
            ?.replace("[", "")
            ?.replace("]", "")
        myProviderSubName = prefs?.getString("myprovidersubname", storedEmailProviderIDs)
            ?.replace("[", "")
            ?.replace("]", "")
        myProvider = prefs?.getString("myprovider", storedEmailProviderIDs)
            ?.replace("[", "")
            ?.replace("]", "")
        storedArray = prefs?.getString("strarr", storedEmailProviderIDs)
            ?.replace("[", "")
            ?.replace("]", "")
        // The parts arrays are filled only when a provider name was stored. Otherwise they keep
        // their previous values.
        if (!myProviderName.isNullOrEmpty()) {
            nameParts = myProviderName?.split(", ")?.toTypedArray()
            subNameParts = myProviderSubName?.split(", ")?.toTypedArray()
            providerParts = myProvider?.split(", ")?.toTypedArray()
            storedParts = storedArray?.split(", ")?.toTypedArray()
        }
        // The four arrays are read as parallel arrays: index i across all of them describes one
        // provider. The URL array is passed where the constructor takes the subname, and the
        // description array where it takes the code.
        providerNames = ProviderContentNew.getProviderNames() as Array<String?>
        providerCodes = ProviderContentNew.getProviderDescriptions() as Array<String?>
        providerSubnames = ProviderContentNew.getProviderUrls() as Array<String?>
        providerIds = ProviderContentNew.getProviderIcons() as IntArray
        var i = 0
        // A provider's ID is its index i in these arrays, which is the number saved in
        // "selectedEmails".
        while (i < (providerCodes?.size ?: 0)) {
            val repeatFN = myProviderName
            Log.d(TAG, "repeatFN = $repeatFN")
            val emailsToSkip = EmailsToSkip.emailsToSkip
            var include = true
            // include becomes false if the name matches any skip entry. The provider is added only
            // once, on the last skip entry, and only if no entry matched.
            for (j in emailsToSkip.indices) {
                if (providerNames[i] == emailsToSkip[j]) {
                    include = false
                }
                if (j == emailsToSkip.size - 1 && include) {
                    providerIds?.get(i)?.let {
                        EmailProvider(
                            i,
                            providerNames[i],
                            providerSubnames[i],
                            providerCodes!![i],
                            it
                        )
                    }?.also {
                        models.add(it)
                    }
                }
            }
            i++
        }
        // Runs after all providers are added, so country priority overrides the array order.
        applyCountryOrder()
        // On a first edit the stored provider name is cleared.
        if (models.isFirstEdit) {
            prefs?.edit()?.putString("myprovidername", "")?.apply()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "ResourceAsColor", "SetTextI18n")
    private fun setupViews() {
        val textChange: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Filters on every keystroke, including the empty text set by onSearchCloseClick and
            // the text set by voice results.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                applyFilter(this@EditModeActivity, charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        }
        searchInput?.addTextChangedListener(textChange)
        searchInput?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(this@EditModeActivity, v, hasFocus)
        }
        closeButton?.setOnClickListener { view ->
            onSearchCloseClick(this@EditModeActivity, view)
        }

        // The ResolveInfoFlags overload of queryIntentActivities exists only from API 33, so older
        // versions use the int-flag overload.
        if (Build.VERSION.SDK_INT >= 33) {
            speechResolvers = packageManager
                .queryIntentActivities(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                    PackageManager.ResolveInfoFlags.of(0))
        } else {
            speechResolvers = packageManager
                .queryIntentActivities(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                    0)
        }
        // With no speech recognizer installed, the mic stays hidden and disabled from the start.
        if (speechResolvers?.isEmpty() == true) {
            voiceButton?.isEnabled = false
            micIcon?.isEnabled = false
            micIcon?.visibility = View.INVISIBLE
        }
        voiceButton?.setOnClickListener { view -> onVoiceClick(this@EditModeActivity, view) }
    }

    private fun onSearchFocusChange(activity: EditModeActivity, v: View?, hasFocus: Boolean) {
        // Gaining focus marks search as active and shows the clear and close controls. The mic is
        // enabled only if a speech recognizer exists. Losing focus only hides the keyboard.
        if (hasFocus) {
            if (speechResolvers?.isEmpty() == true) {
                micIcon?.setVisibility(View.INVISIBLE)
                micIcon?.isEnabled = false
                voiceButton?.isEnabled = false
            } else {
                voiceButton?.isEnabled = true
                micIcon?.setVisibility(View.VISIBLE)
                micIcon?.isEnabled = true
            }
            searchActive = true
            clearIcon?.setVisibility(View.VISIBLE)
            closeButton?.setVisibility(View.VISIBLE)
            voiceButton?.visibility = View.VISIBLE
        } else {
            searchInput?.hideKeyboard()
        }
    }

    private fun onSearchCloseClick(activity: EditModeActivity, v: View) {
        // Does nothing unless focus had activated search, so repeated taps are harmless.
        if (searchActive) {
            searchActive = false
            // Clearing the text fires the TextWatcher. filterProviders then sees an empty query
            // and shows the full list again.
            searchInput?.setText("")
            searchInput?.hint = "Search"
            searchInput?.clearFocus()
            clearIcon?.setVisibility(View.INVISIBLE)
            micIcon?.setVisibility(View.INVISIBLE)
            closeButton?.setVisibility(View.INVISIBLE)
            voiceButton?.visibility = View.INVISIBLE
        }
    }

    private fun onVoiceClick(activity: EditModeActivity, v: View) {
        val voiceIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The launcher's result arrives in onVoiceResult.
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice Search")
        voiceLauncher.launch(voiceIntent)
    }

    private fun onVoiceResult(activity: EditModeActivity, result: ActivityResult) {
        // Cancelled or failed recognitions are ignored.
        if (result.resultCode == RESULT_OK) {
            val spoken = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (spoken != null && spoken.size > 0) {
                // Uses the first entry, which RecognizerIntent ranks as most likely. Setting the
                // text fires the TextWatcher, which filters the list.
                searchInput?.setText(spoken[0])
            }
        }
    }

    /**
     * Does not save by itself. The title listener in onCreate calls saveSelectedEmails first when
     * the title shows the cancel text.
     */
    private fun finishToMain() {
        Log.d(TAG, "startMainActivity: ")
        prefs?.edit()?.putBoolean("EditMode", false)?.apply()
        // setResult must come before finish for the caller to receive 11111.
        setResult(11111)
        prefs?.edit()?.putBoolean("EditModeShown", true)?.apply()
        finish()
    }

    // Inserts an empty BaseModel at the start of each grid row
    private fun insertSpacers() {
        val desiredWidth = resources.getDimension(R.dimen.gridLayoutSize)
        val screenWidth = Utils.screenWidth(this)
        // Example: with a width of 1080 and gridLayoutSize 300, ceil(3.6) gives 4 columns. ceil
        // rounds a partial column up.
        val columnCount = ceil(screenWidth.toDouble() / desiredWidth)
        // Fewer than three items get a single leading spacer.
        if (models.size < 3) {
            models.add(0, BaseModel())
        } else {
            var x = 0
            // models.size is read again on every pass, so inserted spacers count. With 4 columns,
            // spacers land at indices 0, 4, 8 and so on, and each spacer is followed by three
            // providers.
            while (x < models.size) {
                models.add(x, BaseModel())
                x += columnCount.toInt()
            }
        }
        // The adapter receives the full list, spacers included.
        adapter?.updateList(models)
    }

    /**
     * Matches the query as a case-insensitive substring of the provider name, using the default
     * locale. Spacers are not EmailProvider, so filtered results have none.
     */
    private fun filterProviders(providerName: String) {
        val filteredContacts: EmailProviderList = EmailProviderList()
        for (model in models) {
            if (model is EmailProvider) {
                if (model.url != null) {
                    if (model.name.lowercase(Locale.getDefault())
                            .contains(providerName.lowercase(Locale.getDefault()))) {
                        filteredContacts.add(model)
                    }
                } else {
                    // If any provider has a null URL, the method returns before changing the
                    // adapter, so the displayed list stays as it was.
                    return
                }
            }
        }
        if (providerName.length > 0) {
            adapter?.updateList(filteredContacts)
            recyclerView?.adapter = adapter
        } else {
            // An empty query shows the full list again, which keeps its order, current selection
            // and spacers.
            adapter?.updateList(models)
            recyclerView?.adapter = adapter
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ")
        // Applies only when the activity is not the task root, meaning another activity is already
        // below it in the task.
        if (intent != null && !isTaskRoot) {
            // A launch carrying the onAppIconClick extra closes straight away.
            if (intent.getBooleanExtra("onAppIconClick", false)) {
                Log.d(TAG, "finishing activity onCreate() for aftercall launch")
                finish()
                return
            }
            // A second launcher MAIN intent arriving on a non-root instance also closes
            // immediately.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == "android.intent.action.MAIN") {
                Log.d(TAG, "finishing activity onCreate() for double launch")
                finish()
                return
            }
        }
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE)
        setContentView(R.layout.activity_edit_mode)
        recyclerView = findViewById<RecyclerView>(R.id.rv_email_providers)
        checkBox = findViewById<CheckBox>(R.id.checkbox)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        Log.d("EditActivity:onCreate", "" + prefs?.getBoolean("EditMode", false))
        iconView = toolbar?.findViewById<ImageView>(R.id.menu_btn_add)
        iconView?.visibility = View.GONE
        titleView = toolbar?.findViewById<TextView>(R.id.text)
        // The title starts as the save text, which the click listener treats as "finish without
        // saving". Adapter callbacks change it to the cancel text.
        titleView?.setText(R.string.save_button)
        titleView?.visibility = View.VISIBLE
        // When the title shows the cancel string, selections are saved before finishing. Any other
        // text finishes without saving.
        titleView?.setOnClickListener(View.OnClickListener { v ->
            if (titleView?.text == resources.getString(R.string.cancel_button)
            ) {
                saveSelectedEmails()
                finishToMain()
            } else {
                finishToMain()
            }
        })
        myProviderName = prefs?.getString("myprovidername", "")
        searchLayout = findViewById<RelativeLayout>(R.id.search_layout)
        searchInput = findViewById<EditText>(R.id.search_input)
        clearIcon = findViewById<ImageView>(R.id.search_clear_button)
        micIcon = findViewById<ImageView>(R.id.voice_fan_icon)
        voiceButton = findViewById<LinearLayout>(R.id.voice_button)
        closeButton = findViewById<LinearLayout>(R.id.close_button)
        setSupportActionBar(toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()?.setDisplayShowTitleEnabled(true)
            getSupportActionBar()?.setDisplayUseLogoEnabled(true)
        }
        Util.setBarColors(this)
        // setupViews must run before loadProviders and refreshList. refreshList needs prefs and
        // recyclerView, and insertSpacers needs a non-empty models list.
        setupViews()
        loadProviders()
        refreshList()

        if (!myProviderName.isNullOrEmpty()) {
            if (prefs?.getBoolean("EditMode", false) == true) {
                titleView?.visibility = View.VISIBLE
            }
        }
        if (!models.isFirstEdit) {
            titleView?.visibility = View.VISIBLE
        }

        // Shows the dialog only when Util reports that the fresh-install showcase is not active.
        if (!Util.isShowCaseFreshInstallDialog(this)) {
            Util.showDismissableDialog(this)
        }

        // backCallback is a property initializer, so it is already built when onCreate runs even
        // though it is declared below.
        onBackPressedDispatcher.addCallback(
            this,
            backCallback)
    }

    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Saves only when the "EditMode" preference is false. Unlike finishToMain, it finishes
            // without setting result code 11111.
            if (prefs?.getBoolean("EditMode", false) == false) {
                saveOnExit(this@EditModeActivity)
                prefs?.edit()?.putBoolean("EditMode", false)?.apply()
            }
            finish()
        }
    }

    private fun applyFilter(activity: EditModeActivity, text: String) {
        activity.filterProviders(text)
    }

    /**
     * Sets every provider's flag, then pushes the full models list to the adapter. If a search
     * filter is showing, the display switches back to the full, unfiltered list.
     */
    private fun onSelectAllChanged(activity: EditModeActivity, buttonView: CompoundButton, isChecked: Boolean) {
        for (model in activity.models) {
            if (model is EmailProvider) {
                model.isSelected = isChecked
            }
        }
        activity.adapter?.updateList(activity.models)
    }

    /**
     * The activity argument is ignored. It only saves this instance's selections.
     */
    private fun saveOnExit(activity: EditModeActivity?) {
        saveSelectedEmails()
    }

    companion object {
        private val TAG: kotlin.String = EditModeActivity::class.java.getSimpleName()
    }
}
