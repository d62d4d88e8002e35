package poll.adapter

/**
 * Tap on a poll option; choiceId is the id of the tapped choice.
 */
interface OptionClickListener {
    fun onOptionClick(choiceId: Int)
}
