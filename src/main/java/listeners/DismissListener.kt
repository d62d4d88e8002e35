package listeners

/** Told when a shown view or panel goes away (the community feed's counterpart of its show listener). */
interface DismissListener {
    fun onDismiss()
}
