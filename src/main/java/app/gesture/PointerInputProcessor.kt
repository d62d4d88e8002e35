package app.gesture

import androidx.compose.ui.node.t_2
import hitresult.HitResultList
import hittest.HitPathRegistry
import pointer.ChangeChecks

/**
 * Hit tests pointer input events against the root node and dispatches the resulting changes
 * along the hit paths.
 */
class PointerInputProcessor(private val node: t_2)
{

    /**
     * Hit paths persist across events, so pointers keep their targets between down and up.
     */
    private val hitPathTracker = HitPathRegistry(node.H())
    private val pointerTracker: PointerInputTracker

    private val hitResult = HitResultList()

    private var processing = false

    init {
        pointerTracker = PointerInputTracker()
    }

    /**
     * @param pointerEvent The [PointerInputEvent] that holds the changes we process.
     * @param positionCalculator The [PositionCalculator] that is used to translate
     * coordinates from the screen system to a local system.
     * @param isInBounds Whether or not the pointer position is inside the bounds of the node.
     *
     * @return 0 while an earlier event is still being processed; otherwise bit 1 is set when the
     * dispatch reported a hit and bit 2 when a moved pointer was consumed.
     */
    fun processPointerInput(
        pointerEvent: PointerInputEvent,
        positionCalculator: PositionCalculator,
        isInBounds: Boolean
    ): Int
    {
        // A single result list is reused for every pointer and emptied after each recorded hit.
        val hitResult = hitResult

        // A nested call during dispatch is ignored and reports nothing.
        if (processing) {
            return 0
        }
        processing = true
        try {
            val pointerEventData =
                pointerTracker.computeChanges(pointerEvent, positionCalculator)

            // When no pointer is or was pressed, every pointer gets hit tested.
            val anyPressed = pointerEventData.changes.values.any {
                it.pressed || it.previousPressed
            }
            // With no pointer pressed now or before, as in hover, every pointer is tested each
            // event.
            val hitTestAll = !anyPressed

            for (pointerInputData in pointerEventData.changes.values) {
                // Otherwise only pointers that just went down are hit tested.
                if (hitTestAll || ChangeChecks.changedToDown(pointerInputData)) {
                    // Type 1 is touch.
                    val isTouchEvent = pointerInputData.type == 1

                    val hitTestMode = t_2.e0
                    node.i0(
                        pointerInputData.position,
                        hitResult,
                        isTouchEvent,
                        true
                    )

                    // If we hit, record the hit path and clear the result.
                    if (!hitResult.isEmpty()) {
                        hitPathTracker.addHitPath(
                            pointerInputData.id,
                            hitResult
                        )
                        hitResult.clear()
                    }
                }
            }

            // Runs after new hit paths are recorded and before dispatch.
            hitPathTracker.removeDetachedNodes()

            // Do the dispatching of the event along the hit paths.
            val dispatchHit =
                hitPathTracker.dispatchChanges(
                    pointerEventData,
                    isInBounds
                )

            // A movement-suppressed event never reports consumed movement.
            val anyMovementConsumed =
                if (pointerEventData.isMovementSuppressed()) {
                    false
                } else {
                    pointerEventData.changes.values.any {
                        ChangeChecks.positionChanged(it) && it.isConsumed
                    }
                }

            // Example: a hit plus a consumed move returns 3; a hit alone returns 1.
            return (if (anyMovementConsumed) 2 else 0) or (if (dispatchHit) 1 else 0)
        } finally {
            // Cleared in finally so an exception in dispatch doesn't block all later events.
            processing = false
        }
    }


    /**
     * Resets the pointer input state unless an event is being processed.
     */
    fun reset() {

        // During processing, reset does nothing, so state mid-dispatch stays intact.
        if (!processing) {
            pointerTracker.clear()
            hitPathTracker.cancel()
        }
    }
}
