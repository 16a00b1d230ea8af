/*
 * Shows a month-by-month calendar pager with a title bar, a day-view button, an add-event button
 * and a banner ad slot. onCreateView inflates the binding, and onViewCreated then runs initView
 * followed by loadAds. initView creates the pager adapter, which the page-change callback and
 * onResume use afterwards. Each page selection tells CalendarViewModel which month is shown, and
 * the month flow that the model returns writes the title back. Ad results from AdLoadingWaterfall
 * come back through a listener, which either fills the ad container or collapses it.
 */
package info.myapp.allemailaccess.calendar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.ads.AdLoader
import info.myapp.allemailaccess.ads.AdLoadingWaterfall
import info.myapp.allemailaccess.calendar.adapter.CalendarPagerAdapter
import info.myapp.allemailaccess.calendar.setMidnight
import info.myapp.allemailaccess.calendar.ui.viewModel.CalendarViewModel
import info.myapp.allemailaccess.databinding.FragmentCalendarBinding
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import info.myapp.allemailaccess.utilities.dpToPx
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarFragment : BaseFragment() {

    lateinit var binding: FragmentCalendarBinding
    lateinit var calendarPagerAdapter: CalendarPagerAdapter
    val calendarViewModel by viewModel<CalendarViewModel>()

    // Grows the pager by a year whenever the first or last page is reached
    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The adapter grows at both ends, so the user can keep paging in either direction
                // from the current edge.
                if (position == calendarPagerAdapter.itemCount - 1) {
                    calendarPagerAdapter.append12Months()
                } else if (position == 0) {
                    calendarPagerAdapter.insert12Months()
                }
                // The month index is read after any growth, so the lookup uses the adapter's
                // updated list at the selected position.
                calendarViewModel.handleMonthChanged(
                    calendarPagerAdapter.getMonthIndices()[position].toInt(),
                )
            }
        }

    private fun handleAdFailed() {
        binding.adAdView.adContainer.removeAllViews()
        // A height of 0 collapses the ad slot, so a failed load leaves no blank band in the
        // layout.
        binding.adAdView.adContainer.layoutParams.height = 0
        binding.adAdView.loadingIndicator.visibility =
            View.GONE
    }

    private fun handleAdSuccess(adView: View?) {
        binding.adAdView.adContainer.removeAllViews()
        // The ad is given full width and a fixed height of 90 dp, converted to pixels by dpToPx.
        binding.adAdView.adContainer.addView(adView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(90)
            )
        )
        binding.adAdView.loadingIndicator.visibility =
            View.GONE
    }

    private fun initView() {
        // The child fragment manager and the fragment's own lifecycle make the pages children of
        // this fragment.
        calendarPagerAdapter = CalendarPagerAdapter(childFragmentManager, lifecycle)
        binding.monthPager.adapter = calendarPagerAdapter
        binding.monthPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.modeButton.setOnClickListener {
            val today = Calendar.getInstance()
            // After setMidnight, timeInMillis is the start of today, and that value identifies the
            // day passed to the day view.
            today.setMidnight()
            // The safe cast means the click does nothing if the host activity does not implement
            // IFragmentNavigator.
            val navigator = activity as? IFragmentNavigator
            navigator?.navigateToFragment(
                CalendarDayEventsFragment(
                    today.timeInMillis
                )
            )
        }
        binding.addEventButton.setOnClickListener {
            val intent = Intent(requireActivity(), CalendarEventDetailsActivity::class.java)
            startActivity(intent)
        }
        // The flow is collected in the view lifecycle scope, so collection ends when the view is
        // destroyed and cannot write to a stale binding.
        calendarViewModel.getMonth()
            .onEach { month -> binding.monthTitle.text = month }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun loadAds() {
        // The indicator is shown before loading starts, and each listener callback hides it again.
        binding.adAdView.loadingIndicator.visibility = View.VISIBLE
        AdLoadingWaterfall(binding.adAdView.adContainer, object : AdLoader.AdLoaderListener {
            override fun onAdFailed() {
                handleAdFailed()
            }

            override fun onAdSuccess(adView: View?) {
                handleAdSuccess(adView)
            }
        }).loadAds()
    }

    override fun handleOnBackPressed(): Boolean {
        // Pops this fragment and then explicitly opens HomeFragment in its place.
        parentFragmentManager.popBackStack()
        val navigator = activity as? IFragmentNavigator
        navigator?.navigateToFragment(HomeFragment())
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // All pages are rebound each time the fragment resumes, including after the event details
        // activity started here finishes. This relies on initView having already set
        // calendarPagerAdapter in onViewCreated.
        calendarPagerAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before loadAds and before onResume, because both the adapter and the
        // binding are lateinit.
        initView()
        loadAds()
    }
}
