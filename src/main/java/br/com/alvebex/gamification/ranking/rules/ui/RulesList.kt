/*
 * Draws the ranking rules in Compose. RulesList places one RankingRuleListItem per rule in a
 * column. Each item shows the name and an optional time rate on the left and the score with its
 * label on the right, above a 1dp divider. Null text fields are shown as empty strings, and the
 * time rate is worded in hours or minutes.
 */
package br.com.alvebex.gamification.ranking.rules.ui

import com.garreno.app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garreno.app.domain.ranking.model.RankingRule
import java.text.DecimalFormat
import theme.appFontFamily

/** Source form of RankingRulesList (RulesListKt.kt): one row a rule, 10dp apart; nothing without a list. */
@Composable
fun RulesList(rules: List<RankingRule>?, modifier: Modifier = Modifier) {
    // A null list draws nothing, but an empty list still emits an empty Column.
    if (rules == null) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Items have no keys, so Compose matches them to rules by their position in the list.
        rules.forEach { RankingRuleListItem(it) }
    }
}

@Composable
private fun RankingRuleListItem(rule: RankingRule) {
    val title = colorResource(R.color.text_color_default)
    val caption = colorResource(R.color.text_color_secondary)
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).wrapContentHeight(), verticalAlignment = Alignment.Top) {
            // The 0.58 and 0.42 weights split the width left after the 8dp spacer, so the name
            // column gets more space than the score column.
            Column(modifier = Modifier.weight(0.58f).align(Alignment.CenterVertically)) {
                // The name wraps to at most two lines and then ellipsizes; turning off
                // includeFontPadding removes the font's extra top and bottom padding, so the
                // caption sits close under it.
                Text(rule.name ?: "", Modifier.wrapContentWidth(), title, 16.sp, fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, maxLines = 2,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                val minutes = rule.timeRateInMin
                // Without a time rate the caption is not drawn, and the title is the column's only
                // text.
                if (minutes != null) {
                    // 120 min or more reads in hours (plural), 60 to 119 in hours (singular), below 60 in minutes.
                    val prefix = stringResource(R.string.rule_every)
                    val text = when {
                        // For 150 minutes, 150 / 60.0 is 2.5 and "0.#" prints "2.5"; for 120 it
                        // prints "2" with no trailing zero.
                        minutes >= 120 -> "$prefix ${DecimalFormat("0.#").format(minutes / 60.0)} ${stringResource(2132017788)}"
                        // For 90 minutes this prints "1.5" but still uses the singular string,
                        // since any value from 60 up to 119 takes this branch.
                        minutes >= 60 -> "$prefix ${DecimalFormat("0.#").format(minutes / 60.0)} ${stringResource(2132017787)}"
                        else -> "$prefix $minutes ${stringResource(2132017967)}"
                    }
                    Text(text, Modifier.wrapContentWidth().align(Alignment.Start).padding(top = 1.dp), caption, 12.sp,
                        fontWeight = FontWeight.Normal, fontFamily = appFontFamily, textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            Spacer(Modifier.width(8.dp))
            Column(modifier = Modifier.weight(0.42f).align(Alignment.CenterVertically)) {
                // Score and label are aligned to the end of their column, so they line up along
                // the right edge.
                Text(rule.score ?: "", Modifier.wrapContentWidth().align(Alignment.End), title, 16.sp,
                    fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily, textAlign = TextAlign.Center, maxLines = 1)
                Text(rule.scoreLabel ?: "", Modifier.wrapContentWidth().align(Alignment.End).padding(top = 1.dp), caption, 12.sp,
                    fontWeight = FontWeight.Normal, fontFamily = appFontFamily, textAlign = TextAlign.Center, maxLines = 1)
            }
        }
        // Because the divider is inside the padded Column, it is inset 20dp on each side rather
        // than spanning the whole width.
        Divider(Modifier.fillMaxWidth().height(1.dp).background(colorResource(R.color.divider_color)))
    }
}
