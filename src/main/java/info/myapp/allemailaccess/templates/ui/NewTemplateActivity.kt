/*
 * Screen for writing a new template or editing one passed under TEMPLATE. initView prefills the
 * fields from that extra and keeps it in template, which saveTemplate checks to choose between
 * updating the existing template and adding a new one through the view model. The save button,
 * back press and toolbar back button all call saveTemplate. An ad loads through a waterfall loader
 * whose callbacks insert the ad view or collapse its container.
 */
package info.myapp.allemailaccess.templates.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.ads.AdLoader
import info.myapp.allemailaccess.ads.AdLoadingWaterfall
import info.myapp.allemailaccess.databinding.ActivityNewTemplateBinding
import info.myapp.allemailaccess.templates.data.Template
import info.myapp.allemailaccess.utilities.dpToPx

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class NewTemplateActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNewTemplateBinding
    private val templateViewModel: TemplateViewModel by viewModel()
    private var template: Template? = null

    /**
     * Back press saves and then finishes straight away, so the screen closes even when blank
     * fields make saving do nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            saveTemplate()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewTemplateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        loadAd()

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun copyToClipboard() {
        // Blank content copies nothing and shows no toast.
        if (binding.contentEditText.text.isBlank()) return

        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("template", binding.contentEditText.text))
        Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_LONG).show()
    }

    private fun handleAdFailed() {
        binding.adView.adContainer.removeAllViews()
        // Zero height makes the container take no space in the layout.
        binding.adView.adContainer.layoutParams.height = 0
    }

    private fun handleAdSuccess(adView: View?) {
        binding.adView.adContainer.removeAllViews()
        // The ad fills the width at a fixed 90 dp height, converted to pixels.
        binding.adView.adContainer.addView(
            adView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(
                    90
                )
            )
        )
        binding.adView.adPlaceholder.visibility = View.GONE
    }

    private fun initView() {
        binding.toolbar.navigationButton.setImageResource(R.drawable.ic_back_template_creation)
        binding.toolbar.actionButton.visibility = View.GONE

        if (intent.hasExtra(TEMPLATE)) {
            val template =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        TEMPLATE, Template::class.java
                    )
                } else {
                    intent.getSerializableExtra(TEMPLATE) as? Template?
                }

            this.template = template
            // A null template clears both fields and leaves this.template null, so saving inserts
            // a new row.
            binding.titleEditText.setText(template?.title)
            binding.contentEditText.setText(template?.content)
        }

        binding.copyBtn.setOnClickListener {
            copyToClipboard()
        }

        binding.saveBtn.setOnClickListener {
            saveTemplate()
        }

        binding.toolbar.navigationButton.setOnClickListener {
            // Reuses the back-press logic so both exits save the same way.
            backPressedCallback.handleOnBackPressed()
        }
    }

    private fun loadAd() {
        binding.adView.adPlaceholder.visibility = View.VISIBLE

        val adLoader =
            AdLoadingWaterfall(binding.adView.adContainer, object : AdLoader.AdLoaderListener {
                override fun onAdFailed() {
                    handleAdFailed()
                }

                override fun onAdSuccess(adView: View?) {
                    handleAdSuccess(adView)
                }
            })

        adLoader.loadAds()
    }

    private fun saveTemplate() {
        // Both title and content must be non-blank; otherwise nothing is saved and the save button
        // leaves the screen open.
        if (!binding.contentEditText.text.isBlank() && !binding.titleEditText.text.isBlank()) {
            val template = this.template
            if (template != null) {
                lifecycleScope.launch {
                    templateViewModel.updateTemplate(
                        template.copy(
                            id = template.id,
                            title = binding.titleEditText.text.toString(),
                            content = binding.contentEditText.text.toString()
                        )
                    )
                    showTemplateSavedToast()
                    finish()
                }
            } else {
                lifecycleScope.launch {
                    templateViewModel.addTemplate(
                        Template(
                            title = binding.titleEditText.text.toString(),
                            content = binding.contentEditText.text.toString()
                        )
                    )

                    showTemplateSavedToast()
                    finish()
                }
            }
        }
    }

    private fun showTemplateSavedToast() {
        Toast.makeText(this, getString(R.string.template_saved), Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Intent extra key under which callers pass a Serializable Template to edit.
         */
        const val TEMPLATE = "template"
    }
}
