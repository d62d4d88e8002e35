package br.com.alvebex.stories

import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoriesModalBottomSheet(
    storiesGroupIndex: Int,
    storiesGroup: List<Stories>,
) {
    // The sheet starts expanded and skips the half-expanded state, so dismissing goes straight
    // from full screen to hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )
    val scope = rememberCoroutineScope()
    // This is null when the context is not an Activity, and then dismissing only hides the sheet.
    val activity = LocalContext.current as? Activity

    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.transparent)),
        sheetBackgroundColor = colorResource(id = R.color.transparent),
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetState = sheetState,
        sheetContent = {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.background))
            ) {
                Stories(
                    storiesList = storiesGroup,
                    initPosition = storiesGroupIndex,
                    onClose = {
                        scope.launch {
                            // This only hides the sheet; the visibility effect below is what
                            // finishes the activity.
                            sheetState.hide()
                        }
                    },
                    onComplete = {}
                )
            }
        },
        scrimColor = colorResource(id = R.color.transparent),
        content = {}
    )

    // Closes the screen once the sheet has been dismissed.
    LaunchedEffect(sheetState) {
        // The first value is true because the sheet starts expanded, so the activity is not
        // finished on entry.
        snapshotFlow { sheetState.isVisible }.collect { visible ->
            if (!visible) {
                activity?.finish()
            }
        }
    }
}

@Composable
fun KeepScreenOn() {
    // An empty view carries the flag, which holds only while this composable is in the hierarchy.
    AndroidView(factory = { View(it).apply { keepScreenOn = true } })
}
