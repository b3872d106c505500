/*
 * Shows and edits the signed-in person's portfolio profile (username and public flag) and lists
 * the designs they can apply, marking the one in use. A counter in `reload` keys a
 * `LaunchedEffect` that fetches the profile row and the themes. Saving the username and applying a
 * design each increment that counter, so both the profile and the "In use" marker are fetched
 * again after every change. The username and public fields are seeded only from the first load, so
 * a later reload keeps what the person typed.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.profile.PortfolioRepository
import app.profile.UsernameRules
import app.remote.ErrorMapper
import app.ui.AppScaffold
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/*
 * Portfolio studio, the screen PortfolioFeature opens (declared nowhere in the first commit), in
 * its smallest working form over PortfolioRepository: the username and public flag, and the
 * designs (built-in templates, the user's own and the gallery's) with the one in use. The fuller
 * page editor (app/portfolio/PortfolioScreen and its items) waits on left-out.tsv.
 */

private fun JsonObject.text(key: String): String? =
    (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content?.takeIf { it.isNotEmpty() && it != "null" }

/**
 * The state lives in this composable. `profile` and `themes` hold the last fetched JSON,
 * `username` and `public` hold the editable copies, and `message` holds the last success or error
 * text.
 */
@Composable
fun PortfolioScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val repo = remember(container) { PortfolioRepository(container) }
    val scope = rememberCoroutineScope()
    // Each increment restarts the effect below, and the value 0 marks the very first load.
    val reload = remember { mutableIntStateOf(0) }
    val profile = remember { mutableStateOf<JsonObject?>(null) }
    val themes = remember { mutableStateOf<JsonObject?>(null) }
    val username = remember { mutableStateOf("") }
    val public = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(reload.intValue) {
        runCatching {
            // Reads only the current user's row from `profiles`. A result that isn't an array, is
            // empty, or whose first element isn't an object leaves `profile` null.
            val row = (container.practiceRepository.selectRows("profiles",
                "select=id,full_name,username,portfolio_public,portfolio_theme_id,portfolio_builtin&id=eq.${repo.currentUserId()}") as? JsonArray)
                ?.firstOrNull() as? JsonObject
            profile.value = row
            // On a reload after Save or Use (counter 1 or more), the row is refreshed but the
            // fields keep their edited values.
            if (reload.intValue == 0) {
                username.value = row?.text("username").orEmpty()
                // Counts as public only when the field's content reads as true. A missing field,
                // JSON null or any other content gives false.
                public.value = (row?.get("portfolio_public") as? JsonPrimitive)?.booleanOrNull == true
            }
            // A throw here or in the row query skips the rest of the block and shows the mapped
            // error, so `profile` may already be updated while `themes` keeps its old value.
            themes.value = repo.loadThemes()
        }.onFailure { message.value = ErrorMapper.map(it).message }
    }
    // Applies a design in the composition's scope. On success it bumps `reload`, so the refetched
    // profile moves the "In use" label.
    fun use(themeId: String) = scope.launch {
        // Passes the current profile row, which is null until the first load has returned one.
        runCatching { repo.useTheme(themeId, profile.value) }
            .onSuccess { message.value = "Design applied"; reload.intValue++ }
            .onFailure { message.value = ErrorMapper.map(it).message }
    }
    AppScaffold("Portfolio studio", onBack = nav::back, subtitle = "Your public page") {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(username.value, { username.value = it }, Modifier.fillMaxWidth(), label = { Text("Username") })
            Row(Modifier.toggleable(public.value) { public.value = it }, verticalAlignment = Alignment.CenterVertically) {
                Text("Public page", Modifier.weight(1f))
                Switch(public.value, null)
            }
            message.value?.let { Text(it) }
            Button(onClick = {
                scope.launch {
                    // A null result from `saveUsername` shows "Saved", and any returned string is
                    // shown as the message. The counter is bumped in both cases.
                    message.value = repo.saveUsername(username.value, profile.value, public.value) ?: "Saved"
                    reload.intValue++
                }
            }) { Text("Save") }
            Text("Designs", style = MaterialTheme.typography.titleSmall)
            val p = profile.value
            // A built-in design takes precedence over a theme id. For example, `portfolio_builtin`
            // "classic" gives "builtin:classic", which matches the template ids built below.
            // `text` treats an empty string or "null" as absent.
            val inUse = p?.text("portfolio_builtin")?.let { "builtin:$it" } ?: p?.text("portfolio_theme_id")
            // Designs are ordered as templates first, then the user's own, then the gallery. Each
            // is an id, name and description triple. Themes without an id are dropped, and a
            // missing name or description shows empty.
            val designs = UsernameRules.templates.map { Triple("builtin:${it.first}", it.second, it.third) } +
                listOf("mine", "gallery").flatMap { key ->
                    (themes.value?.get(key) as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
                        .mapNotNull { t -> t.text("id")?.let { Triple(it, t.text("name").orEmpty(), t.text("description").orEmpty()) } }
                }
            // The row whose id equals `inUse` shows a label instead of the Use button.
            designs.forEach { (id, name, description) ->
                ListItem(
                    headlineContent = { Text(name) },
                    supportingContent = { Text(description) },
                    trailingContent = {
                        if (id == inUse) Text("In use") else TextButton(onClick = { use(id) }) { Text("Use") }
                    },
                )
            }
        }
    }
}
