/*
 * Shows the user's saved templates in a list and lets them open, create or delete one. The
 * fragment inflates its data-bound layout, then initView wires the add button, builds the adapter
 * and collects templateList from TemplateViewModel, pushing each emission into the adapter. The
 * fragment is itself the adapter's callback, so item taps come back through onItemClicked and
 * onItemDeleted. Creating and editing both open NewTemplateActivity, with editing passing the
 * chosen template as an extra, and writes go through the ViewModel's suspend functions launched in
 * the fragment's lifecycle scope.
 */
package info.myapp.allemailaccess.templates.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calldorado.Calldorado
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.adapter.TemplatesAdapter
import info.myapp.allemailaccess.calendar.ui.IFragmentNavigator
import info.myapp.allemailaccess.databinding.FragmentTemplateBinding
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import info.myapp.allemailaccess.templates.data.Template
import info.myapp.allemailaccess.templates.data.TemplateIcon
import info.myapp.allemailaccess.utilities.dpToPx
import info.myapp.allemailaccess.utilities.screenWidth
import kotlin.math.ceil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemplateFragment : BaseFragment(), TemplatesAdapter.ITemplateItemCallback {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, and kept across
     * configuration changes like any ViewModel.
     */
    private val templateViewModel: TemplateViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTemplateBinding
    /**
     * Assigned only inside initView when a context is present; the item callbacks below never
     * touch it.
     */
    private lateinit var templatesAdapter: TemplatesAdapter

    companion object {
        /**
         * Passed to Calldorado.j each time the add-template screen is opened from the add button.
         */
        const val ADD_TEMPLATE_PRESSED = "add_template_pressed"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // If context is null, nothing is wired: no click listener, no adapter and no list
        // collection.
        context?.let { context ->
            binding.addTemplateLayout.setOnClickListener {
                showNewTemplateScreen()
            }

            binding.templateListView.layoutManager = LinearLayoutManager(context)
            // The first argument is the screen width divided by 90 dp, rounded up; for example, a
            // 1080 px screen with 90 dp equal to 270 px gives ceil(4.0) = 4, and 1100 px gives
            // ceil(4.07) = 5.
            templatesAdapter = TemplatesAdapter(ceil(context.screenWidth() / 90.dpToPx()).toInt(), this)
            binding.templateListView.adapter = templatesAdapter

            // Items are shown in the reverse of the order the flow emits, and a fresh mutable copy
            // goes to the adapter on every emission. Collection runs in the view's lifecycle
            // scope, so it stops when the view is destroyed.
            templateViewModel.templateList.onEach { templates ->
                templatesAdapter.submitList(templates.reversed().toMutableList())
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Seed the default templates on the first visit of this screen
            if(!templateViewModel.templateScreenShown) {
                // Both defaults are inserted one after the other in this coroutine, so the second
                // insert starts only after the first returns.
                lifecycleScope.launch {
                    templateViewModel.addTemplate(
                        Template(
                            title = getString(R.string.text_ooo),
                            content = getString(R.string.ooo_desc),
                            icon = TemplateIcon.OUT_OFF_OFFICE
                        )
                    )
                    templateViewModel.addTemplate(
                        Template(
                            title = getString(R.string.sick_notice),
                            content = getString(R.string.sick_notice_dsec),
                            icon = TemplateIcon.SICK_NOTICE
                        )
                    )
                }
                // The flag is stored through the ViewModel, so later visits skip seeding even
                // after the fragment or ViewModel is recreated.
                templateViewModel.templateScreenShown = true
            }
        }
    }

    private fun showNewTemplateScreen() {
        context?.let { context ->
            context.startActivity(
                Intent(context, NewTemplateActivity::class.java)
            )
            Calldorado.j(context, ADD_TEMPLATE_PRESSED)
        }
    }

    /**
     * Opens the same editor as the add button, but with the tapped template under the "template"
     * key; putExtra with this object requires Template to be Parcelable or Serializable.
     */
    override fun onItemClicked(template: Template) {
        context?.let { context ->
            context.startActivity(
                Intent(context, NewTemplateActivity::class.java).putExtra("template", template)
            )
        }
    }

    /**
     * Deletion happens only from the positive button. The negative button has no listener, so it
     * just dismisses the dialog. The delete is matched by id and runs in the fragment's lifecycle
     * scope.
     */
    override fun onItemDeleted(template: Template) {
        context?.let { context ->
            AlertDialog.Builder(context, R.style.AppDialogTheme)
                .setTitle(getString(R.string.del_tmp))
                .setMessage(getString(R.string.del_alert))
                .setNegativeButton(
                    getString(R.string.cancel), null
                )
                .setPositiveButton(
                    getString(R.string.delete)
                ) { _, _ ->
                    lifecycleScope.launch {
                        templateViewModel.deleteTemplate(template.id)
                    }
                }
                .show()
        }
    }

    /**
     * Always reports the back press as handled and shows a new HomeFragment. If the host activity
     * does not implement IFragmentNavigator, the press is still consumed but nothing navigates.
     */
    override fun handleOnBackPressed(): Boolean {
        val activity = activity as? FragmentActivity
        val fragmentNavigator = activity as? IFragmentNavigator
        fragmentNavigator?.navigateToFragment(HomeFragment())
        return true
    }
}
