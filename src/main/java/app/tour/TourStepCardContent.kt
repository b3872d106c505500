/*
 * Builds the body of a tour step card as a lambda that the caller runs inside its own PanelScope.
 * The card stacks a chapter header, an optional tone badge, the step's title and body, its bullet
 * points, a progress bar and the navigation buttons. The current chapter and position come from
 * the ActiveChapter state, and the text comes from the TourStep passed in. Each button's action is
 * an object built around the TourController, so presses are handled by that object rather than
 * here.
 */
package app.tour

import A6.CampusItemContent
import H0.AppButton
import H0.AppText
import H0.LocalAppColors
import H0.LocalAppTypography
import K1.ErrorMessages
import app.home.ui.ActionContent
import e1.RectConverter
import app.hiring.ActionLambda
import p0.PanelScope
import app.util.coroutine.Pair2
import w0.CornerShapes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only the size and indices of pageDots are used, not its values.
 */
internal fun TourStepCardContent(
    state: ActiveChapter,
    stepIndex: Int,
    chapters: List<TourStep>,
    step: TourStep,
    pageDots: List<Int>,
    tourController: TourController,
    isFinal: Boolean,
): @Composable PanelScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val chapter = state.chapter
        // A module tip takes precedence over chapter numbering. A negative stepIndex or a single
        // chapter gives no prefix. Otherwise the chapter number is shown one-based, so stepIndex 1
        // with 4 chapters gives "Chapter 2 of 4 · ".
        val prefix = when {
            state.module -> "Tip · "
            stepIndex < 0 || chapters.size <= 1 -> ""
            else -> "Chapter ${stepIndex + 1} of ${chapters.size} · "
        }
        AppText.text(prefix + chapter.title, color = LocalAppColors.current.textColor, requiredWidthPx = 1, textStyle = LocalAppTypography.current.badgeStyle)

        // INFO steps get no badge. Every other tone gets a pill holding an icon and the tone's
        // label.
        if (step.tone != BulletHints.INFO) {
            // CREDIT and UNLOCK each have their own background and text colors. Any other non-INFO
            // tone falls back to the last pair, and the icon below follows the same pattern.
            val (bg, fg) = when (step.tone) {
                BulletHints.CREDIT -> Pair2(RectConverter.d(4294963670), RectConverter.d(4284105472))
                BulletHints.UNLOCK -> Pair2(RectConverter.d(4293847551), RectConverter.d(4283117521))
                else -> Pair2(RectConverter.d(4292735976), RectConverter.d(4280244812))
            }
            val icon = when (step.tone) {
                BulletHints.CREDIT -> "💳"
                BulletHints.UNLOCK -> "🔓"
                else -> "🔒"
            }
            AppText.text(
                "$icon ${step.tone.label}",
                modifier = Modifier.padding(top = 6.dp).background(bg, CornerShapes.pill()).padding(horizontal = 8.dp, vertical = 2.dp),
                color = fg,
                isItalic = ErrorMessages.V,
                textStyle = LocalAppTypography.current.badgeStyle,
            )
        }

        AppText.text(text = step.title, modifier = Modifier.padding(top = 6.dp), isItalic = ErrorMessages.V, textStyle = LocalAppTypography.current.titleStyle)
        AppText.text(text = step.body, modifier = Modifier.padding(top = 4.dp), color = LocalAppColors.current.textColor, textStyle = LocalAppTypography.current.bodyStyle)
        // Each point becomes its own row headed by a small round dot, and an empty list draws no
        // rows.
        step.points.forEach { point ->
            Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Box(modifier = Modifier.padding(top = 7.dp, end = 8.dp).size(6.dp).background(RectConverter.d(4286340351), CornerShapes.circle))
                AppText.text(point, textStyle = LocalAppTypography.current.bodyStyle)
            }
        }

        // The bar appears only when there are two or more dots. Segments up to and including
        // state.index take the bullet-dot color and the rest take inactiveDot, so index 1 of 4
        // fills the first two segments.
        if (pageDots.size > 1) {
            Row(modifier = Modifier.padding(top = 12.dp).fillMaxWidth(1.0f), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                pageDots.indices.forEach { index ->
                    Box(modifier = Modifier.weight(1.0f, true).height(4.dp).background(if (index <= state.index) RectConverter.d(4286340351) else LocalAppColors.current.inactiveDot, CornerShapes.pill()))
                }
            }
        }

        // The weighted spacer keeps Skip at the start and pushes Back and the primary button to
        // the end.
        Row(modifier = Modifier.padding(top = 8.dp).fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            AppButton.secondaryButton(action = ListState(tourController, 4), content = ComposableSingletons.skipLabel)
            Spacer(modifier = Modifier.weight(1.0f, true))
            // Back is drawn only when state.index is above 0.
            if (state.index > 0) {
                AppButton.textButton(action = ActionLambda(tourController, 22, state), content = ComposableSingletons.backLabel)
            }
            Spacer(modifier = Modifier.size(8.dp))
            // isFinal is passed to both the action and the label content, so both depend on
            // whether this is the last step.
            AppButton.primaryButton(action = ActionContent(isFinal, tourController, state), content = CampusItemContent(isFinal, state, 8))
        }

        // Sits below the button row and is built with 5, where the skip button uses 4.
        AppButton.secondaryButton(action = ListState(tourController, 5), content = ComposableSingletons.finishLabel)
    }
}
