/*
 * Builds the resume editing sheets as composables. Each sheet seeds remembered Compose state from
 * its initial values, then hands that state and the caller's callbacks to a content object, which
 * ButtonBar.Button shows with a title and onDismiss. The remember calls take no keys, so the state
 * is seeded once and later changes to the initial arguments are not picked up. Edits leave the
 * sheet only when the content object calls onSave.
 */
package app.analytics

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.records.IdScreenContent
import app.resume.IndexedTextCallback
import app.resume.ResumeBasics
import app.resume.ResumeItem
import app.resume.ResumeSection
import app.resume.SectionEditorComposable
import app.resume.SectionKind
import app.resume.SectionSheetContent
import app.text.TextStyleParams
import app.ui.ComposeScreenLambda
import app.ui.SectionContent
import app.ui3.ButtonBar
import app.widgets.TextField

@Composable
fun addSectionSheet(onDismiss: () -> Unit, onPick: (SectionKind) -> Unit) {
    ButtonBar.Button("Add a section", onDismiss, false, content = SectionSheetContent(onPick = onPick))
}

@Composable
fun personalDetailsSheet(
    initial: ResumeBasics,
    onDismiss: () -> Unit,
    onSave: (ResumeBasics) -> Unit
) {
    val name = remember { mutableStateOf(initial.name) }
    val headline = remember { mutableStateOf(initial.headline) }
    val email = remember { mutableStateOf(initial.email) }
    val phone = remember { mutableStateOf(initial.phone) }
    val location = remember { mutableStateOf(initial.location) }
    // Links are copied into an observable list of label and url pairs, so rows can be edited,
    // added or removed while the sheet is open.
    val links = remember { mutableStateListOf<Pair<String, String>>().also { s -> s.addAll(initial.links.map { link -> Pair(link.label, link.url) }) } }
    ButtonBar.Button("Your details", onDismiss, false, content = SectionContent(links, onSave, name, headline, email, phone, location))
}

@Composable
fun labeledTextField(
    hint: String,
    title: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = c_2.d(Modifier, 1.0f),
    paddingStart: Int = 200,
    paddingEnd: Int = 1,
    minLines: Int = 3
) {
    // Keyed on both arguments, the callback is rebuilt only when either of them changes, not on
    // every recomposition.
    val onChange = remember(onValueChange, paddingStart) { IndexedTextCallback(onValueChange, paddingStart) }
    TextField(title, onChange, modifier, label = IdScreenContent(hint), keyboardOptions = TextStyleParams(minLines, null, paddingEnd, 6), singleLine = true)
}

@Composable
fun sectionItemSheet(
    kind: SectionKind,
    initial: ResumeItem,
    isNew: Boolean,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onSave: (ResumeItem) -> Unit
) {
    val title = remember { mutableStateOf(initial.title) }
    val subtitle = remember { mutableStateOf(initial.subtitle) }
    val location = remember { mutableStateOf(initial.location) }
    val startDate = remember { mutableStateOf(initial.startDate) }
    val endDate = remember { mutableStateOf(initial.endDate) }
    // Tags are edited as one comma-joined string, so the tags Kotlin and Android appear as
    // "Kotlin, Android".
    val tags = remember { mutableStateOf(initial.tags.joinToString(", ")) }
    // These kinds start with one empty bullet when the item has none
    val bullets = remember {
        mutableStateListOf<String>().also { s ->
            s.addAll(
                initial.bullets.ifEmpty {
                    // Any kind outside this list, such as SKILLS, starts with no bullets.
                    if (kind in listOf(
                            SectionKind.EXPERIENCE,
                            SectionKind.EDUCATION,
                            SectionKind.PROJECTS,
                            SectionKind.AWARDS,
                            SectionKind.CONTESTS,
                            SectionKind.CUSTOM
                        )
                    ) listOf("") else emptyList()
                }
            )
        }
    }
    // Only SKILLS and PROJECTS set wide, which is passed on to the editor content.
    val wide = kind == SectionKind.SKILLS || kind == SectionKind.PROJECTS
    var baseTitle = kind.displayName()
    // New items get an "Add" title, so a display name of "Experience" becomes "Add experience".
    if (isNew) {
        var lowerCase = baseTitle.lowercase()
        baseTitle = "Add " + lowerCase
    }
    ButtonBar.Button(
        baseTitle,
        onDismiss,
        false,
        content = SectionEditorComposable(kind, wide, bullets, onSave, initial, isNew, onDelete, title, subtitle, startDate, endDate, location, tags)
    )
}

@Composable
fun entryEditorSheet(section: ResumeSection, label: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    // The draft text is seeded once from the section and goes back only through onSave.
    val text = remember { mutableStateOf(section.text) }
    ButtonBar.Button(section.title, onDismiss, false, content = ComposeScreenLambda(section, label, onSave, text, 9))
}
