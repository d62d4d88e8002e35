package app.functions

/** A no-argument action run on a click. */
typealias ClickAction = () -> Unit
