package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a bottom sheet shows: dialog_type 0 a grid, 2 and 3 lists; the chosen option comes back
 * under requestCode.
 */
@Parcelize
data class BottomSheetDialogRequest(
    var dialog_type: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var options: Array<BottomSheetDialogOption>? = null,
    var requestCode: String? = null
) : Parcelable
