package common

import androidx.lifecycle.ViewModel

/** Holds the tag the stories camera was opened for. */
class DefaultViewModel : ViewModel() {
    private var selectedTagId: Int? = null

    fun getSelectedTagId(): Int? = selectedTagId

    fun setSelectedTagId(tagId: Int?) {
        selectedTagId = tagId
    }
}
