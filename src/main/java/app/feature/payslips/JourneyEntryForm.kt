/*
 * Renders the add or edit form for one journey section entry, showing a skeleton until loaded is
 * true and then a scrolling column whose fields depend on sectionType. Every edit replaces
 * entryData.value with a new map that adds or overwrites one key, so all fields read from and
 * write to that one shared map. The "here now" switch lives in reviewData, reviewChecked carries
 * an error text shown above Save, and reviewDescription drives the button's loading state. Save
 * hands all of this state to saveEntry, and for an existing employment or education entry, journey
 * link controls appear below.
 */
package app.feature.payslips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.DateField
import common.HintText
import components.LongTextField
import components.PrimaryButton
import components.SkeletonList
import app.actions2.ActionHandler
import core.Dimens
import data.EntryStore
import journeylinks.addToJourneyButton
import journeylinks.relatedRecords
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import model.LoadedRecord
import navigation.AppNavigator

/**
 * Form for adding or editing an entry of a journey section. Employment and
 * education have their own fields; every other section gets a title, an issuer
 * and an award date.
 */
@Composable
fun JourneyEntryForm(
    loaded: MutableState<Boolean>,
    sectionType: String,
    item: ActionHandler,
    name: EntryStore,
    search: DocumentRepository,
    entryId: String?,
    route: MutableState<LoadedRecord<JsonObject>?>,
    detectedItems: SnackbarHostState,
    isChecked: Boolean,
    title: AppNavigator,
    entryData: MutableState<Map<String, String>>,
    reviewData: MutableState<Boolean>,
    reviewChecked: MutableState<String?>,
    reviewDescription: MutableState<Boolean>,
    contentDescription: PaddingValues
) {
    // Until loaded.value turns true, a skeleton of 4 rows stands in for the form, padded by
    // contentDescription so it sits where the column will.
    if (!loaded.value) {
        SkeletonList(Modifier.padding(contentDescription), 4, false)
    } else {
        // Only these three strings are special-cased; any other sectionType, including unknown
        // ones, falls through to the generic title, issuer and date fields.
        val isEmployment = sectionType == "employment"
        val isEducation = sectionType == "education"
        val isReward = sectionType == "reward"

        // The contentDescription padding is applied before verticalScroll so those insets stay
        // fixed, while the inner 16 by 8 dp padding scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentDescription)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
        ) {
            // --- Section fields ---
            if (isEmployment) {
                // Writing entryData.value + pair builds a new map, so the MutableState receives a
                // new value and recomposes; editing the old map in place would not trigger that.
                OutlinedTextField(
                    value = fieldText(entryData, "title"),
                    onValueChange = { entryData.value = entryData.value + ("title" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Job title") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = fieldText(entryData, "employer_name"),
                    onValueChange = { entryData.value = entryData.value + ("employer_name" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Employer") },
                    singleLine = true
                )
                // The current choice is read straight from the map and is null until one is
                // picked; the callback stores the chosen option under employment_type.
                OptionDropdown("Type", employmentTypes, entryData.value["employment_type"]) {
                    entryData.value = entryData.value + ("employment_type" to it)
                }
                OutlinedTextField(
                    value = fieldText(entryData, "location"),
                    onValueChange = { entryData.value = entryData.value + ("location" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Location") },
                    singleLine = true
                )
            } else if (isEducation) {
                OutlinedTextField(
                    value = fieldText(entryData, "institution_name"),
                    onValueChange = { entryData.value = entryData.value + ("institution_name" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Institution") },
                    singleLine = true
                )
                // Same pattern as the employment type dropdown, with the picked option stored
                // under the level key.
                OptionDropdown("Level", educationLevels, entryData.value["level"]) {
                    entryData.value = entryData.value + ("level" to it)
                }
                OutlinedTextField(
                    value = fieldText(entryData, "course"),
                    onValueChange = { entryData.value = entryData.value + ("course" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Course") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = fieldText(entryData, "field_of_study"),
                    onValueChange = { entryData.value = entryData.value + ("field_of_study" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Field of study") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = fieldText(entryData, "grade"),
                    onValueChange = { entryData.value = entryData.value + ("grade" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Grade") },
                    singleLine = true
                )
            } else {
                // Generic sections share the "title" key with employment, so both end up under the
                // same name in entryData.
                OutlinedTextField(
                    value = fieldText(entryData, "title"),
                    onValueChange = { entryData.value = entryData.value + ("title" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = fieldText(entryData, "issuer"),
                    onValueChange = { entryData.value = entryData.value + ("issuer" to it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Issuer") },
                    singleLine = true
                )
                // The award date is stored under awarded_on; because isReward matches only
                // "reward", any other generic section also gets the start and end dates below.
                DateField(
                    "Date",
                    entryData.value["awarded_on"],
                    { entryData.value = entryData.value + ("awarded_on" to it) },
                    Modifier.fillMaxWidth()
                )
            }

            // --- Dates (rewards only have the award date) ---
            if (!isReward) {
                // Shown for every section except "reward", so a generic section such as
                // "certificate" gets Date, Start, the switch and End.
                DateField(
                    "Start",
                    entryData.value["start_date"],
                    { entryData.value = entryData.value + ("start_date" to it) },
                    Modifier.fillMaxWidth()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Every section other than employment gets the study wording here, including
                    // the generic title and issuer sections.
                    Text(
                        if (isEmployment) "I work here now" else "I study here now",
                        Modifier.weight(1f)
                    )
                    // The current flag is a separate MutableState rather than a key in entryData,
                    // so it reaches saveEntry as its own argument.
                    Switch(
                        checked = reviewData.value,
                        onCheckedChange = { reviewData.value = it }
                    )
                }
                // An ongoing entry has no end date
                if (!reviewData.value) {
                    // Turning the switch on only hides this field; an end_date already typed stays
                    // in entryData.
                    DateField(
                        "End",
                        entryData.value["end_date"],
                        { entryData.value = entryData.value + ("end_date" to it) },
                        Modifier.fillMaxWidth()
                    )
                }
            }

            // Description is shared by all sections and capped at 3000 characters; roleTitle and
            // employerName are passed only for employment and only when the typed text is
            // non-blank, otherwise null.
            LongTextField(
                fieldText(entryData, "description"),
                { entryData.value = entryData.value + ("description" to it) },
                "Description (optional)",
                minLines = 3,
                maxChars = 3000,
                roleTitle = if (isEmployment) fieldText(entryData, "title").takeUnless { it.isBlank() } else null,
                employerName = if (isEmployment) fieldText(entryData, "employer_name").takeUnless { it.isBlank() } else null
            )

            // Achievements exist only for employment, use a bulleted field with a 4000 character
            // cap, and receive the same non-blank title and employer context as the description.
            if (isEmployment) {
                LongTextField(
                    fieldText(entryData, "achievements"),
                    { entryData.value = entryData.value + ("achievements" to it) },
                    "Achievements \u2014 one per line",
                    minLines = 3,
                    maxChars = 4000,
                    bulleted = true,
                    roleTitle = fieldText(entryData, "title").takeUnless { it.isBlank() },
                    employerName = fieldText(entryData, "employer_name").takeUnless { it.isBlank() }
                )
                HintText("These flow into your resumes. Start each with a verb and a number, like \u201cCut load time 40%\u201d.")
            }

            // --- Error message ---
            reviewChecked.value?.let { error ->
                Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }

            // Save passes every piece of form state on to saveEntry, including the error and
            // loading states it can set; loading follows reviewDescription.value.
            PrimaryButton(
                text = "Save",
                onClick = {
                    saveEntry(
                        sectionType, item, name, entryData, reviewData, reviewChecked, reviewDescription,
                        search, entryId, route, detectedItems, title, isChecked
                    )
                },
                modifier = Modifier.padding(top = 8.dp),
                loading = reviewDescription.value
            )

            // --- Add to Journey ---
            if (entryId != null && (isEmployment || isEducation)) {
                // An employment record with a parent is a promotion
                val parentId = if (isEmployment) {
                    (route.value?.data?.get("parent_id") as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                } else {
                    // Education records never carry a parent, so they always get the plain label.
                    null
                }
                // This block renders only when entryId is non-null and the section is employment
                // or education. parentId is read from route's loaded data as a JsonPrimitive and
                // kept only if its content is non-empty and not the text "null"; for example "abc"
                // gives "Add promotion to Journey", while "", "null" or a missing key gives "Add
                // to Journey".
                addToJourneyButton(
                    sectionType = sectionType,
                    itemId = entryId,
                    journeyRepo = title,
                    modifier = Modifier.padding(top = 8.dp),
                    sourceType = sectionType,
                    label = if (parentId != null) "Add promotion to Journey" else "Add to Journey",
                )
                // Lists the records tied to this entryId, with the add button enabled.
                relatedRecords(
                    sectionType = sectionType,
                    mainRecordId = entryId,
                    journeyRepo = title,
                    modifier = Modifier.padding(top = 8.dp),
                    showAddButton = true
                )
            }
        }
    }
}
