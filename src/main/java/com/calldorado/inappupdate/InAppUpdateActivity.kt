/*
 * Shows in-app update prompts for any activity that extends this class. The activity registers
 * itself as its own lifecycle observer. Each start arms a one-shot flag, and checkForUpdate
 * consumes that flag to subscribe to InAppUpdateManager and start a check; each stop unsubscribes.
 * Update states then either show progress and install snackbars in the container given to
 * setContainerView or start a manager-run update flow, whose result comes back through
 * onActivityResult.
 */
package com.calldorado.inappupdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.BaseTransientBottomBar

open class InAppUpdateActivity : AppCompatActivity(), InAppUpdateListener, DefaultLifecycleObserver {
    private var containerView: ViewGroup? = null
    private var anchorView: ViewGroup? = null
    private var downloadSnackbar: Snackbar? = null
    private var installSnackbar: Snackbar? = null
    /**
     * Set on every lifecycle start and cleared by checkForUpdate, so repeated calls within one
     * started period run the check only once.
     */
    private var updateCheckPending: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super<AppCompatActivity>.onCreate(savedInstanceState)
        // Registering here and removing in onDestroy lets the observer callbacks below follow this
        // activity's own lifecycle.
        lifecycle.addObserver(this)
    }
    override fun onDestroy() {
        super<AppCompatActivity>.onDestroy()
        lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        updateCheckPending = true
    }
    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        // Undoes the addListener made in checkForUpdate, so state changes stop reaching the
        // snackbars while the activity is stopped.
        InAppUpdateManager.getInstance().removeListener(this::onUpdateStateChanged)
    }
    /**
     * The field is cleared only when the check on the snackbar returns true; otherwise the
     * reference is kept, and the next progress update calls setMessage on it.
     */
    private fun dismissDownloadSnackbar() {
        if(downloadSnackbar?.N() == true) {
            downloadSnackbar?.A()
            downloadSnackbar = null
        }
    }
    private fun dismissInstallSnackbar() {
        if(installSnackbar?.N() == true) {
            installSnackbar?.A()
            installSnackbar = null
        }
    }
    /**
     * NotAvailable is ignored, so nothing is shown when no update exists.
     */
    private fun onUpdateStateChanged(state: InAppUpdateState) {
        when(state) {
            is InAppUpdateState.Downloading -> {
                showDownloadProgressSnackbar(state.progress)
            }
            is InAppUpdateState.Downloaded -> {
                showInstallUpdateSnackbar()
            }
            is InAppUpdateState.Available -> {
                InAppUpdateManager.getInstance().startUpdateFlow(this, state.data)
            }
            is InAppUpdateState.NotAvailable -> {}
        }
    }

    /**
     * Open to subclasses; it does nothing unless onStart has run since the last call that
     * performed a check.
     */
    open fun checkForUpdate() {
        if(updateCheckPending) {
            updateCheckPending = false
            Log.d("InAppUpdateActivity", "Checking for update")
            InAppUpdateManager.getInstance().addListener(this::onUpdateStateChanged)
            InAppUpdateManager.getInstance().checkForUpdate()
        }
    }
    open fun setContainerView(viewGroup: ViewGroup?) {
        this.containerView = viewGroup
    }
    private fun showDownloadProgressSnackbar(progress: Int) {
        // With no container set, the progress value is dropped without showing anything.
        val view = containerView ?:return
        // For progress 42 the message is the update_downloading text followed by " 42%".
        val message = "${getString(R.string.update_downloading)} ${progress}%"
        // An existing snackbar is updated in place, so a stream of progress values shows one
        // indefinite snackbar instead of stacking new ones.
        if(downloadSnackbar != null) {
            downloadSnackbar?.setMessage(message)
        } else {
            downloadSnackbar = Snackbar.make(
                message = message,
                containerView = view,
                anchorView = anchorView,
                duration = BaseTransientBottomBar.LENGTH_INDEFINITE
            ).apply {
                setNegativeAction(R.string.update_dismiss) { dismissDownloadSnackbar() }
                show()
            }
        }
    }
    private fun showInstallUpdateSnackbar() {
        val view = containerView ?:return
        // The progress snackbar is dismissed first so that only the install prompt stays on
        // screen.
        dismissDownloadSnackbar()
        installSnackbar = Snackbar.make(
            message = getString(R.string.update_downloaded),
            containerView = view,
            anchorView = anchorView,
            duration = BaseTransientBottomBar.LENGTH_INDEFINITE
        ).apply {
            setNegativeAction(R.string.update_dismiss) { dismissInstallSnackbar() }
            // Installing dismisses the prompt before asking the manager to complete the update.
            setPositiveAction(R.string.update_install) {
                dismissInstallSnackbar()
                InAppUpdateManager.getInstance().completeUpdate()
            }
            show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes come from InAppUpdateType. Other request codes, and any result other than
        // canceled or RESULT_FIRST_USER, are ignored.
        when (requestCode) {
            InAppUpdateType.IMMEDIATE.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        Log.d("InAppUpdateActivity", "In-App update canceled. Closing app.")
                        // Cancelling an immediate update closes this activity.
                        finish()
                    }
                    Activity.RESULT_FIRST_USER -> {
                        // RESULT_FIRST_USER on an immediate update falls back to requesting a
                        // flexible one.
                        InAppUpdateManager.getInstance().requestUpdate(InAppUpdateType.FLEXIBLE)
                    }
                }
            }
            InAppUpdateType.FLEXIBLE.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        // A cancelled flexible update is only reported to the manager; the
                        // activity stays open.
                        InAppUpdateManager.getInstance().onFlexibleUpdateCanceled()
                    }
                    Activity.RESULT_FIRST_USER -> {
                        InAppUpdateManager.getInstance().requestUpdate(InAppUpdateType.FLEXIBLE)
                    }
                }
            }
        }
    }
}
