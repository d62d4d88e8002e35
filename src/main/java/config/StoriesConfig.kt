package config

/** What the viewer shows of a story group: the views row only to the group's owner. */
class StoriesConfig(private val viewsVisible: Boolean) {
    fun isViewsVisible() = viewsVisible
}
