package br.com.alvebex.stories

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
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
import androidx.navigation.navArgs
import br.com.alvebex.stories.di.storiesViewModelModule
import br.com.alvebex.stories.di.storiesModule
import br.com.alvebex.stories.ui.theme.EntregaDigitalTheme
import br.com.alvebex.stories.ui.views.player.StoriesPlayerScreen
import com.garreno.app.ui.stories.model.Stories
import graphics.surfaceColor
import kotlinx.coroutines.launch
import g2.StoriesActivityArgs
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import app.session.SessionManager2

class StoriesActivity : ComponentActivity() {

    private val args: StoriesActivityArgs by navArgs()

    private val configStore: SessionManager2 by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The modules must be loaded before setContent so that the stories screens can resolve
        // their dependencies.
        loadKoinModules(listOf(storiesModule, storiesViewModelModule))
        setContent {
            EntregaDigitalTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = surfaceColor()) {
                    KeepScreenOn()
                    StoriesModalBottomSheet(args.startGroupPosition, args.storiesGroup.toList())
                }
            }
        }
        // Keep the screen on while stories are shown
        window.addFlags(128)
        // Block screen capture when the configuration asks for it, except for producers
        if (configStore.configs?.prevent_screen_recording == true && !configStore.isProducer) {
            window.setFlags(8192, 8192)
        }
    }
}

// An empty view carries the flag, which holds only while this composable is in the hierarchy.
@Composable
fun KeepScreenOn() = AndroidView({ View(it).apply { keepScreenOn = true } })

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoriesModalBottomSheet(startGroupPosition: Int, stories: List<Stories>) {
    // This is null when the context is not an Activity, and then dismissing only hides the sheet.
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    // The sheet starts expanded so the stories show at once, without an opening gesture. It skips
    // the half-expanded state, so dismissing goes straight from full screen to hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )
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
                StoriesPlayerScreen(startGroupPosition, stories) {
                    // Closing only hides the sheet; the visibility collector below is what
                    // finishes the activity.
                    scope.launch { sheetState.hide() }
                }
            }
        },
        scrimColor = colorResource(id = R.color.transparent),
        content = {}
    )
    // Closes the screen once the sheet has been dismissed.
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value first and then only distinct changes. The first
        // value is true because the sheet starts expanded, so the activity is not finished on
        // entry. Keying on sheetState restarts collection only if a new state object is created.
        snapshotFlow { sheetState.isVisible }.collect { visible ->
            if (!visible) {
                activity?.finish()
            }
        }
    }
}
