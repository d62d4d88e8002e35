/*
 * Clamps a requested selection into the buffer's bounds and applies it with the smaller offset
 * first.
 */
package app.textinput

data class SetSelectionCommand(
    private val start: Int,
    private val end: Int
) : TextEditCommand {
    
    override fun apply(buffer: EditingBuffer) {
        val textLength = buffer.length
        // For example, with length 5, start 7 and end 2 become 5 and 2, and the selection set is
        // (2, 5).
        val validStart = start.coerceIn(0, textLength)
        val validEnd = end.coerceIn(0, buffer.length)
        
        if (validStart <= validEnd) {
            buffer.setSelection(validStart, validEnd)
        } else {
            // Swap if start > end
            buffer.setSelection(validEnd, validStart)
        }
    }
}
