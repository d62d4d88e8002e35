package tags

/** The tag row's listener under the name the community feed uses. */
typealias TagSelectionListener = g4.OnTagClickListener
