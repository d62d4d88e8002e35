/*
 * Draws the top three of a ranking as a podium. RankingPodium places one RankingPodiumItem per
 * present position in the order second, first, third, so the winner sits in the middle. Each item
 * stacks an avatar with a rank medal over it, then the name, an optional level and the score.
 * Whether the entry belongs to the logged-in user changes both the avatar border and the score
 * color.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.alvebex.gamification.R
import coil.compose.AsyncImage
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingUser
import theme.appFontFamily

@Composable
fun RankingPodium(topThree: RankingResponse.TopThree) {
    // Each present position gets an equal share of the width through weight 1f. Absent positions
    // are skipped, so two entries split the row in halves. Bottom alignment lines up the item
    // bottoms, so the larger first-place avatar makes the middle column stand taller than its
    // neighbours.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 20.dp, end = 10.dp)
    ) {
        // Position 2
        topThree.position2?.let { user ->
            RankingPodiumItem(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .align(Alignment.Bottom),
                user = user,
                rank = 2
            )
        }
        // Position 1
        topThree.position1?.let { user ->
            RankingPodiumItem(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .align(Alignment.Bottom),
                user = user,
                rank = 1
            )
        }
        // Position 3
        topThree.position3?.let { user ->
            RankingPodiumItem(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .align(Alignment.Bottom),
                user = user,
                rank = 3
            )
        }
    }
}

/**
 * Renders one podium column. Rank picks the avatar size and the medal, and any rank other than 1
 * or 2 falls back to the third-place medal.
 */
@Composable
private fun RankingPodiumItem(modifier: Modifier, user: RankingUser, rank: Int) {
    Column(
        modifier = modifier
    ) {
        // Comparing to true treats a null flag the same as false.
        val loggedUser = user.loggedUser == true
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
        ) {
            // A null image URL is passed as an empty string, and the default profile drawable is
            // set as the placeholder for loading. For the logged user the border is 2.5dp in the
            // main green. For anyone else its width is 0dp, so the white color draws nothing.
            AsyncImage(
                model = user.image ?: "",
                contentDescription = null,
                modifier = Modifier
                    .size(if(rank==1) 105.dp else 90.dp)
                    .clip(CircleShape)
                    .border(if (loggedUser) 2.5f.dp else 0.dp, colorResource(if (loggedUser) R.color.main_green_color else R.color.white), CircleShape),
                placeholder = painterResource(R.drawable.ic_profile_default),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // The medal comes after the avatar in the same Box, so it is drawn on top of it,
            // anchored at the bottom center and inset by 13dp.
            Image(
                painter = painterResource(
                    when (rank) {
                        1 -> R.drawable.ic_first_ranking
                        2 -> R.drawable.ic_second_ranking
                        else -> R.drawable.ic_third_ranking
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(13.dp)
                    .size(26.dp),
                contentScale = ContentScale.Fit
            )
        }
        // Long names are cut to one line with an ellipsis. The 8dp side padding keeps text in
        // neighbouring columns apart.
        Text(
            text = user.name ?: "",
            color = colorResource(R.color.off_white_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 24.dp, end = 8.dp)
        )
        // Level
        if (!user.level.isNullOrEmpty()) {
            // Shown only when level is non-null and non-empty, so users without a level get no
            // blank line or extra 2dp gap.
            Text(
                text = user.level ?: "",
                color = colorResource(R.color.white_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 2.dp, end = 8.dp)
            )
        }
        // The score uses the highlight color only for the logged user, which matches the green
        // avatar border above.
        Text(
            text = user.score_str ?: "",
            color = colorResource(if (loggedUser) R.color.ranking_highlight_color else R.color.off_white_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
        )
    }
}
