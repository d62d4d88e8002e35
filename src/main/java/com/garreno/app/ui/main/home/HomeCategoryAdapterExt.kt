package com.garreno.app.ui.main.home

import app.home.HomeCategoryAdapter

/** Id of the category a header adapter shows, -1 when it holds none or the id is missing. */
val HomeCategoryAdapter.firstId: Int get() = if (itemCount == 0) -1 else currentList[0].id ?: -1
