/*
 * Shows a dialog that lists email providers and hands the one the user confirms to the callback.
 * On create it asks the view model to load providers, and each non-empty list the view model
 * publishes becomes a new adapter on the RecyclerView. OK reads the adapter's current selection,
 * reports it and closes the dialog; Cancel only closes it. On every resume the window is resized
 * to a share of the default display.
 */
package info.myapp.allemailaccess.reminder.screens.select_email

import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.databinding.DialogSelectEmailBinding
import info.myapp.allemailaccess.model.EmailProvider
import org.koin.android.ext.android.inject

/**
 * Callers give the callback; the default is for the fragment manager's re-creation only.
 */
class SelectEmailDialog(private val selectEmailCallback: ISelectEmailCallback? = null) : DialogFragment() {

    /**
     * Koin resolves this lazily on first use, so the fetchData call in onCreate is what creates
     * the view model.
     */
    private val mViewModel: SelectEmailViewModel by inject()

    private lateinit var binding: DialogSelectEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager after a rotation or a process restart: the callback
        // was not kept, so the dialog closes instead of showing buttons that do nothing.
        if (savedInstanceState != null) dismiss()
        // Starts loading; the results arrive through emailProviderLive, which onCreateView
        // observes.
        mViewModel.fetchData()
    }

    var adapter: SelectEmailAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_select_email, container, false
        )

        binding.viewModel = mViewModel

        mViewModel.emailProviderLive.observe(viewLifecycleOwner) { list ->
            list?.let {
                // A null or empty list keeps the current adapter. A new list replaces it and
                // resets the checked row to the first one.
                if (it.size > 0) {
                    adapter = SelectEmailAdapter(it.map { item -> item as EmailProvider })
                    binding.recyclerView.adapter = adapter
                }
            }
        }

        binding.textCancel.setOnClickListener { dismiss() }
        binding.textOk.setOnClickListener {
            // The adapter stays null until a non-empty list arrives, so pressing OK before then
            // only dismisses the dialog.
            adapter?.let {
                val selected = it.selectedEmailProvider
                selected?.let {
                    selectEmailCallback?.selected(it)
                }
            }
            dismiss()
        }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the size is recomputed from the display each time the dialog
        // comes back to the foreground.
        changeDialogWidth()
    }

    private fun changeDialogWidth() {
        val context: Context? = context
        context?.let {
            val display: Display? =
                DisplayManagerCompat.getInstance(it).getDisplay(Display.DEFAULT_DISPLAY)
            if (display == null) return
            // Metrics are read through a context for the default display rather than from the
            // fragment's own resources.
            val appDisplayContext = context.createDisplayContext(display)
            if (appDisplayContext == null) return

            val width: Int = appDisplayContext.resources.displayMetrics.widthPixels
            val height: Int = appDisplayContext.resources.displayMetrics.heightPixels

            // For a 1080 x 2400 pixel display this sets 864 x 1680; toInt drops any fraction.
            dialog?.window?.setLayout((width * 0.8).toInt(), (height * 0.7).toInt())
        }
    }
}
