package ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Marker decoration of the header pager: AppBarOffsetListener attaches it while the app bar is
 * less than half collapsed and takes it off above that, and reads its presence as "looping".
 */
class LoopingPagerAdapter : RecyclerView.ItemDecoration()
