/*
 * Renders one month as a seven-column grid of days, highlighting today's weekday header. The
 * page's month index is stored in the arguments and passed to CalendarPagerViewModel as its
 * parameter. The view model's day list flows into CalendarAdapter while the view is resumed.
 * Clicking a day opens the day-events view through the activity's navigator, and clicking an event
 * opens the event details activity.
 */
package info.myapp.allemailaccess.calendar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import info.myapp.allemailaccess.HomeFragment
import info.myapp.allemailaccess.R
import info.myapp.allemailaccess.calendar.adapter.CalendarAdapter
import info.myapp.allemailaccess.calendar.adapter.CustomGridLayoutManager
import info.myapp.allemailaccess.calendar.data.model.CalendarDay
import info.myapp.allemailaccess.calendar.data.model.CalendarEvents
import info.myapp.allemailaccess.calendar.ui.viewModel.CalendarPagerViewModel
import info.myapp.allemailaccess.databinding.FragmentCalendarPagerBinding
import info.myapp.allemailaccess.reminder.screens.base.BaseFragment
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One month page of the pager; monthIndex is passed to the view model as its parameter. It travels
 * in the arguments, so the fragment manager can re-create the page after a rotation or a process
 * restart.
 */
class CalendarPagerFragment() : BaseFragment() {
    constructor(monthIndex: Int) : this() {
        arguments = Bundle().apply { putInt("monthIndex", monthIndex) }
    }

    /**
     * The getter reads the arguments on every access. requireArguments throws if the fragment was
     * created with the no-arg constructor and given no arguments.
     */
    private val monthIndex: Int get() = requireArguments().getInt("monthIndex")

    lateinit var binding: FragmentCalendarPagerBinding
    lateinit var calendarAdapter: CalendarAdapter
    /**
     * The Koin delegate is lazy, so monthIndex is read when initView first uses the view model,
     * after the arguments exist.
     */
    private val viewModel by viewModel<CalendarPagerViewModel> { (parametersOf(monthIndex)) }

    private fun initView() {
        val context = context ?: return
        // Highlights the header of the current day of the week
        val red = ContextCompat.getColor(context, R.color.calendar_off_month)
        when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> binding.sundayTv.setTextColor(
                red
            )

            Calendar.MONDAY -> binding.mondayTv.setTextColor(
                red
            )

            Calendar.TUESDAY -> binding.tuesdayTv.setTextColor(
                red
            )

            Calendar.WEDNESDAY -> binding.wednesdayTv.setTextColor(
                red
            )

            Calendar.THURSDAY -> binding.thursdayTv.setTextColor(
                red
            )

            Calendar.FRIDAY -> binding.fridayTv.setTextColor(
                red
            )

            Calendar.SATURDAY -> binding.saturdayTv.setTextColor(
                red
            )

            else -> {}
        }

        // The adapter starts empty, and the collector below supplies its days.
        calendarAdapter = CalendarAdapter(emptyList(), this::onEventClick, this::onDayClick)
        binding.calendarGridView.run {
            // Seven columns give one column per weekday, matching the seven header labels.
            layoutManager =
                CustomGridLayoutManager(context, 7)
            adapter = calendarAdapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on every resume and is cancelled on pause, so the grid is
            // refreshed each time the page becomes resumed again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getCalendarDays().collect { days ->
                    calendarAdapter.updateList(days)
                }
            }
        }
    }

    private fun onDayClick(day: CalendarDay) {
        val navigator = activity as? IFragmentNavigator
        // day.date is handed to CalendarDayEventsFragment as the day to show. Nothing happens if
        // the activity is not an IFragmentNavigator.
        navigator?.navigateToFragment(CalendarDayEventsFragment(
            day.date
        ))
    }

    private fun onEventClick(events: CalendarEvents) {
        val context = context ?: return
        val bundle = Bundle()
        // The event travels as a Parcelable under "event", and "fromPager" = true is sent along
        // with it in the same extras.
        bundle.putParcelable("event", events)
        bundle.putBoolean("fromPager", true)
        val intent = Intent(context, CalendarEventDetailsActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun handleOnBackPressed(): Boolean {
        // Same back handling as CalendarFragment: pop this fragment, then navigate to
        // HomeFragment.
        parentFragmentManager.popBackStack()
        val navigator = activity as? IFragmentNavigator
        navigator?.navigateToFragment(HomeFragment())
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_pager, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
