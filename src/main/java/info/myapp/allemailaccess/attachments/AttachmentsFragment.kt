/*
 * Shows the attachments held by AttachmentsViewModel in a RecyclerView and carries out the row
 * actions that the view holder forwards: opening the file in another app, sharing it through a
 * chooser, deleting it with an undo snackbar, and renaming it through a dialog. onCreateView
 * inflates the binding first, and then onViewCreated runs initView. initView collects the view
 * model's UI state for the lifetime of the view, passes each list to the adapter, switches the
 * empty text on or off, and then asks for a reload. The companion fields are shared by every
 * instance: sharing stays true from the moment the chooser launches until the next onResume, and
 * pendingMessage becomes a snackbar only when the chooser returns RESULT_OK.
 */
package info.myapp.allemailaccess.attachments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calldorado.Calldorado
import com.google.android.material.snackbar.Snackbar
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.ui.IFragmentNavigator
import info.myapp.allemailaccess.databinding.FragmentAttachmentsBinding
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import info.myapp.allemailaccess.utilities.Util
import info.myapp.allemailaccess.utilities.dpToPx
import info.myapp.allemailaccess.utilities.screenWidthDp
import info.myapp.allemailaccess.utilities.showActionSnackbar
import info.myapp.allemailaccess.utilities.showSnackbar
import kotlin.math.ceil
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class AttachmentsFragment : BaseFragment(), AttachmentsAdapter.IAttachmentItemCallback {


    companion object {
        /**
         * Snackbar text for the latest share, built in onAttachmentRemove; while it is empty, the
         * share result shows nothing.
         */
        private var pendingMessage = ""
        // Set while the share chooser started from this screen is in front; cleared on resume.
        private var sharing = false
        /**
         * Lets other code check whether the share chooser started here is still in front.
         */
        fun isSharing(): Boolean = sharing
    }

    private val viewModel: AttachmentsViewModel by viewModel()
    private lateinit var binding: FragmentAttachmentsBinding
    private lateinit var adapter: AttachmentsAdapter
    /**
     * Holds the latest snackbar so that handleOnBackPressed can dismiss it before navigating away.
     */
    private var snackbar: Snackbar? = null

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val ctx = context ?: return@registerForActivityResult
            // A cancelled or dismissed chooser returns a code other than RESULT_OK, so no message
            // is shown for it.
            if (result.resultCode == Activity.RESULT_OK && pendingMessage.isNotEmpty()) {
                snackbar = showSnackbar(ctx, binding.root, pendingMessage)
                snackbar?.show()
            }
        }

    private fun initView() {
        val ctx = context ?: return
        binding.attachmentsList.layoutManager = LinearLayoutManager(ctx)
        // The first argument is the screen width divided by dpToPx(90), rounded up; for example, a
        // quotient of 4.4 becomes 5.
        adapter = AttachmentsAdapter(ceil(screenWidthDp(ctx) / dpToPx(90)).toInt(), this)
        binding.attachmentsList.adapter = adapter

        // The collection is tied to the view lifecycle, so it stops when the view is destroyed;
        // each emission passes a new mutable copy of the list to the adapter.
        viewModel.getUiState()
            .onEach { state ->
                adapter.submitList(state.attachments.toMutableList())
                // An empty list hides the RecyclerView and shows the empty-state text; any other
                // list does the opposite.
                setEmptyState(state.attachments.isEmpty())
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The reload is requested only after the collector is attached.
        viewModel.reloadAttachments()
    }

    private fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.attachmentEmptyTv.visibility = View.VISIBLE
            binding.attachmentsList.visibility = View.GONE
        } else {
            binding.attachmentEmptyTv.visibility = View.GONE
            binding.attachmentsList.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the file with ACTION_VIEW and grants read permission on its URI to the receiving app;
     * when no app handles the type, startActivity throws and a toast appears instead.
     */
    override fun onAttachmentClick(attachment: Attachment) {
        val ctx = context ?: return
        try {
            val intent = Intent().setAction(Intent.ACTION_VIEW)
                .setDataAndType(attachment.mediaFile.uri, attachment.mediaFile.mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
            Calldorado.j(ctx, Util.attachmentViewName)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(ctx, "Can't open this file", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shares the attachment by sending its URI and MIME type through an untitled chooser, marks
     * sharing so that isSharing returns true until onResume, and stores the text that the launcher
     * callback shows on RESULT_OK.
     */
    override fun onAttachmentRemove(attachment: Attachment) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, attachment.mediaFile.uri)
            type = attachment.mediaFile.mimeType
        }
        shareLauncher.launch(Intent.createChooser(shareIntent, null))
        sharing = true
        pendingMessage = "${attachment.name} ${getString(R.string.attachment_message_1)}"
    }

    /**
     * Asks for confirmation before deleting; choosing Cancel does nothing.
     */
    override fun onAttachmentOpen(attachment: Attachment) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx, R.style.AlertDialogTheme)
            .setMessage(getString(R.string.delete_attachment_message))
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.delete)) { _, _ ->
                viewModel.deleteAttachment(attachment)
                // The snackbar's undo action calls cancelPendingDelete on the view model after
                // deleteAttachment has already been requested.
                snackbar = showActionSnackbar(
                    ctx,
                    binding.root,
                    "${attachment.name} ${getString(R.string.attachment_message_deleted)}",
                    getString(R.string.undo)
                ) { viewModel.cancelPendingDelete() }
                snackbar?.show()
            }
            .show()
    }

    /**
     * Opens a rename dialog, prefilled with the attachment's name.
     */
    override fun onAttachmentShare(attachment: Attachment) {
        val ctx = context ?: return
        val editText = EditText(ctx).apply {
            setSingleLine(true)
            setText(attachment.name)
            backgroundTintList = AppCompatResources.getColorStateList(ctx, R.color.blue)
            setTextColor(ContextCompat.getColor(ctx, R.color.text_color))
            requestFocus()
        }
        val container = FrameLayout(ctx)
        // The EditText is wrapped in a FrameLayout so that its margins are applied inside the
        // dialog's custom view.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(60, 10, 90, 0)
        editText.layoutParams = params
        container.addView(editText)
        AlertDialog.Builder(ctx, R.style.AlertDialogTheme)
            .setTitle(getString(R.string.rename_alert))
            .setView(container)
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.save)) { _, _ ->
                viewModel.renameAttachment(attachment, editText.text.toString())
                // The message uses attachment.name, which is the name from before the rename.
                snackbar = showSnackbar(
                    ctx,
                    binding.root,
                    "${attachment.name} ${getString(R.string.attachment_message_renamed)}"
                )
                snackbar?.show()
            }
            .show()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_attachments, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returning from the share chooser resumes this fragment, which ends the sharing state.
        sharing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Dismisses any open snackbar, tells the view model, navigates to HomeFragment when the
     * activity is an IFragmentNavigator, and reports the back press as handled.
     */
    override fun handleOnBackPressed(): Boolean {
        snackbar?.dismiss()
        viewModel.onBackPressed()
        (activity as? IFragmentNavigator)?.navigateToFragment(HomeFragment())
        return true
    }


}
