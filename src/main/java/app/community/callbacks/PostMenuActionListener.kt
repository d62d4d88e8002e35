package app.community.callbacks

/** The post menu's confirm buttons: 0 edit, 1 duplicate, 2 delete, any other report. */
typealias PostMenuActionListener = PostDialogClickListener
