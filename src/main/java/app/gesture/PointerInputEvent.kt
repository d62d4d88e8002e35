/*
 * Pairs an event's pointer data list with its source MotionEvent.
 */
package app.gesture

import android.view.MotionEvent

class PointerInputEvent
    (
    pointers: ArrayList<PointerInputEventData>,
    val motionEvent: MotionEvent
)
{
    val pointers: List<PointerInputEventData> = pointers
}
