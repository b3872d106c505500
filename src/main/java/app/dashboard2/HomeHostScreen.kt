package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.remote.StoreHolder
import app.errors.ErrorState
import app.feature.Navigator
import app.hiring.EmptyState
import app.ui.AppScaffold
import app.ui3.AppCard
import com.fenlelix.onecareer.core.model.DailyPlan

/** The home (Today) route: today's plan from my_daily_plan; tapping an item opens its link. */
@Composable
fun HomeHostScreen(navigator: Navigator) {
    val container = StoreHolder.store.current
    val plan = remember { mutableStateOf<DailyPlan?>(null) }
    val error = remember { mutableStateOf<Throwable?>(null) }
    val attempt = remember { mutableStateOf(0) }
    LaunchedEffect(attempt.value) {
        error.value = null
        runCatching { container.dailyPlanRepository.fetchDailyPlan() }
            .onSuccess { plan.value = it }
            .onFailure { error.value = it }
    }
    AppScaffold(title = "Today") {
        val loaded = plan.value
        when {
            error.value != null -> ErrorState(error.value, onRetry = { attempt.value++ })
            loaded == null -> CircularProgressIndicator()
            loaded.items.isEmpty() -> EmptyState(title = "Nothing due today", message = "Your plan fills in as you add tasks and interviews.")
            else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Your plan", style = MaterialTheme.typography.titleMedium)
                for (item in loaded.items) {
                    AppCard(Modifier.fillMaxWidth(), onClick = { navigator.openLink(item.href) }) {
                        Text(item.title, style = MaterialTheme.typography.bodyMedium)
                        item.why?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
