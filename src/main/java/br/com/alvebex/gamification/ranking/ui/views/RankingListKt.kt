/*
 * Draws a ranking as a vertical stack of rounded rows, each showing a position, an avatar with an
 * optional level badge, a name with an optional level line, and a score with a caption.
 * RankingList loops over the users and hands each one, with the shared score caption, to the
 * private RankingListItem, which builds the row. The row of the logged-in user gets a highlight
 * colour on its border, position and score. LoadingView is a separate full-area spinner that
 * shares no state with the list.
 */
package br.com.alvebex.gamification.ranking.ui.views

import com.garreno.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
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

import coil.compose.AsyncImage

import com.garreno.app.domain.ranking.model.RankingUser
import theme.appFontFamily

// Composable principal que renderiza a lista de ranking
@Composable
fun RankingList(modifier: Modifier, items: ArrayList<RankingUser>? = null, scoreLabel: String) {
    // Sem lista, nada é exibido
    if (items != null) {
        // Rows are separated by 10dp gaps. An empty list still produces this Column with no
        // children, while a null list skips the Column entirely.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Renderiza cada item da lista de ranking
            items.forEach { item ->
                RankingListItem(item, scoreLabel)
            }
        }
    }
}

// Composable que renderiza o loader da lista
@Composable
fun LoadingView() {
    // The Box fills all the space it is given, so the 42dp spinner sits at the centre of that
    // whole area rather than at the top.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.md_theme_light_primary),
            modifier = Modifier.size(42.dp).align(Alignment.Center)
        )
    }
}

// Composable que renderiza um item individual da lista
@Composable
private fun RankingListItem(item: RankingUser, title: String) {
    // The comparison with true maps both null and false to false, so only users whose loggedUser
    // is exactly true get the highlight.
    val podium: Boolean = item.loggedUser == true
    // Background and border use the same 10dp rounded shape so their corners line up. Every row
    // gets a border, but non-highlighted rows get one with 0dp width and a transparent colour, so
    // nothing visible is drawn around them.
    Box(modifier = Modifier
        .background(color = colorResource(id = R.color.ranking_row_background), shape = RoundedCornerShape(10.dp))
        .border(
            width = if (podium) 1.dp else 0.dp,
            color = colorResource(id = if (podium) R.color.ranking_highlight_color else R.color.transparent), // cor da borda
            shape = RoundedCornerShape(10.dp)
        )
    ){

        // The Row fills the card's width, so each row is as wide as the list. The vertical padding
        // of 16dp on each side adds 32dp to the height of the tallest child.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 6.dp, vertical = 16.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // The minimum width of 36dp makes short positions such as 1 and 12 take the same slot
            // width, so the avatars line up across rows. maxLines with ellipsis cuts off a
            // position too long for the slot.
            Text(
                text = "${item.position}",
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                modifier = Modifier.wrapContentSize()
                    .defaultMinSize(minWidth = 36.dp)
                    .align(Alignment.CenterVertically),
                color = if(podium) colorResource(id = R.color.ranking_highlight_color) else colorResource(id = R.color.text_color_default),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The Box wraps the 42dp avatar plus 10dp of padding on each side. The level badge is
            // drawn inside the same Box, on top of the avatar.
            Box(
                modifier = Modifier.wrapContentSize()
                    .padding(horizontal = 10.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // A null or empty image becomes an empty string model. While a request is loading,
                // the default profile drawable is shown as the placeholder. Crop fills the circle
                // without stretching the picture.
                AsyncImage(
                    model = if (!item.image.isNullOrEmpty()) item.image else "",
                    contentDescription = null,
                    modifier = Modifier.size(42.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.ic_profile_default),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

                //level_image
                if (!item.level_image.isNullOrEmpty()) {
                    // Aligning to BottomEnd of the avatar Box puts the badge over the avatar's
                    // lower-right corner. The height is fixed at 16dp, and Fit scales the image to
                    // that height while keeping its aspect ratio.
                    AsyncImage(
                        model = "${item.level_image}",
                        contentDescription = null,
                        modifier = Modifier.height(16.dp)
                            .wrapContentWidth(Alignment.End)
                            .align(Alignment.BottomEnd)
                        ,
                        placeholder = painterResource(id = R.drawable.img_level_placeholder),
                        contentScale = ContentScale.Fit

                    )
                }
            }

            // The name column and the score column share the width left after the position slot
            // and the avatar, in a 58 to 42 ratio. For example, 200dp of leftover width gives
            // 116dp for the name and 84dp for the score.
            Column(
                modifier = Modifier.weight(0.58f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.name ?: "",
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = R.color.text_color_default),
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The level line appears only when level is non-empty. Without it, the name alone
                // is centred vertically in the row.
                if (!item.level.isNullOrEmpty()) {
                    Text(
                        text = "${item.level}",
                        color = colorResource(id = R.color.text_color_secondary),
                        fontFamily = appFontFamily,
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.sp,
                        modifier = Modifier.wrapContentSize().padding(
                            start = 0.dp,
                            top = 1.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }


            // Both lines in this column are pushed to the end edge by their own
            // align(Alignment.End), so the score and its caption stay right-aligned whatever their
            // length.
            Column(
                modifier = Modifier.weight(0.42f)
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null score_str shows as empty text, so the row keeps its layout. The colour
                // follows the same highlight rule as the position.
                Text(
                    text = item.score_str ?: "",
                    color = if(podium) colorResource(id = R.color.ranking_highlight_color) else colorResource(id = R.color.text_color_default),
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    modifier = Modifier.wrapContentSize().align(Alignment.End)
                    , textAlign = TextAlign.Center
                    , overflow = TextOverflow.Ellipsis
                    , maxLines = 1
                )
                // The title is the scoreLabel passed to RankingList, so every row shows the same
                // caption under its score.
                Text(
                    text = "${title}",
                    color = colorResource(id = R.color.text_color_secondary),
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                    modifier = Modifier.wrapContentSize()
                        .align(Alignment.End)
                        .padding(
                            start = 0.dp,
                            top = 1.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                    , textAlign = TextAlign.Center
                    , overflow = TextOverflow.Ellipsis
                    , maxLines = 1
                )

            }
        }
    }
}
