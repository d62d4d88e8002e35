/*
 * Shows the ranking rules screen. It asks RankingViewModel to load the rules and redraws whenever
 * the view model's UI state changes, showing a loading view, the rules content, or nothing while
 * an error toast is shown. Control runs in a loop: the closing effect calls loadRankingRules, the
 * state flags change, and this function recomposes into a new branch. On success the rules are
 * read from getRules rather than from the UI state, and on error the screen removes itself from
 * the back stack.
 */
package br.com.alvebex.gamification.ranking.rules

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.R as RT
import br.com.alvebex.gamification.ranking.rules.ui.RulesList
import br.com.alvebex.gamification.ranking.ui.views.LoadingView
import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import org.koin.androidx.compose.koinViewModel
import theme.appFontFamily

/**
 * The navController parameter defaults to a fresh rememberNavController. Callers inside a real nav
 * graph should pass their own controller, or the back button and the error path pop a controller
 * that holds none of the app's destinations.
 */
@Composable
fun RankingRulesScreen(navController: NavHostController = rememberNavController()) {
    // The view model comes from koinViewModel, so it is scoped to the current navigation back
    // stack entry rather than to the activity.
    val viewModel: RankingViewModel = koinViewModel()

    // collectAsState subscribes to the view model's state stream, and each new emission recomposes
    // this function and chooses the when branch again.
    val uiState by viewModel.getUiState().collectAsState()
    // The context is read here because LocalContext.current is a composable read and cannot be
    // made inside the LaunchedEffect coroutine below.
    val context = LocalContext.current

    // The flags are checked in order: loading, then success, then error. The first true flag wins,
    // so loading takes priority if several are set. If none is set, nothing is drawn.
    when {
        uiState.isLoading -> {
            LoadingView()
        }
        // The 32.dp top padding on the Scaffold offsets the whole screen, top bar included, from
        // the top edge.
        uiState.isSuccess -> {
            Scaffold(
                modifier = Modifier.padding(top = 32.dp),
                topBar = {
                    TopAppBar(
                        title = {
                            Text(
                                text = stringResource(id = RT.string.screen_ranking_rules_title),
                                color = colorResource(id = RT.color.gami_default_app_bar_title),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = appFontFamily,
                                maxLines = 1,
                            )
                        },
                        navigationIcon = {
                            IconButton(
                                onClick = { navController.popBackStack() },
                            ) {
                                // The back arrow is tinted white regardless of the drawable's own
                                // colours.
                                Icon(
                                    painter = painterResource(id = RT.drawable.ic_arrow_left),
                                    contentDescription = null,
                                    tint = Color.White,
                                )
                            }
                        },
                        backgroundColor = colorResource(id = RT.color.app_background),
                        elevation = 0.dp,
                    )
                },
            ) { paddingValues ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(colorResource(id = RT.color.app_background))
                            .padding(paddingValues),
                ) {
                    // The column scrolls vertically, so RulesList is measured with unbounded
                    // height inside it. The whole page, header row included, scrolls as one.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.TopCenter)
                                .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The header row keeps the gradient image and the subtitle vertically
                        // centred against each other. It uses a 20.dp inset on three sides.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(id = RT.drawable.bg_ranking_rules_gradient),
                                contentDescription = null,
                                modifier = Modifier.wrapContentWidth().align(Alignment.CenterVertically),
                                contentScale = ContentScale.Crop,
                            )

                            // The subtitle has font padding turned off, so its line box fits the
                            // glyphs and centres more tightly against the image. Text longer than
                            // two lines is cut with an ellipsis.
                            Text(
                                text = stringResource(id = RT.string.screen_ranking_rules_subtitle),
                                modifier = Modifier.wrapContentWidth().padding(start = 10.dp),
                                color = colorResource(id = RT.color.default_app_bar_title),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = appFontFamily,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                            )
                        }

                        // getRules is called on every recomposition of this column, not only once
                        // after loading. The 72.dp bottom padding leaves empty space after the
                        // last rule when the page is scrolled to its end.
                        RulesList(
                            rules = viewModel.getRules(),
                            modifier =
                                Modifier.padding(
                                    start = 8.dp,
                                    top = 40.dp,
                                    end = 8.dp,
                                    bottom = 72.dp,
                                ),
                        )
                    }
                }
            }
        }
        // This branch runs the toast and the pop inside an effect, so they happen once when the
        // branch enters composition, not on every recomposition while isError stays true.
        uiState.isError -> {
            // The message is resolved here because stringResource is composable and cannot be
            // called inside the effect's coroutine.
            val errorMessage = stringResource(id = RT.string.generic_error_message)
            // The Unit key means the effect restarts only if this branch leaves composition and
            // later enters it again.
            LaunchedEffect(key1 = Unit) {
                Toast.makeText(
                    context,
                    errorMessage,
                    Toast.LENGTH_SHORT,
                ).show()

                // Popping after the toast sends the user back to the previous destination, so the
                // error state is never left on screen.
                navController.popBackStack()
            }
        }
    }

    // Loads the rules once when the screen enters composition
    LaunchedEffect(key1 = Unit) {
        // Because the key is Unit, the load is requested again whenever this screen re-enters
        // composition, for example on returning to it from another destination.
        viewModel.loadRankingRules()
    }
}
