/*
 * Draws the top banner of a ranking screen from a RankingResponse. It shows a remote image with a
 * gradient laid over it, a top bar with a back arrow and a back label, and a block at the bottom
 * centre with the title, the description and a tappable historic row. The Box stacks its children
 * in order, so each one is drawn over the ones before it. The back arrow hands control to the
 * caller through onFinish, while the label and the historic row act on the navController that is
 * passed in.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.R
import coil.compose.AsyncImage
import theme.RippleColor as rippleColor
import com.garreno.app.domain.ranking.model.RankingResponse
import theme.appFontFamily

/**
 * The default navController is a new one remembered here, not the controller of a NavHost above.
 * Callers must pass their own for navigateUp and navigate("rules") to reach the app's graph.
 */
@Composable
fun RankingHeader(
    response: RankingResponse?,
    navController: NavHostController = rememberNavController(),
    onFinish: () -> Unit
) {
    // A null response renders nothing, so the header takes no space until data arrives.
    response?.run {
        // The Box has no fixed height. It is as tall as its tallest child, so at least the 240 dp
        // banner, and the Column pinned to BottomCenter overlaps the banner's lower part.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top),
            contentAlignment = Alignment.TopStart
        ) {
            // The same placeholder shows while loading, when loading fails and when rankingImage
            // is null. Crop fills the full 240 dp height and the full width, trimming whatever
            // overflows.
            AsyncImage(
                model = rankingImage, contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                placeholder = painterResource(id = R.drawable.img_banner_placeholder),
                error = painterResource(id = R.drawable.img_banner_placeholder),
                fallback = painterResource(id = R.drawable.img_banner_placeholder),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // Drawn after the banner, so it sits on top of it. Fit keeps the drawable's aspect
            // ratio as it spans the full width.
            Image(
                painter = painterResource(R.drawable.img_gradient),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top),
                contentScale = ContentScale.Fit
            )

            // Drawn after both images, so the back controls stay visible above them.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 44.dp, end = 16.dp)
            ) {
                // The remembered interaction source survives recomposition. The unbounded ripple
                // spreads to a 24 dp radius, a 48 dp circle, past the icon's own bounds.
                Image(painter = painterResource(id = R.drawable.ic_back_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize(Alignment.TopStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp, color = rippleColor),
                            onClick = { onFinish() }
                        ),
                    contentScale = ContentScale.Fit)
                // Takes all the leftover width, which pushes the back label to the row's far end.
                Spacer(modifier = Modifier.weight(1f))
                // Unlike the arrow, this label pops the navigation back stack itself instead of
                // calling onFinish.
                Text(
                    text = stringResource(id = R.string.s_back),
                    color = colorResource(id = R.color.s_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                        .clickable { navController.navigateUp() }
                )
            }

            // Sits 10 dp above the Box's bottom edge, because align places the Column with its
            // bottom padding included.
            Column(
                Modifier
                    .wrapContentSize(Alignment.Center)
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // A null title shows as an empty Text. It wraps to at most two lines and
                // ellipsises the rest.
                Text(
                    text = title.orEmpty(),
                    color = colorResource(id = R.color.s_text),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterHorizontally)
                )
                // Here align comes before padding, but align only tells the Column where to place
                // the child. The 8 dp sides and the 2 dp top still pad the text.
                Text(
                    text = description.orEmpty(),
                    color = colorResource(id = R.color.s_text_secondary),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 8.dp, end = 8.dp, top = 2.dp)
                )
                // The historic row opens the ranking's rules.
                Row(
                    Modifier
                        .wrapContentSize(Alignment.Center)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp)
                        .clickable { navController.navigate("rules") }
                ) {
                    // In the row's modifier chain the top padding comes before clickable, so the
                    // tap area starts 20 dp below the row's top and covers only this icon and its
                    // label.
                    Image(
                        painter = painterResource(id = R.drawable.ic_calendar),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit
                    )
                    // The 4 dp start padding separates the label from the calendar icon. It is a
                    // single line, with any overflow ellipsised.
                    Text(
                        text = stringResource(id = R.string.s_ranking_historic),
                        color = colorResource(id = R.color.s_text),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterVertically)
                            .padding(start = 4.dp)
                    )
                }
            }
        }
    }

}
