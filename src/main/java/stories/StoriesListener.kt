package stories

/** The story strip's listener under the name the community screens use. */
typealias StoriesListener = app.ui.stories.StoriesActionListener
