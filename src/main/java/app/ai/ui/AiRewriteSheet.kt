/*
 * Shows a sheet listing the given bullets as buttons. Tapping one clears the earlier result, marks
 * loading and launches AiRewriteCoroutine, which reports back through the error, output and
 * loading states. Once output is non-empty, the sheet offers to keep the original or pass the
 * picked bullet's index and the rewrite to onUse.
 */
package app.ai.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.data.remote.LocalAppContainer
import app.ui3.AppSheet
import app.ui3.rememberAppHaptics
import kotlinx.coroutines.launch

/**
 * The AI rewrite sheet as the resume item editor opens it: a tapped bullet is sent to
 * resume.improve ([AiRewriteCoroutine]), and its answer is kept ("Use it") or dropped ("Keep mine").
 */
@Composable
fun AiRewriteSheet(bullets: List<String>, role: String?, onDismiss: () -> Unit, onUse: (Int, String) -> Unit) {
    val container = LocalAppContainer.current
    val haptics = rememberAppHaptics()
    val scope = rememberCoroutineScope()
    // -1 means no bullet has been tapped yet.
    val picked = remember { mutableStateOf(-1) }
    val error = remember { mutableStateOf<String?>(null) }
    val output = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    AppSheet("Improve with AI", onDismiss, false) {
        // The buttons are disabled while loading, so only one request runs at a time.
        bullets.forEachIndexed { index, bullet ->
            TextButton(enabled = !loading.value, onClick = {
                picked.value = index
                output.value = ""
                error.value = null
                loading.value = true
                scope.launch { AiRewriteCoroutine(true, bullet, role, RewriteAction.IMPROVE, null, container, 500, haptics, error, output, loading)(this) }
            }) { Text(bullet) }
        }
        if (loading.value) CircularProgressIndicator()
        error.value?.let { Text(it) }
        if (output.value.isNotEmpty()) {
            Text(output.value)
            Row {
                // Keep mine only dismisses the sheet; onUse is not called.
                TextButton(onClick = onDismiss) { Text("Keep mine") }
                Button(onClick = { onUse(picked.value, output.value) }) { Text("Use it") }
            }
        }
    }
}
