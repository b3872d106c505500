/*
 * Builds composable content lambdas for the job screens: button labels, a pay-forecast panel, a
 * portfolio status panel and a notes field. Each factory captures plain inputs plus MutableState
 * holders and returns a lambda that reads those holders only when it composes, so later writes to
 * the same state change what is shown. Button factories put LoadingButton into its busy state by
 * comparing a shared pending-action string, or a Boolean flag, with a key of their own.
 */
package com.fenlelix.onecareer.feature.jobs.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.jobs.ui.LoadingButton
import components.OcPanel
import hints.HintText
import icons.AppIcons
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import model.DataState
import payforecast.ForecastColors
import payforecast.ForecastYears
import payforecast.PayForecast
import payforecast.RangeBar
import texts.BodyText
import kotlin.math.max

// Pending-action keys are "<id>:<action>", so only the tapped button shows its busy text.

internal fun checkButtonContent(
    label: String,
    checking: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    Icon(AppIcons.Check, contentDescription = null)
    Spacer(Modifier.width(6.dp))
    LoadingButton(label, checking.value, "Checking…")
}

/**
 * Busy only while pendingAction equals "<id>:keep"; a pending "no" for the same id leaves this
 * button idle, and no busy text is passed here.
 */
internal fun keepButtonContent(
    id: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("Keep", pendingAction.value == "$id:keep")
}

internal fun noButtonContent(
    id: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("No", pendingAction.value == "$id:no")
}

internal fun unlinkButtonContent(
    id: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("Unlink", pendingAction.value == "$id:unlink", "Unlinking…")
}

internal fun addButtonContent(
    label: String,
    adding: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    LoadingButton(label, adding.value, "Adding…")
}

/**
 * The key form is "open-<id>", not "<id>:open", so this button is busy only when pendingAction
 * holds exactly that string.
 */
internal fun openButtonContent(
    id: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("Open", pendingAction.value == "open-$id", "Opening…")
}

/**
 * Renders one labelled group of range bars per forecast path, every bar measured against one
 * common scale.
 */
internal fun payForecastItem(
    forecast: MutableState<PayForecast>,
    currency: String,
): @Composable LazyItemScope.() -> Unit = {
    OcPanel {
        Text(
            "Pay range in 1, 3 and 5 years",
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.titleMedium,
        )
        HintText("Bars show the likely range (10th to 90th percentile); the dot is the middle estimate.")
        // All bars share one scale: the highest five-year estimate across paths.
        val max = max(1L, forecast.value.paths.maxOf { it.ranges.getValue(5).high })
        // Expects at least one path, since maxOf above throws on an empty list; max(1L, …) keeps
        // the scale at least 1, so highs that are all 0 still give a scale of 1.
        forecast.value.paths.forEachIndexed { index, path ->
            Spacer(Modifier.height(12.dp))
            // Colours cycle by index modulo 3, so a fourth path reuses the first path's colour.
            Text(
                path.label,
                color = ForecastColors[index % 3],
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                "Stays above today's pay in ${path.stayAbovePercent}% of cases",
                style = MaterialTheme.typography.bodySmall,
            )
            // One bar per entry in ForecastYears; getValue throws if a path lacks a range for any
            // of those years, as it does above for year 5.
            for (years in ForecastYears) {
                RangeBar(years, path.ranges.getValue(years), max, ForecastColors[index % 3], currency, path.label)
            }
        }
    }
}

/**
 * Key "<themeId>:default", so only the theme being saved shows "Saving…".
 */
internal fun useAsDefaultButtonContent(
    themeId: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("Use as default", pendingAction.value == "$themeId:default", "Saving…")
}

internal fun removeButtonContent(
    themeId: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("Remove", pendingAction.value == "$themeId:remove", "Removing…")
}

/**
 * A null handle skips the profile lookup entirely and shows the publish prompt.
 */
internal fun portfolioPanelContent(
    handle: String?,
    profile: MutableState<DataState<JsonObject>?>,
): @Composable ColumnScope.() -> Unit = {
    Text("Your portfolio", style = MaterialTheme.typography.titleMedium)
    val message = if (handle != null) {
        // A missing profile, data, key or non-primitive value all give null here.
        val primitive = profile.value?.data?.get("portfolio_public") as? JsonPrimitive
        // The fallback parses the content strictly, so only exact "true" or "false" count; other
        // text, such as "yes", stays null.
        val published = primitive?.let { it.booleanOrNull ?: it.content.toBooleanStrictOrNull() }
        // Only an explicit true shows the live link; false and null both show the publish prompt.
        if (published == true) {
            "Live at portfolio.example/p/$handle — public projects show there."
        } else {
            "Pick a theme and publish your public page."
        }
    } else {
        "Pick a theme and publish your public page."
    }
    BodyText(message)
}

/**
 * The caller supplies the whole key, which is compared as is.
 */
internal fun showFullNumberButtonContent(
    key: String,
    pendingAction: MutableState<String?>,
): @Composable RowScope.() -> Unit = {
    LoadingButton("Show full number", pendingAction.value == key, "Showing…")
}

/**
 * The field shows `text`, not textState.value, so an edit appears only once the caller passes the
 * updated value back in; the counter counts that same text.
 */
internal fun notesFieldItem(
    text: String,
    textState: MutableState<String>,
): @Composable LazyItemScope.() -> Unit = {
    OutlinedTextField(
        value = text,
        onValueChange = { textState.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Notes") },
        supportingText = { Text("${text.length} characters") },
        maxLines = 10,
        minLines = 5,
    )
}
