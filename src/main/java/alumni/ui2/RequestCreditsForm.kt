/*
 * Draws the credits request form from state the caller owns. Four text fields write straight into
 * their MutableStates. A picker button shows the attached file. Send reads the proof's bytes and
 * then launches SubmitRequestJob in the caller's scope. Send sets sending and clears error first,
 * and stays disabled while sending is true.
 */
package alumni.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.ai.ui.HapticHelper
import app.credits.CreditsRepository
import app.credits.SubmitRequestJob
import app.ui3.PickerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The student-credits request form: institution, course, when it ends, a college e-mail and a
 * proof file; Send hands the fields to [SubmitRequestJob], which closes the form through [onDone]
 * or shows the repository's message in [error].
 */
@Composable
fun RequestCreditsForm(
    picker: () -> Unit,
    scope: CoroutineScope,
    repo: CreditsRepository,
    context: Context,
    haptics: HapticHelper,
    onDone: () -> Unit,
    institution: MutableState<String>,
    course: MutableState<String>,
    courseEnd: MutableState<String>,
    email: MutableState<String>,
    proof: MutableState<Uri?>,
    error: MutableState<String?>,
    sending: MutableState<Boolean>,
) {
    // Each label is paired with the state it edits, so one loop draws all four single-line fields;
    // the course end is not checked against its YYYY-MM-DD hint here.
    listOf(
        "College or university" to institution,
        "Course (optional)" to course,
        "Course ends (YYYY-MM-DD)" to courseEnd,
        "College email (optional)" to email,
    ).forEach { (label, state) ->
        OutlinedTextField(state.value, { state.value = it }, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth())
    }
    // Once a file is picked, the label shows its Uri's last path segment, e.g. 📎 receipt.pdf; with
    // no proof, or a Uri with no path segment, the prompt shows instead.
    TextButton(onClick = picker) { Text(proof.value?.lastPathSegment?.let { "📎 $it" } ?: "Attach student ID or fee receipt") }
    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // The proof is read on the click itself, before the launch, and wrapped in a fresh state for
    // the job; with no proof that state holds null.
    Button(enabled = !sending.value, onClick = {
        sending.value = true
        error.value = null
        val file = mutableStateOf(proof.value?.let { PickerUtils.readUriContent(context, it) })
        scope.launch { SubmitRequestJob(repo, context, institution, course, courseEnd, email, file, haptics, onDone, null, error, sending)() }
    }) { Text("Send request") }
}
