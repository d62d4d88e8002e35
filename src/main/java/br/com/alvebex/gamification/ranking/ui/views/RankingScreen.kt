/*
 * Shows the ranking screen by reading the view model's UI state and taking one of three branches.
 * Loading shows a spinner view. Success shows scrolling content of a header, a podium and a list.
 * Error shows a toast and then calls the finish callback. The content reads its data from
 * viewModel.ranking, not from the state object, and a separate one-time effect hands the view
 * model to RankingScreenEffect.
 */
package br.com.alvebex.gamification.ranking.ui.views

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.R
import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * When no navController is passed, one is remembered inside this composable.
 */
@Composable
fun RankingScreen(navController: NavHostController = rememberNavController(), onFinishListener: () -> Unit) {
    val viewModel: RankingViewModel = koinViewModel()
    // Collecting the flow as Compose state means each new value recomposes this function and
    // re-evaluates the branch below.
    val uiState = viewModel.uiState.collectAsState()
    // Branches are checked in order, so loading wins over success and error if more than one flag
    // is set. If none is set, nothing is drawn.
    if (uiState.value.isLoading) {
        LoadingView()
    } else if (uiState.value.isSuccess) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.TopCenter)
                    .verticalScroll(rememberScrollState())
            ) {
                RankingHeader(viewModel.ranking,navController,onFinishListener)
                // The podium is drawn only when topThree is present and isValidPodium returns
                // true. Otherwise the list follows the header directly.
                viewModel.ranking?.topThree?.let { topThree ->
                    if (topThree.isValidPodium()) {
                        RankingPodium(topThree = topThree)
                    }
                }
                viewModel.ranking?.ranking?.let { rankingList ->
                    RankingList(
                        modifier = Modifier.padding(start = 8.dp, top = 32.dp, end = 8.dp, bottom = 24.dp),
                        items = rankingList,
                        scoreLabel = viewModel.ranking?.scoreLabel?:""
                    )
                }
            }
        }
    } else if (uiState.value.isError) {
        // The context and message are read here because composable lookups like stringResource
        // can't run inside the effect's coroutine.
        val context = LocalContext.current
        val errorMessage = stringResource(R.string.ranking_load_error)
        // Keyed on Unit, the toast and the finish call run once while the error branch stays
        // composed, not on every recomposition.
        LaunchedEffect(Unit) {
            Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show()
            onFinishListener()
        }
    }
    // This effect is also keyed on Unit, so RankingScreenEffect starts once when the screen enters
    // composition, whatever the current branch.
    LaunchedEffect(Unit) {
        RankingScreenEffect(viewModel)
    }
}
