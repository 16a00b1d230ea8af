/*
 * Shows one day's calendar events in a list, with a banner ad above it and buttons to go back to
 * the month grid or to add an event. The day is a startDate Long kept in the fragment arguments,
 * and it is also passed to the Koin-created view model. onViewCreated sets things up in order: it
 * starts the ad load, builds the recycler adapter, attaches the click handlers, and then collects
 * the view model's event flow into the adapter. Tapping an event or the add button opens
 * CalendarEventDetailsActivity with a Parcelable "event" extra.
 */
package info.myapp.allemailaccess.calendar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.ads.AdLoader
import info.myapp.allemailaccess.ads.AdLoadingWaterfall
import info.myapp.allemailaccess.calendar.adapter.CalendarDayEventsAdapter
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.data.model.EventType
import info.myapp.allemailaccess.calendar.is24HourFormat
import info.myapp.allemailaccess.calendar.ui.viewModel.CalendarDayEventViewModel
import info.myapp.allemailaccess.databinding.FragmentCalendarDayEventsBinding
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import info.myapp.allemailaccess.utilities.dpToPx
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * startDate travels in the arguments, so the fragment manager can re-create the fragment after a
 * rotation or a process restart.
 */
class CalendarDayEventsFragment() : BaseFragment() {
    constructor(startDate: Long) : this() {
        arguments = Bundle().apply { putLong("startDate", startDate) }
    }

    /**
     * Read from the arguments on every access. requireArguments throws if no arguments were set,
     * and getLong returns 0 if the "startDate" key is absent.
     */
    private val startDate: Long get() = requireArguments().getLong("startDate")
    lateinit var binding: FragmentCalendarDayEventsBinding
    /**
     * Created lazily on first access, in onViewCreated, when the arguments already exist.
     * startDate reaches the view model's constructor through parametersOf.
     */
    val viewModel: CalendarDayEventViewModel by viewModel { parametersOf(startDate) }
    lateinit var calendarDayEventsAdapter: CalendarDayEventsAdapter

    private fun handleAdFailed() {
        binding.adAdView.adContainer.removeAllViews()
        // A height of 0 collapses the ad slot even though its visibility is not changed, so the
        // list can take the space.
        binding.adAdView.adContainer.layoutParams.height = 0
        binding.adAdView.loadingIndicator.visibility = View.GONE
    }

    private fun handleAdSuccess(adView: View?) {
        binding.adAdView.adContainer.removeAllViews()
        binding.adAdView.adContainer.visibility = View.VISIBLE
        // The ad fills the width and is 90dp tall, converted to pixels by dpToPx.
        binding.adAdView.adContainer.addView(
            adView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(90)
            )
        )
        binding.adAdView.loadingIndicator.visibility = View.GONE
    }

    private fun loadAds() {
        // The spinner stays visible until one of the listener callbacks below hides it.
        binding.adAdView.loadingIndicator.visibility = View.VISIBLE
        AdLoadingWaterfall(
            binding.adAdView.adContainer, object : AdLoader.AdLoaderListener {
                override fun onAdFailed() {
                    handleAdFailed()
                }

                override fun onAdSuccess(adView: View?) {
                    handleAdSuccess(adView)
                }

            }).loadAds()
    }

    private fun onEventClicked(event: CalendarEvents) {
        // If the fragment is detached, context is null and the click is ignored.
        val context = this.context ?: return
        val bundle = Bundle()
        bundle.putParcelable("event", event)
        val intent = Intent(context, CalendarEventDetailsActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupRecycler() {
        val context = this.context ?: return
        binding.calendarDayEventRecycler.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty and gets its data from the collector in onViewCreated. The
        // 24-hour setting is read once, when the adapter is built.
        calendarDayEventsAdapter =
            CalendarDayEventsAdapter(
                emptyList(),
                is24HourFormat(context),
                ::onEventClicked
            )
        binding.calendarDayEventRecycler.adapter = calendarDayEventsAdapter
    }

    /**
     * Pops this fragment, then asks the host activity to show a fresh CalendarFragment if it
     * implements IFragmentNavigator. Returning true marks the back press as handled.
     */
    override fun handleOnBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        val navigator = activity as? IFragmentNavigator
        navigator?.navigateToFragment(CalendarFragment())
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentCalendarDayEventsBinding>(
            inflater,
            R.layout.fragment_calendar_day_events,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAds()
        setupRecycler()
        // The grid icon shares the back-press path, so both return to the month view the same way.
        binding.calendarDayEventsImgDisplayCalendarGrid.setOnClickListener {
            handleOnBackPressed()
        }
        binding.addEventButton.setOnClickListener {
            val context = this.context ?: return@setOnClickListener
            // New one-hour event starting at this day's date
            val events = CalendarEvents(
                -1,
                "",
                startDate,
                3600000L,
                startDate,
                "",
                EventType.Event.type
            )
            val bundle = Bundle()
            bundle.putParcelable("event", events)
            val intent = Intent(context, CalendarEventDetailsActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
            // that state. This reloads the list after returning from the details activity.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getCalendarDayEvents().collect { events ->
                    calendarDayEventsAdapter.updateList(events)
                    // Scrolls to the first event whose date equals startDate exactly. If none
                    // matches, indexOfFirst gives -1 and the list does not scroll.
                    val index = events.indexOfFirst { it.date == startDate }
                    if (index != -1) {
                        binding.calendarDayEventRecycler.smoothScrollToPosition(index)
                    }
                }
            }
        }
        // Set once here. The flow collector never updates the month title.
        binding.calendarDayEventsTvMonth.text = viewModel.monthTitle
    }
}
