/*
 * A grid layout manager with a fixed span count that adds nothing to GridLayoutManager.
 */
package info.myapp.allemailaccess.calendar.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
