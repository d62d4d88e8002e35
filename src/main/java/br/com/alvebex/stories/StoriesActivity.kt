package br.com.alvebex.stories

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.navArgs
import br.com.alvebex.stories.di.storiesDataModule
import br.com.alvebex.stories.di.storiesModule
import br.com.alvebex.stories.ui.theme.EntregaDigitalTheme
import br.com.alvebex.stories.ui.views.player.StoriesPlayerScreen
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
        loadKoinModules(listOf(storiesModule, storiesDataModule))
        setContent {
            EntregaDigitalTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = surfaceColor()) {
                    KeepScreenOn()
                    StoriesModalBottomSheet(args.startGroupPosition, args.stories.toList())
                }
            }
        }
        // Keep the screen on while stories are shown
        window.addFlags(128)
        // Block screen capture when the configuration asks for it, except for producers
        if (configStore.getConfigs()?.prevent_screen_recording == true && !configStore.isProducer()) {
            window.setFlags(8192, 8192)
        }
    }
}

@Composable
fun KeepScreenOn() = AndroidView({ View(it).apply { keepScreenOn = true } })

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoriesModalBottomSheet(startGroupPosition: Int, stories: List<StoryGroup>) {
    // This cast requires the composable to be hosted directly by an Activity and throws otherwise.
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    // The sheet starts expanded so the stories show at once, without an opening gesture.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
    ModalBottomSheetLayout(
        sheetContent = {
            StoriesPlayerScreen(startGroupPosition, stories) {
                // Closing only hides the sheet. Any reaction to the hidden state comes from the
                // collector below.
                scope.launch { sheetState.hide() }
            }
        },
        sheetState = sheetState,
    ) {}
    // Hand every change of the sheet value to the activity's collector
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value first and then only distinct changes. Keying on
        // sheetState restarts collection only if a new state object is created.
        snapshotFlow { sheetState.currentValue }.collect(SheetValueCollector(activity))
    }
}
