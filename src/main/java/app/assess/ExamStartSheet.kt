/*
 * Renders the sheet shown before a skill exam starts: a bulleted list of rules built from the
 * eligibility data and the card level, an optional error line, a start button and a close button.
 * Starting is delegated to a remembered ScreenAction that receives the same preparing and error
 * states this sheet reads. While preparing is true, the start button shows loading and changes its
 * label, a hint line appears, and close is disabled.
 */
package app.assess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens.ScreenAction
import app.signals.AppSignals
import app.ui.FileActionButton
import app.ui.rememberSheetScrollState
import app.ui.sheetScroll
import com.fenlelix.onecareer.feature.assess.AssessApi
import com.fenlelix.onecareer.feature.assess.Eligibility
import com.fenlelix.onecareer.feature.assess.SkillExamCard
import kotlinx.coroutines.CoroutineScope

/**
 * The caller owns error and preparing, and the sheet passes them on to ScreenAction rather than
 * creating its own.
 */
@Composable
fun ColumnScope.ExamStartSheet(
    feeCredits: Int,
    e: Eligibility,
    card: SkillExamCard,
    scope: CoroutineScope,
    api: AssessApi,
    signals: AppSignals,
    onStarted: (Any?) -> Unit,
    onClose: () -> Unit,
    error: MutableState<String?>,
    preparing: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).sheetScroll(rememberSheetScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val fee = e.fee
        val usd = fee?.usdCents
        // usdCents is converted to dollars with two decimals, so 1250 gives " (about $12.50)".
        // When the fee or its cents are absent, the parenthesis is left out.
        val feeLine = "Fee: $feeCredits credits" + (if (usd != null) " (about \$%.2f)".format(usd.toInt() / 100.0) else "") + ", charged when you start."
        // A missing size falls back to 20 questions, and a level with no levelHours entry falls
        // back to a default text.
        val n = e.size ?: 20
        val q = AssessLabels.levelHours.getOrElse(card.level) { "" }
        // The pass mark defaults to 70 when eligibility gives none; the other rules are fixed
        // text.
        for (line in listOf(
            feeLine,
            "$n questions, $q minutes. The timer starts as soon as you begin and keeps running.",
            "Each question has its own timer and moves on when it runs out. You can go back while time remains.",
            "Answers save automatically. When time is up, what you answered is submitted.",
            "Pass mark ${e.passMark ?: 70}%. If you don't pass, you can retake it after 3 days at half price (3 attempts a month).",
            "The certificate is valid for 2 years; renewing costs half.",
            "Stay in the exam. Leaving the app, split screen or unpinning is recorded; leaving 8 times holds the certificate back.",
        )) {
            Text("\u2022 $line", style = MaterialTheme.typography.bodyMedium)
        }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Keyed on scope, api, card, signals and onStarted, so the action is rebuilt only when one
        // of these changes.
        val onStart = remember(scope, api, card, signals, onStarted) {
            ScreenAction(scope, preparing, error, api, card, signals, onStarted, 12)
        }
        FileActionButton(
            text = if (preparing.value) "Preparing your paper…" else "Start now · $feeCredits credits",
            onClick = onStart,
            modifier = Modifier.fillMaxWidth(),
            loading = preparing.value,
        )
        if (preparing.value) Text("The first exam for a skill can take up to a minute while fresh questions are written.", style = MaterialTheme.typography.bodySmall)
        // Disabled while preparing, so close can't be pressed during a start.
        TextButton(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            enabled = !preparing.value,
            content = AssessComposables.secondaryButtonLabel,
        )
        Spacer(Modifier.height(12.dp))
    }
}
