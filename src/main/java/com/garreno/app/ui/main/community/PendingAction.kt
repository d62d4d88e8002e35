package com.garreno.app.ui.main.community

/** Work a feed screen runs once its list has been laid out. */
typealias PendingAction = Runnable
