package app.ui.stories

/** The screen that shows the story strip: it opens a story group and starts a new story. */
interface StoriesActionListener
