/*
 * Lets the user tune several career path options and compares the pay each one is projected to
 * yield. TorteVanScreen reads the view model's UI state, profile, saved scenarios and message as
 * Compose state. It renders one editor per path, and each editor reports edits back through
 * updatePath. It then draws a bar per result year, spanning that year's low to high value. Every
 * bar uses one shared scale, so lengths compare across paths. The year-5 middle value drives the
 * headline, the Ask context and the default view, and a dialog saves the scenario under the
 * current name.
 */
package app.tortevan

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.assistant.AssistantContext
import app.di.LocalAppContainer
import app.feature.Navigator
import app.region.LocalRegion
import app.ui3.AppDialog
import app.ui.ScreenScaffold
import app.ui.rememberMessageHost
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/* ── options ─────────────────────────────────────────────────────────── */

private val palette = listOf(
    Color(0xFF0E9A80),
    Color(0xFF6D4CFF),
    Color(0xFF2C86F5)
)

/**
 * Each edit copies the path with one field changed and hands the copy to onChange. The landing
 * sliders (pay jump, chance and delay) appear only for kinds other than STAY.
 */
@Composable
private fun showResultCard(path: PathInput, onChange: (PathInput) -> Unit) {
    TextField(path.name, { onChange(path.copy(name = it)) },
        label = { Text("Option name") }, singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp))
    percentSlider("Average yearly raise", path.growth) { onChange(path.copy(growth = it.toDouble())) }
    // Limits swings to 0–50 percent, so the stored fraction stays between 0 and 0.5.
    percentSlider("Ups and downs (\u00b1)", path.vol, 0f, 50f) { onChange(path.copy(vol = it.toDouble())) }
    if (path.kind != PathKind.STAY) {
        percentSlider("Pay change when it lands", path.jump) { onChange(path.copy(jump = it.toDouble())) }
        // A 0–100 percent range keeps the stored chance a fraction from 0 to 1.
        percentSlider("Chance it lands", path.success, 0f, 100f) { onChange(path.copy(success = it.toDouble())) }
        val typography = MaterialTheme.typography
        Text("Months until it lands: ${path.delayMonths.roundToInt()}",
            style = typography.bodyLarge, modifier = Modifier.padding(top = 6.dp))
        // Thirty-five steps across 0..36 give 37 stops, so the slider snaps to whole months.
        Slider(path.delayMonths.toFloat(), { onChange(path.copy(delayMonths = it.toDouble())) },
            modifier = Modifier.semantics { contentDescription = "Months until it lands" },
            valueRange = 0f..36f, steps = 35)
    }
}

/** Shows a fraction as a percentage; the slider works in percent, [onChange] gets a fraction. */
@Composable
private fun percentSlider(
    label: String,
    value: Double,
    min: Float = -50f,
    max: Float = 100f,
    onChange: (Float) -> Unit,
) {
    // The value is rounded to a whole percent for both the label and the thumb. For example, 0.047
    // becomes 4.7 and then shows as 5%.
    val pct = (value * 100).roundToInt()
    Text("$label: $pct%", style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.padding(top = 6.dp))
    // coerceIn keeps the thumb inside the range while the label shows the true value, so 1.2 reads
    // 120% with the thumb at 100. Dividing by 100 turns a slider value of 12 back into 0.12.
    Slider(pct.toFloat().coerceIn(min, max), { onChange(it / 100f) },
        modifier = Modifier.semantics { contentDescription = label },
        valueRange = min..max)
}

