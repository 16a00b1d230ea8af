/*
 * Runs a one-time walkthrough over the onboarding layout. It builds four FancyShowCaseView steps,
 * each focused on a view from the binding: the menu icon, the call log and contacts trigger, the
 * Gmail trigger layout and the reminder layout. The steps go into a FancyShowCaseQueue in that
 * order, and the activity finishes from the queue's completion listener. onCreate must inflate the
 * binding and set the content view before initView runs, because every step points at a view held
 * by the binding.
 */
package info.myapp.allemailaccess.onboarding

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.databinding.ActivityOnboardingBinding
import info.myapp.allemailaccess.utilities.Util
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnCompleteListener

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private fun initView() {

        val menu = FancyShowCaseView.Builder(this)
            .e(getString(R.string.menu))
            .focusOn(binding.ivMenu)
            .a()

        val callLogAndContactsView = FancyShowCaseView.Builder(this)
            .e(getString(R.string.callLogAndContactsTrigger))
            .f(R.style.CustomTooltip, Gravity.CENTER)
            .focusOn(binding.callLogContactsTrigger)
            .a()

        val filterView = FancyShowCaseView.Builder(this)
            .e(getString(R.string.onboardingFilterText))
            .f(R.style.CustomTooltip, Gravity.CENTER)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .d(90)
            .focusOn(binding.itemProvidersLayout.gmailTriggerLayout)
            .a()

        val reminderView = FancyShowCaseView.Builder(this)
            .e(getString(R.string.reminderOnboarding))
            .f(R.style.CustomTooltip, Gravity.CENTER)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .d(90)
            .focusOn(binding.emailReminderLayout)
            .a()

        // The queue shows its steps in the order they are added here.
        val onBoardingView = FancyShowCaseQueue()
            .add(menu)
            .add(callLogAndContactsView)
            .add(filterView)
            .add(reminderView)

        onBoardingView.d()
        // This is called unconditionally after the queue is set up, not from the completion
        // listener, so it does not depend on the walkthrough being finished.
        Util.setShowCaseFreshInstall(this, true)
        // When the last step is done the activity closes itself, returning to whatever screen
        // launched it.
        onBoardingView.c(object: OnCompleteListener {
            override fun onComplete() {
                this@OnBoardingActivity.finish()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Util.setupWindow(this)
        initView()
    }
}
