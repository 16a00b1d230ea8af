package info.myapp.allemailaccess.calendar.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import info.myapp.allemailaccess.calendar.ui.CalendarPagerFragment

class CalendarPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Month offsets, one per page. They stay contiguous and ascending because both grow methods
     * extend from last() or first(); they start at 0..11.
     */
    private val mMonthIndices = mutableListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)

    fun getMonthIndices() = mMonthIndices

    fun append12Months() {
        val lastElementIndex = mMonthIndices.size
        // .toList() is required for using addAll with a range
        mMonthIndices.addAll(mMonthIndices.size, ((mMonthIndices.last() + 1)..(mMonthIndices.last() + 12)).toList())
        notifyItemRangeInserted(lastElementIndex, 12)
    }

    fun insert12Months() {
        // .toList() is required for using addAll with a range
        mMonthIndices.addAll(0, ((mMonthIndices.first() - 1) downTo (mMonthIndices.first() - 12)).reversed().toList())
        notifyItemRangeInserted(0, 12)
    }

    /**
     * The page is keyed by its month offset, not its position, so the offset can be negative.
     */
    override fun createFragment(position: Int): Fragment = CalendarPagerFragment(mMonthIndices[position])

    override fun getItemCount() = mMonthIndices.size

    // Pages are keyed by their month, so the months inserted at the front do not take over the
    // pages already made for the positions they shift.
    override fun getItemId(position: Int) = mMonthIndices[position].toLong()

    override fun containsItem(itemId: Long) = mMonthIndices.contains(itemId.toInt())
}
