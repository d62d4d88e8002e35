package app.gesture

import androidx.compose.ui.platform.AndroidComposeView
import java.util.LinkedHashMap

/**
 * Computes pointer changes from a [PointerInputEvent], including the previous uptime,
 * position and pressed state of each pointer.
 */
internal class PointerInputTracker
{
    /**
     * State of the pointers that were down in the last event.
     */
    private val previousStates = LinkedHashMap<PointerKey, PointerState>()

    /**
     * Computes the change of each pointer of [pointerInputEvent] against the previous event.
     *
     * @param positionCalculator A position calculator to map positions from previous coordinates
     * to coordinates in the current frame
     */
    fun computeChanges(
        pointerInputEvent: PointerInputEvent,
        positionCalculator: PositionCalculator
    ): ProcessedPointerEvent {

        // A LinkedHashMap keeps the event's pointer order and is presized to the pointer count.
        val pointerInputEventDataMap = LinkedHashMap<PointerKey, PointerChange>(
            pointerInputEvent.pointers.size
        )

        val pointers = pointerInputEvent.pointers
        for (index in pointers.indices) {
            val pointerEventData = pointers[index]

            // Only pointers that were down last time have state. Any other pointer is treated as
            // new.
            val previousState = previousStates[PointerKey.box(pointerEventData.id)]
            val previousUptime: Long
            val previousPosition: Long
            val previousPressed: Boolean

            if (previousState != null) {
                previousUptime = previousState.uptime
                previousPressed = previousState.down

                // Previous state keeps the screen position; it goes through the position
                // calculator before it sits beside the current position.
                previousPosition = (positionCalculator as AndroidComposeView).w0(previousState.positionOnScreen)
            } else {
                // A new pointer reports its own uptime and position as previous, so it shows no
                // movement, and previousPressed false lets it read as a fresh down.
                previousUptime = pointerEventData.uptime
                previousPosition = pointerEventData.position
                previousPressed = false
            }

            pointerInputEventDataMap[PointerKey.box(pointerEventData.id)] = PointerChange(
                pointerEventData.id,
                pointerEventData.uptime,
                pointerEventData.position,
                pointerEventData.down,
                pointerEventData.pressure,
                previousUptime,
                previousPosition,
                previousPressed,
                pointerEventData.type,
                pointerEventData.historical,
                pointerEventData.scrollDelta
            )

            // Released pointers drop their state, so the same id is treated as new on its next
            // down.
            if (pointerEventData.down) {
                previousStates[PointerKey.box(pointerEventData.id)] = PointerState(
                    uptime = pointerEventData.uptime,
                    positionOnScreen = pointerEventData.positionOnScreen,
                    down = pointerEventData.down
                )
            } else {
                previousStates.remove(PointerKey.box(pointerEventData.id))
            }
        }

        return ProcessedPointerEvent(pointerInputEventDataMap, pointerInputEvent)
    }

    /**
     * Clears the state kept from previous events.
     */
    fun clear()
    {
        previousStates.clear()
    }
}
