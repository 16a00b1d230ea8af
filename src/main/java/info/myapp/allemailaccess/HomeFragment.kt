/*
 * Builds the provider list screen from stored preferences and shows it in a RecyclerView. The
 * chain runs from onViewCreated to setupRecycler, then loadData, which reads preferences, builds
 * the list and then attaches the adapter. The list starts with the fixed calls and contacts
 * entries, followed by entries picked by the "selectedEmails" IDs. Tapping an item opens the call
 * log, the contacts app or a web view, depending on the item's name.
 */
package info.myapp.allemailaccess

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.CallLog
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import info.myapp.allemailaccess.adapter.EmailProvidersAdapter
import info.myapp.allemailaccess.adapter.viewHolder.EmailProvidersViewHolder
import info.myapp.allemailaccess.lists.EmailProviderList
import info.myapp.allemailaccess.model.BaseModel
import info.myapp.allemailaccess.model.EmailProvider
import info.myapp.allemailaccess.model.Utils
import info.myapp.allemailaccess.utilities.ProviderContent

import java.util.StringTokenizer

import kotlin.math.ceil

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeFragment : Fragment() {
    /**
     * These are parallel arrays, where one index across names, URLs, descriptions and icons makes
     * up one provider. Index 0 is calls, index 1 is contacts, and each saved selection ID maps to
     * index ID + 2.
     */
    private lateinit var providerNames: Array<String>
    private lateinit var providerUrls: Array<String>
    private lateinit var providerDescriptions: Array<String>
    private lateinit var providerIcons: IntArray
    private lateinit var storedProviders: Array<String>

    private var recyclerView: RecyclerView? = null
    private var adapter: EmailProvidersAdapter? = null

    private lateinit var callsLabel: String
    private lateinit var contactsLabel: String

    private lateinit var savedProviderName: String
    private lateinit var savedProviderSubname: String
    private lateinit var savedProvider: String
    private lateinit var savedStrArr: String
    private var prefs: SharedPreferences? = null

    private val emailProviderList = EmailProviderList()
    private val viewModel by sharedViewModel<HomeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_provider_main, container, false)
    }

    private fun setupRecycler(view: View) {
        // prefs must be assigned here, before loadData runs, because readPreferences and
        // loadEmailProviders both dereference it with !!.
        prefs = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        recyclerView = view.findViewById(R.id.provider_list)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        callsLabel = getString(R.string.calls)
        contactsLabel = getString(R.string.contacts)
        registerForContextMenu(recyclerView!!)
        loadData()
    }

    private fun loadData() {
        readPreferences()
        loadEmailProviders()
        setupAdapter()
    }

    private fun readPreferences() {
        // Stored values are list-style strings such as "[A, B]". Stripping the brackets and then
        // splitting on ", " turns that into ["A", "B"].
        savedProviderName =
            prefs!!.getString("myprovidername", "")!!.replace("[", "").replace("]", "")
        savedProviderSubname =
            prefs!!.getString("myprovidersubname", "")!!.replace("[", "").replace("]", "")
        savedProvider = prefs!!.getString("myprovider", "")!!.replace("[", "").replace("]", "")
        savedStrArr = prefs!!.getString("strarr", "")!!.replace("[", "").replace("]", "")

        callsLabel = getString(R.string.calls)
        contactsLabel = getString(R.string.contacts)

        // Only the name string decides which branch runs. Icons always come from ProviderContent,
        // so the saved arrays must line up with its order index by index.
        if (savedProviderName.isNotEmpty()) {
            providerNames = savedProviderName.split(Regex(", ")).toTypedArray()
            providerUrls = savedProviderSubname.split(Regex(", ")).toTypedArray()
            providerDescriptions = savedProvider.split(Regex(", ")).toTypedArray()
            storedProviders = savedStrArr.split(Regex(", ")).toTypedArray()
            providerIcons = ProviderContent.getProviderIcons()
        } else {
            providerNames = ProviderContent.getProviderNames(callsLabel, contactsLabel)
            providerDescriptions = ProviderContent.getProviderDescriptions()
            providerUrls = ProviderContent.getProviderUrls()
            providerIcons = ProviderContent.getProviderIcons()
        }
    }

    private fun loadEmailProviders() {
        // Clearing first means a repeated loadData rebuilds the list instead of appending
        // duplicates.
        emailProviderList.clear()
        val callsEmailProvider = EmailProvider(
            providerNames[0],
            providerUrls[0],
            providerDescriptions[0],
            providerIcons[0]
        )
        val contactsEmailProvider = EmailProvider(
            providerNames[1],
            providerUrls[1],
            providerDescriptions[1],
            providerIcons[1]
        )

        emailProviderList.add(callsEmailProvider)
        emailProviderList.add(contactsEmailProvider)

        // This value holds comma-separated indices. For example, "0,3" adds the providers at array
        // positions 2 and 5. An empty string yields no tokens, which leaves just the two fixed
        // entries, and a non-numeric token makes parseInt throw.
        val preferencePositionIDs = prefs!!.getString("selectedEmails", "")
        Log.d(
            "HomeFragment", "Selected email provider ID's to load = $preferencePositionIDs"
        )
        val st = StringTokenizer(preferencePositionIDs, ",")
        while (st.hasMoreElements()) {
            val currentSavedIndexId = Integer.parseInt(st.nextElement().toString())
            Log.d(
                "HomeFragment",
                "currentSavedIndexId=$currentSavedIndexId"
            )
            var noSameValueFound = true
            val emailsToSkip = EmailsToSkip.emailsToSkip
            // The provider is added only on the last pass of the loop, and only if no skip name
            // matched. If emailsToSkip is empty, the loop body never runs and the provider is not
            // added.
            for (j in emailsToSkip.indices) {
                if (providerNames[currentSavedIndexId + 2] == emailsToSkip[j]) {
                    noSameValueFound = false
                }
                if (j == emailsToSkip.size - 1 && noSameValueFound) {
                    val emailProvider = EmailProvider(
                        providerNames[currentSavedIndexId + 2],
                        providerUrls[currentSavedIndexId + 2],
                        providerDescriptions[currentSavedIndexId + 2],
                        providerIcons[currentSavedIndexId + 2]
                    )
                    emailProviderList.add(emailProvider)
                }
            }
        }
        Log.d(
            "HomeFragment",
            "loadEmailProviders: emailProviderList = " + emailProviderList.size
        )
    }

    private fun setupAdapter() {
        adapter = EmailProvidersAdapter(object : EmailProvidersViewHolder.OnItemClick {
            override fun onClick(emailProvider: EmailProvider?, pos: Int) {
                // commit() writes synchronously to the default preferences file, which is separate
                // from "MyPreferences".
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .edit().putBoolean("providerDetailOpened", true).commit()
                // Routing compares the item name with the same localized strings that were used to
                // build the first two entries.
                if (getString(R.string.calls) == emailProvider?.name) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.d("Exception", "OnClicked: " + e.message)
                    }
                } else if (getString(R.string.contacts) == emailProvider?.name) {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.d("Exception", "OnClicked: " + e.message)
                    }
                } else {
                    // Only web-backed providers need the network. Without it, a dialog is shown
                    // instead of the web view.
                    if (Utils.isNetworkAvailable(requireContext())) {
                        val intent =
                            Intent(requireContext(), DisplayWebViewActivity::class.java)
                        intent.putExtra("Url", emailProvider?.url)
                        startActivity(intent)
                    } else {
                        val builder =
                            AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
                        builder.setTitle(getString(R.string.no_internet_connection))
                        builder.setMessage(getString(R.string.check_internet_connection))
                        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        // Showing a dialog on a finishing activity can throw because its window
                        // token is gone.
                        if (!requireActivity().isFinishing) {
                            builder.show()
                        }
                    }
                }
            }

        })

        recyclerView?.adapter = adapter

        if (emailProviderList.isNotEmpty()) {
            addPlaceholderItems()
        }
    }

    /*Inserts placeholder items: one at the top for short lists,
    * otherwise one every screen-height's worth of list items*/
    private fun addPlaceholderItems() {
        // Worked example with an item height of 200 and a screen height of 1920: ceil(9.6) gives
        // 10. A list of 25 gets inserts at 0, 10 and 20, and the step counts positions that
        // already include earlier inserts. A list of 5 gets one insert at 0, after which i = 10
        // ends the loop.
        val itemHeight = resources.getDimension(R.dimen.list_item_height)
        val contentHeight = Utils.getScreenHeight(context).toDouble()
        val numOfPlaceholders = ceil(contentHeight / itemHeight)
        if (emailProviderList.size < 3) {
            emailProviderList.add(0, BaseModel())
        } else {
            var i = 0
            while (i < emailProviderList.size) {
                emailProviderList.add(i, BaseModel())
                i += numOfPlaceholders.toInt()
            }
        }
        // The adapter receives the same list instance that was just modified.
        adapter?.updateList(emailProviderList)
    }
}
