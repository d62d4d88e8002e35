/*
 * Holds one pointer's state in an event, with positions and deltas packed into Long values, and
 * gives it value equality, a matching hash and readable text. equals and hashCode cover the same
 * ten fields, wrapping packed values in PointerId and Offset so they compare and print as those
 * types.
 */
package app.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

/**
 * One pointer of a [PointerInputEvent].
 *
 * @param down indicates if this pointer is touching a surface at this event
 * @param type 1 touch, 2 mouse, 3 stylus, 4 eraser
 */
class PointerInputEventData
    (

    val id: Long,
    val uptime: Long,
    val positionOnScreen: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val type: Int,
    val issuesEnterExit: Boolean,
    historical: ArrayList<*>,
    val scrollDelta: Long

)
{
    // Typed as List, so callers cannot add through this property; equals compares it by content.
    val historical: List<*> = historical

    override fun equals(other: Any?): Boolean
    {
        if (this === other) {
            return true
        }
        if (other !is PointerInputEventData) {
            return false
        }
        if (PointerId(id) != PointerId(other.id)) {
            return false
        }
        if (uptime != other.uptime) {
            return false
        }
        if (Offset(positionOnScreen) != Offset(other.positionOnScreen)) {
            return false
        }
        if (Offset(position) != Offset(other.position)) {
            return false
        }
        if (down != other.down) {
            return false
        }
        if (pressure.compareTo(other.pressure) != 0) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (issuesEnterExit != other.issuesEnterExit) {
            return false
        }
        if (historical != other.historical) {
            return false
        }
        if (Offset(scrollDelta) != Offset(other.scrollDelta)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int
    {
        // Each Long is folded by xoring its upper and lower halves, as Long.hashCode does; the
        // fields mixed in here must stay among those compared in equals, so equal objects always
        // hash alike.
        var result = (id xor (id ushr 32)).toInt() * 31 + (uptime xor (uptime ushr 32)).toInt()
        result = (Offset(positionOnScreen).hashCode() + result * 31) * 31
        result = (Offset(position).hashCode() + result) * 31
        result = (result + (if (down) 1 else 0)) * 31
        result = ((java.lang.Float.floatToIntBits(pressure) + result) * 31 + type) * 31
        result = (result + (if (issuesEnterExit) 1 else 0)) * 31
        result = (historical.hashCode() + result) * 31
        return Offset(scrollDelta).hashCode() + result
    }

    override fun toString(): String
    {
        // Codes outside 1 to 4 print as Unknown, so type 5 shows type=Unknown rather than the
        // number.
        val typeName = when (type) {
            1 -> "Touch"
            2 -> "Mouse"
            3 -> "Stylus"
            4 -> "Eraser"
            else -> "Unknown"
        }
        return StringBuilder("PointerInputEventData(id=").append(PointerId(id))
            .append(", uptime=").append(uptime)
            .append(", positionOnScreen=").append(Offset(positionOnScreen))
            .append(", position=").append(Offset(position))
            .append(", down=").append(down)
            .append(", pressure=").append(pressure)
            .append(", type=").append(typeName)
            .append(", issuesEnterExit=").append(issuesEnterExit)
            .append(", historical=").append(historical)
            .append(", scrollDelta=").append(Offset(scrollDelta))
            .append(')')
            .toString()
    }
}
