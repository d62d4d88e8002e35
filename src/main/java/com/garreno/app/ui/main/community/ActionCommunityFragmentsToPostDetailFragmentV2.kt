package com.garreno.app.ui.main.community

/** From a feed to the post detail: the app's global action to it, with comment id and post. */
typealias ActionCommunityFragmentsToPostDetailFragmentV2 = com.garreno.app.ui.main.PostDetailDirections
