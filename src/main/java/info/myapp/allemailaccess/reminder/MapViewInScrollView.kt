/*
 * Keeps a Google MapView usable inside a scrolling parent. On a press it asks the parent to stop
 * intercepting touches, so the map gets the whole gesture, and on release it hands interception
 * back. Both dispatchTouchEvent and onTouchEvent apply the same rule, pass the event on to MapView
 * and report it as consumed.
 */
package info.myapp.allemailaccess.reminder

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

class MapViewInScrollView : MapView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    constructor(context: Context, googleMapOptions: GoogleMapOptions) : super(context, googleMapOptions)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is treated as a press, so it too stops the parent from intercepting.
        val action = ev?.action ?: MotionEvent.ACTION_DOWN
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Disallow ScrollView to intercept touch events.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Moves and other actions leave the parent as the press set it; only ACTION_UP lets it
            // intercept again.
            MotionEvent.ACTION_UP -> {
                // Allow ScrollView to intercept touch events.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Handle MapView's touch events.
        super.dispatchTouchEvent(ev)
        // Returns true whatever MapView reports, so this view stays the target for the rest of the
        // gesture.
        return true
    }

    /**
     * Silences the lint check that flags an onTouchEvent override that never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action ?: MotionEvent.ACTION_DOWN
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Disallow ScrollView to intercept touch events.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                // Allow ScrollView to intercept touch events.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Handle MapView's touch events.
        super.onTouchEvent(event)
        return true
    }

}
