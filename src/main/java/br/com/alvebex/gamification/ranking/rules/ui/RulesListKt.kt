/*
 * Lays out a list of ranking rules with Compose. RankingRulesList emits one column and calls
 * RankingRuleListItem once for each rule in it. Each item is a column holding a row and a divider
 * under that row. The row's left column shows the rule name and an optional time rate, and its
 * right column shows the score and the score label. Both functions take their composer as a
 * parameter and open and close each layout node through it in a fixed nested order. Each also
 * registers a restart lambda that calls the same function again with the same rule or list.
 */
package br.com.alvebex.gamification.ranking.rules.ui

import D0.q_2
import J0.r_2
import J0.w_2
import O0.k_2
import O5.p_2
import Q.s_2
import V0.d_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.S_2
import androidx.compose.runtime.B_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.e_2
import androidx.compose.ui.f_2
import androidx.compose.ui.platform.M0_2
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.platform.p0_2
import androidx.compose.ui.unit.LayoutDirection
import b0.L_2
import b0.c_2
import b0.g_2
import com.garreno.app.domain.ranking.model.RankingRule

/**
 * Emits one rule entry. Null name, score and label become empty strings, and the time line is left
 * out entirely when timeRateInMin is null.
 */
private fun RankingRuleListItem(
  rule: RankingRule,
  composer: g_2?,
  changed: Int
) {
  // The composer must be an h_2, so a null or differently typed composer fails this cast before
  // anything is emitted.
  val composerImpl: h_2 = composer as h_2
  composerImpl.L0(-2086335708)
  // Every child modifier in this item is built from this same base value f_2.m.
  val modifier: e_2 = f_2.m
  val itemModifier: f_2 = u_2.p(u_2.h(modifier), null, 3)
  val paddedModifier: f_2 = b_2.o(itemModifier, 20F, 0.0F, 2)

  // Outer column: rule row followed by a divider
  composerImpl.K0(-483455358)
  // Each layout in this file opens with K0, K0, N0 and K0, in that order. It sets its policy,
  // density, direction and view configuration through l_2.E under four distinct f_2 keys. Later a
  // run of S, Q, S and S closes it, in the reverse order of those openings.
  val columnPolicy: q_2 = j_2.a(androidx.compose.foundation.layout.a_2.e(), m0.a_2.j(), composerImpl)
  composerImpl.K0(-1323940314)
  val density: V0.b_2 = composerImpl.E(f0_2.e()) as V0.b_2
  val direction: LayoutDirection = composerImpl.E(f0_2.j()) as LayoutDirection
  val viewConfiguration: M0_2 = composerImpl.E(f0_2.m()) as M0_2
  val nodeFactory: E5.a_2 = androidx.compose.ui.node.f_2.a()
  val columnContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.f_2.o(paddedModifier)
  // If X() is not a c_2, l_2.u() runs and a NullPointerException is thrown. The node calls that
  // follow therefore run only when X() is a c_2.
  if (composerImpl.X() !is c_2) {
    l_2.u()
    throw NullPointerException()
  }
  composerImpl.N0()
  if (composerImpl.g0()) {
    composerImpl.F(nodeFactory)
  } else {
    composerImpl.X0()
  }
  composerImpl.I()
  l_2.E(composerImpl, columnPolicy, androidx.compose.ui.node.f_2.d())
  l_2.E(composerImpl, density, androidx.compose.ui.node.f_2.b())
  l_2.E(composerImpl, direction, androidx.compose.ui.node.f_2.c())
  l_2.E(composerImpl, viewConfiguration, androidx.compose.ui.node.f_2.f())
  composerImpl.M()
  columnContent.invoke(L_2.a(composerImpl), composerImpl, Integer.valueOf(0))
  composerImpl.K0(2058660585)

  // Row: name and time rate on the left, score on the right
  val rowModifier: f_2 = u_2.p(b_2.o(u_2.h(modifier), 0.0F, 16F, 1), null, 3)
  composerImpl.K0(693286680)
  val rowPolicy: q_2 = t_2.a(androidx.compose.foundation.layout.a_2.d(), m0.a_2.k(), composerImpl)
  composerImpl.K0(-1323940314)
  val rowDensity: V0.b_2 = composerImpl.E(f0_2.e()) as V0.b_2
  val rowDirection: LayoutDirection = composerImpl.E(f0_2.j()) as LayoutDirection
  val rowViewConfiguration: M0_2 = composerImpl.E(f0_2.m()) as M0_2
  val rowNodeFactory: E5.a_2 = androidx.compose.ui.node.f_2.a()
  val rowContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.f_2.o(rowModifier)
  if (composerImpl.X() !is c_2) {
    l_2.u()
    throw NullPointerException()
  }
  composerImpl.N0()
  if (composerImpl.g0()) {
    composerImpl.F(rowNodeFactory)
  } else {
    composerImpl.X0()
  }
  composerImpl.I()
  l_2.E(composerImpl, rowPolicy, androidx.compose.ui.node.f_2.d())
  l_2.E(composerImpl, rowDensity, androidx.compose.ui.node.f_2.b())
  l_2.E(composerImpl, rowDirection, androidx.compose.ui.node.f_2.c())
  l_2.E(composerImpl, rowViewConfiguration, androidx.compose.ui.node.f_2.f())
  composerImpl.M()
  rowContent.invoke(L_2.a(composerImpl), composerImpl, Integer.valueOf(0))
  composerImpl.K0(2058660585)
  val rowScope: s_2 = s_2.a

  // Left column, 58% of the row width
  val nameColumnModifier: f_2 = rowScope.a(p_2.T(rowScope, modifier, 0.58F), m0.a_2.h())
  composerImpl.K0(-483455358)
  val nameColumnPolicy: q_2 = j_2.a(androidx.compose.foundation.layout.a_2.e(), m0.a_2.j(), composerImpl)
  composerImpl.K0(-1323940314)
  val nameDensity: V0.b_2 = composerImpl.E(f0_2.e()) as V0.b_2
  val nameDirection: LayoutDirection = composerImpl.E(f0_2.j()) as LayoutDirection
  val nameViewConfiguration: M0_2 = composerImpl.E(f0_2.m()) as M0_2
  val nameNodeFactory: E5.a_2 = androidx.compose.ui.node.f_2.a()
  val nameColumnContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.f_2.o(nameColumnModifier)
  if (composerImpl.X() !is c_2) {
    l_2.u()
    throw NullPointerException()
  }
  composerImpl.N0()
  if (composerImpl.g0()) {
    composerImpl.F(nameNodeFactory)
  } else {
    composerImpl.X0()
  }
  composerImpl.I()
  l_2.E(composerImpl, nameColumnPolicy, androidx.compose.ui.node.f_2.d())
  l_2.E(composerImpl, nameDensity, androidx.compose.ui.node.f_2.b())
  l_2.E(composerImpl, nameDirection, androidx.compose.ui.node.f_2.c())
  l_2.E(composerImpl, nameViewConfiguration, androidx.compose.ui.node.f_2.f())
  composerImpl.M()
  nameColumnContent.invoke(L_2.a(composerImpl), composerImpl, Integer.valueOf(0))
  composerImpl.K0(2058660585)
  // A null name shows as an empty string, so the text call always gets a non-null value.
  val name: String? = rule.name
  val nameText: String = if (name != null) name else ""
  // The name and the score use the same color id and the same size of 16 with weight q_2.a(). The
  // time line and the score label share a second color id, size 12 and q_2.d().
  val titleColor: Long = H0.b_2.a(2131100580, composerImpl)
  val nameFontFamily: k_2 = c2.a_2.a()
  val nameStyle: w_2 = w_2(0L, 0L, null, null, null, 0L, null, null, 0L, r_2(), 3932159)
  val nameFontWeight: O0.q_2 = O0.q_2.a()
  val nameFontSize: Long = d_2.o(16)
  S_2.b(
    nameText,
    u_2.q(modifier, null, 3),
    titleColor,
    nameFontSize,
    null,
    nameFontWeight,
    nameFontFamily,
    0L,
    null,
    U0.i_2.a(5),
    0L,
    2,
    false,
    2,
    0,
    null,
    nameStyle,
    composerImpl,
    1772592,
    3120,
    54672
  )
  // This group wraps the optional time block, so it is opened and closed even when timeRateInMin
  // is null. The first S at 214 closes it.
  composerImpl.K0(-1095202415)
  // The whole time line depends on this check. The later ?: 0 fallbacks only guard each separate
  // re-read of the nullable property.
  if (rule.timeRateInMin != null) {
    val timeText: String
    // The thresholds are checked from the largest down. 150 takes this branch, 90 takes the next
    // one, and 45 takes the last.
    if ((rule.timeRateInMin ?: 0) >= 120) {
      composerImpl.K0(-649498238)
      val prefix: String = H0.b_2.e(2132017741, composerImpl)
      val timeRateInMin: Int? = rule.timeRateInMin
      // Minutes are divided by 60.0 into fractional hours before G5.a_2.a gets them. For example,
      // 150 becomes 2.5 and is placed between prefix 2132017741 and suffix 2132017788.
      timeText = prefix + " " + G5.a_2.a((timeRateInMin ?: 0) / 60.0) + " " + H0.b_2.e(2132017788, composerImpl)
      composerImpl.S()
    } else {
      val minutes: Int? = rule.timeRateInMin
      if ((minutes ?: 0) >= 60) {
        composerImpl.K0(-649497810)
        val prefix: String = H0.b_2.e(2132017741, composerImpl)
        val timeRateInMin: Int? = rule.timeRateInMin
        // This uses the same division as above but a different suffix id. For example, 90 becomes
        // 1.5 followed by 2132017787.
        timeText = prefix + " " + G5.a_2.a((timeRateInMin ?: 0) / 60.0) + " " + H0.b_2.e(2132017787, composerImpl)
        composerImpl.S()
      } else {
        composerImpl.K0(-649497426)
        val prefix: String = H0.b_2.e(2132017741, composerImpl)
        val timeRateInMin: Int? = rule.timeRateInMin
        val suffix: String = H0.b_2.e(2132017967, composerImpl)
        // Below 60 the raw minute count is put in unchanged. For example, 45 gives prefix, 45 and
        // suffix 2132017967 joined by spaces.
        timeText = "$prefix $timeRateInMin $suffix"
        composerImpl.S()
      }
    }
    val bodyColor: Long = H0.b_2.a(2131100578, composerImpl)
    val timeFontFamily: k_2 = c2.a_2.a()
    val timeFontWeight: O0.q_2 = O0.q_2.d()
    val timeFontSize: Long = d_2.o(12)
    val timeModifier: f_2 = u_2.q(modifier, null, 3)
    val startAlignment: m0.e_2 = m0.a_2.j()
    S_2.b(
      timeText,
      b_2.q(timeModifier.r(m_2(startAlignment, p0_2.a())), 0.0F, 1F, 0.0F, 0.0F, 13),
      bodyColor,
      timeFontSize,
      null,
      timeFontWeight,
      timeFontFamily,
      0L,
      null,
      U0.i_2.a(3),
      0L,
      2,
      false,
      1,
      0,
      null,
      null,
      composerImpl,
      1772544,
      3120,
      120208
    )
  }
  // This S closes the time-block group from 158. The next four calls close the name column, which
  // opened with K0, K0, N0 and K0, and the spacer is emitted only after that.
  composerImpl.S()
  composerImpl.S()
  composerImpl.Q()
  composerImpl.S()
  composerImpl.S()
  // The 8F spacer sits between the two weighted columns, whose 0.58 and 0.42 shares add up to 1.
  b_2.c(u_2.n(modifier, 8F), composerImpl, 6)

  // Right column, 42% of the row width
  val scoreColumnModifier: f_2 = rowScope.a(p_2.T(rowScope, modifier, 0.42F), m0.a_2.h())
  composerImpl.K0(-483455358)
  val scoreColumnPolicy: q_2 = j_2.a(androidx.compose.foundation.layout.a_2.e(), m0.a_2.j(), composerImpl)
  composerImpl.K0(-1323940314)
  val scoreDensity: V0.b_2 = composerImpl.E(f0_2.e()) as V0.b_2
  val scoreDirection: LayoutDirection = composerImpl.E(f0_2.j()) as LayoutDirection
  val scoreViewConfiguration: M0_2 = composerImpl.E(f0_2.m()) as M0_2
  val scoreNodeFactory: E5.a_2 = androidx.compose.ui.node.f_2.a()
  val scoreColumnContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.f_2.o(scoreColumnModifier)
  if (composerImpl.X() !is c_2) {
    l_2.u()
    throw NullPointerException()
  }
  composerImpl.N0()
  if (composerImpl.g0()) {
    composerImpl.F(scoreNodeFactory)
  } else {
    composerImpl.X0()
  }
  composerImpl.I()
  l_2.E(composerImpl, scoreColumnPolicy, androidx.compose.ui.node.f_2.d())
  l_2.E(composerImpl, scoreDensity, androidx.compose.ui.node.f_2.b())
  l_2.E(composerImpl, scoreDirection, androidx.compose.ui.node.f_2.c())
  l_2.E(composerImpl, scoreViewConfiguration, androidx.compose.ui.node.f_2.f())
  composerImpl.M()
  scoreColumnContent.invoke(L_2.a(composerImpl), composerImpl, Integer.valueOf(0))
  composerImpl.K0(2058660585)
  // A null score becomes an empty string, just like the name.
  val score: String? = rule.score
  val scoreText: String = if (score != null) score else ""
  val scoreColor: Long = H0.b_2.a(2131100580, composerImpl)
  val scoreFontFamily: k_2 = c2.a_2.a()
  val scoreFontWeight: O0.q_2 = O0.q_2.a()
  val scoreFontSize: Long = d_2.o(16)
  val scoreModifier: f_2 = u_2.q(modifier, null, 3)
  // The score and its label both use alignment m0.a_2.i(), while the time line on the left uses
  // m0.a_2.j().
  val scoreAlignment: m0.e_2 = m0.a_2.i()
  S_2.b(
    scoreText,
    scoreModifier.r(m_2(scoreAlignment, p0_2.a())),
    scoreColor,
    scoreFontSize,
    null,
    scoreFontWeight,
    scoreFontFamily,
    0L,
    null,
    U0.i_2.a(3),
    0L,
    2,
    false,
    1,
    0,
    null,
    null,
    composerImpl,
    1772544,
    3120,
    120208
  )
  // A null score label becomes an empty string. The label is always emitted, even when it is
  // empty.
  val scoreLabel: String? = rule.scoreLabel
  val scoreLabelText: String = if (scoreLabel != null) scoreLabel else ""
  val labelColor: Long = H0.b_2.a(2131100578, composerImpl)
  val labelFontFamily: k_2 = c2.a_2.a()
  val labelFontWeight: O0.q_2 = O0.q_2.d()
  val labelFontSize: Long = d_2.o(12)
  val labelModifier: f_2 = u_2.q(modifier, null, 3)
  val labelAlignment: m0.e_2 = m0.a_2.i()
  val alignedLabelModifier: f_2 = labelModifier.r(m_2(labelAlignment, p0_2.a()))
  // The same 1F goes to b_2.q for the label here and to u_2.i for the divider below, so changing
  // it changes both.
  val hairline: Float = 1F
  S_2.b(
    scoreLabelText,
    b_2.q(alignedLabelModifier, 0.0F, hairline, 0.0F, 0.0F, 13),
    labelColor,
    labelFontSize,
    null,
    labelFontWeight,
    labelFontFamily,
    0L,
    null,
    U0.i_2.a(3),
    0L,
    2,
    false,
    1,
    0,
    null,
    null,
    composerImpl,
    1772544,
    3120,
    120208
  )
  // S, Q, S and S close the score column. The next four calls close the row in the same way.
  composerImpl.S()
  composerImpl.Q()
  composerImpl.S()
  composerImpl.S()
  composerImpl.S()
  composerImpl.Q()
  composerImpl.S()
  composerImpl.S()
  // The divider is emitted after the row is closed but before the outer column closes, so it
  // belongs to the item's outer column beneath the row.
  androidx.compose.material.d_2.d(
    N.b_2.b(u_2.i(u_2.h(modifier), hairline), H0.b_2.a(2131099884, composerImpl)),
    0L,
    0.0F,
    0.0F,
    composerImpl,
    0,
    14
  )
  // This closes the outer column opened at 43.
  composerImpl.S()
  composerImpl.Q()
  composerImpl.S()
  composerImpl.S()

  // Re-runs this item when its scope is invalidated
  val scope: B_2? = composerImpl.T()
  if (scope != null) {
    scope.F { nextComposer: g_2, _: Int ->
      RankingRuleListItem(rule, nextComposer, l_2.I(changed or 1))
    }
  }
}