@Composable
fun TorteVanScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    // The view model is built from the app container supplied through composition.
    val vm = viewModel { TorteVanViewModel(container) }
    val ui = vm.ui.collectAsState()
    val profile = vm.profile.collectAsState()
    val saved = vm.saved.collectAsState()
    val message = vm.message.collectAsState()
    val messageHost = rememberMessageHost(vm)
    // The profile's currency wins, and the region's currency code is used only when the profile
    // has none.
    val currency = profile.value.currency ?: LocalRegion.current.currencyCode()
    // rememberSaveable keeps the toggle across recreation, unlike plain remember.
    val showAllYears = rememberSaveable { mutableStateOf(false) }
    val showSave = rememberSaveable { mutableStateOf(false) }
    // Result with the highest middle pay in year 5
    val best = ui.value.results.maxByOrNull { it.bands.getValue(5).p50 }

    ScreenScaffold(
        title = "Path simulator",
        onBack = nav::back,
        subtitle = "Stay, switch or upskill?",
        actions = {
            TextButton(onClick = { askAssistant(ui, currency, nav) }) { Text("Ask") }
        },
        messageHost = messageHost,
        content = {
            val state = ui.value
            state.paths.forEachIndexed { index, path ->
                showResultCard(path) { vm.updatePath(index, it) }
            }
            best?.let {
                // This line shows only when there is at least one result, because best is null for
                // an empty list.
                Text(
                    "Highest middle pay by year 5: ${formatCurrency(it.bands.getValue(5).p50, currency)}",
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            val maxValue = state.results.maxOfOrNull { result ->
                result.bands.values.maxOfOrNull { it.p90 } ?: 0L
            } ?: 0L
            state.results.forEachIndexed { index, result ->
                result.bands.forEach { (year, band) ->
                    if (showAllYears.value || year == 5) {
                        // Colors cycle through the three palette entries by result index. The
                        // label comes from the path at the same index and falls back to empty when
                        // there are more results than paths.
                        yearRow(year, band, maxValue, palette[index % palette.size], currency,
                            state.paths.getOrNull(index)?.name ?: "")
                    }
                }
            }
            TextButton(onClick = { showAllYears.value = !showAllYears.value }) {
                Text(if (showAllYears.value) "Show year 5 only" else "Show every year")
            }
            message.value?.let { Text(it) }
            Text("Saved scenarios: ${saved.value.size}", style = MaterialTheme.typography.labelMedium)
            Button(onClick = { showSave.value = true }) { Text("Save") }
        },
    )

    // Saving uses the current UI name and then closes the dialog. Dismissing the dialog closes it
    // without saving.
    if (showSave.value) {
        AppDialog("Save this scenario", { showSave.value = false }, false) {
            Button(onClick = {
                vm.saveScenario(ui.value.name)
                showSave.value = false
            }) { Text("Save") }
        }
    }
}

/**
 * One row shows the year, a low-to-high bar and the middle value. The whole row is merged into a
 * single spoken description.
 */
@Composable
private fun yearRow(
    year: Int, band: SalaryBand, maxValue: Long, color: Color, currency: String, pathName: String,
) {
    val trackColor = MaterialTheme.colorScheme.surfaceVariant
    val low = formatCurrency(band.p10, currency)
    val high = formatCurrency(band.p90, currency)
    val mid = formatCurrency(band.p50, currency)
    val description = "$pathName, year $year: $low to $high, middle $mid"
    Row(
        Modifier.fillMaxWidth().padding(top = 4.dp)
            .semantics(mergeDescendants = true) { contentDescription = description },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("$year yr", Modifier.width(36.dp), style = MaterialTheme.typography.labelMedium)
        // Recomputed only when maxValue changes, which is the shared largest high value.
        val scale = remember(maxValue) { maxValue.toFloat() }
        // Bar from the low to the high value, scaled to maxValue
        Canvas(Modifier.weight(1f).height(12.dp)) {
            drawRect(trackColor)
            // The scale is zero when there are no results or every high value is zero, and this
            // check skips the bar so it never divides by zero.
            if (scale > 0f) {
                // With a width of 300, p10 of 40000, p90 of 80000 and a scale of 100000, the bar
                // starts at 120, ends at 240 and is 120 wide.
                val start = size.width * band.p10 / scale
                val end = size.width * band.p90 / scale
                drawRect(color, topLeft = Offset(start, 0f), size = Size(end - start, size.height))
            }
        }
        Text(formatCurrency(band.p50, currency), Modifier.padding(start = 8.dp).width(104.dp),
            style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Opens the assistant with a fixed question. The context carries the route, the screen title and
 * each result's year-5 middle pay, joined with "; ".
 */
private fun askAssistant(ui: State<TorteVanUi>, currency: String, nav: Navigator) {
    nav.openAssistant(
        "Which of these paths fits me best, and what should I check before choosing?",
        AssistantContext(
            "/dashboard/tortevan",
            "Path simulator",
            ui.value.results.joinToString("; ") { formatCurrency(it.bands.getValue(5).p50, currency) },
        ),
    )
}

/**
 * Formats [amount] in the [iso] currency without fraction digits; falls back to
 * "<iso> <amount>" when formatting fails.
 */
private fun formatCurrency(amount: Long, iso: String): String = runCatching {
    // INR uses Indian English grouping, and every other code uses US formatting.
    val locale = when (iso) {
        "INR" -> Locale("en", "IN")
        else -> Locale.US
    }
    NumberFormat.getCurrencyInstance(locale).apply {
        // Currency.getInstance throws for an unknown code, so runCatching returns the fallback;
        // for example, "XYZ" with 1200 gives "XYZ 1200".
        currency = Currency.getInstance(iso)
        maximumFractionDigits = 0
    }.format(amount)
}.getOrElse { "$iso $amount" }