/**
 * Emits every rule of a nullable list in one column with 10F between entries. A null list emits no
 * column.
 */
fun RankingRulesList(
  modifier: f_2,
  list: List<RankingRule>?,
  g_: g_2?,
  changed: Int,
  changed1: Int
) {
  val composerImpl: h_2 = g_ as h_2
  composerImpl.L0(505881981)
  var dirty: Int
  // Bit 0 of changed1 forces 6 into dirty. Otherwise, if the low bits 0xe of changed are still
  // zero, composerImpl.w(modifier) adds 4 when it is true and 2 when it is false.
  if ((changed1 and 1) != 0) {
    dirty = changed or 6
  } else if ((changed and 0xe) == 0) {
    dirty = (if (composerImpl.w(modifier)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  // Bit 1 of changed1 marks the list as defaulted. It adds 0x10 to dirty and later replaces the
  // list with null.
  val listDefault: Int = changed1 and 2
  if (listDefault != 0) {
    dirty = dirty or 0x10
  }
  var rules: List<RankingRule>? = list
  // The D0 branch is taken only when the list is defaulted, dirty and 0x5b equals 18, and h0() is
  // true. For example, changed 0, changed1 2 and w false give 2 or 0x10, which is 18, so this
  // branch is taken. If w is true the result is 20, and 20 and 0x5b is 16, so the column is
  // emitted instead.
  if (listDefault == 2 && (dirty and 0x5b) == 18 && composerImpl.h0()) {
    composerImpl.D0()
  } else {
    if (listDefault != 0) {
      // A defaulted list is always null, so nothing is emitted below, and the restart lambda also
      // receives null.
      rules = null
    }
    if (rules != null) {
      val spacing: Q.e_2 = androidx.compose.foundation.layout.a_2.l(10F)
      composerImpl.K0(-483455358)
      val columnPolicy: q_2 = j_2.a(spacing, m0.a_2.j(), composerImpl)
      composerImpl.K0(-1323940314)
      val density: V0.b_2 = composerImpl.E(f0_2.e()) as V0.b_2
      val direction: LayoutDirection = composerImpl.E(f0_2.j()) as LayoutDirection
      val viewConfiguration: M0_2 = composerImpl.E(f0_2.m()) as M0_2
      val nodeFactory: E5.a_2 = androidx.compose.ui.node.f_2.a()
      val columnContent: androidx.compose.runtime.internal.a_2 = androidx.compose.ui.layout.f_2.o(modifier)
      // For every value of dirty the bits shifted by 9 land outside 0x1c00, so contentFlags is
      // always 6. The argument passed at 399, (6 shr 3) and 0x70, is therefore 0.
      val contentFlags: Int = (((((dirty and 0xe) or 0x30) shl 3) and 0x70) shl 9) and 0x1c00 or 6
      if (composerImpl.X() !is c_2) {
        l_2.u()
        throw NullPointerException()
      }
      composerImpl.N0()
      if (composerImpl.g0()) {
        composerImpl.F(nodeFactory)
      } else {
        composerImpl.X0()
      }
      composerImpl.I()
      l_2.E(composerImpl, columnPolicy, androidx.compose.ui.node.f_2.d())
      l_2.E(composerImpl, density, androidx.compose.ui.node.f_2.b())
      l_2.E(composerImpl, direction, androidx.compose.ui.node.f_2.c())
      l_2.E(composerImpl, viewConfiguration, androidx.compose.ui.node.f_2.f())
      composerImpl.M()
      columnContent.invoke(L_2.a(composerImpl), composerImpl, Integer.valueOf((contentFlags shr 3) and 0x70))
      composerImpl.K0(2058660585)
      // Rules are emitted in list order, one item each, and duplicates appear twice. An empty list
      // still emits the column, with no items in it.
      for (element in rules) {
        // Every item receives 8 as its changed value and shares this composer.
        RankingRuleListItem(element, composerImpl, 8)
      }
      composerImpl.S()
      composerImpl.Q()
      composerImpl.S()
      composerImpl.S()
    }
  }

  // Re-runs the list when its scope is invalidated
  val scope: B_2? = composerImpl.T()
  if (scope != null) {
    scope.F { nextComposer: g_2, _: Int ->
      RankingRulesList(modifier, rules, nextComposer, l_2.I(changed or 1), changed1)
    }
  }
}
