/*
 * Renders the directory, grade, review and term-page screens. Each screen gets its view model
 * through viewModel(key = ...) and redraws from the collected state flows. Screens keep their open
 * sheets (picker, filters, write or suggest) as remembered Boolean states. They draw those sheets
 * after the main ScreenSectionLambda, and the sheet callbacks clear the flag before calling into
 * the view model. The small functions at the end turn review status strings and grade letters into
 * labels and Accent colours, which the cards and headers use.
 */
package alumni.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.record.Record
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.rating.FormatUtils
import app.rating.JsonUtils
import app.rating.RatingStars
import app.rating.isWideLayout
import app.reviews.DirectoryItem
import app.reviews.DirectoryViewModel
import app.reviews.GradesViewModel
import app.reviews.Review
import app.reviews.ReviewFilter
import app.reviews.ReviewLabels
import app.reviews.grades
import app.reviews.head
import app.reviews.id
import app.reviews.items
import app.reviews.period
import app.reviews.position
import app.reviews.rating
import app.reviews.raw
import app.reviews.reload
import app.reviews.reply
import app.reviews.reviewCount
import app.reviews.PartyType as ReviewOptions
import app.reviews.TermDataSource
import app.reviews.TermPageData
import app.reviews.TermReviewsViewModel
import app.reviews.TermViewModel
import app.ui3.AppCard
import app.ui.AppIcons
import app.ui3.ButtonBar
import app.ui.HeaderCard
import app.ui.LocalSnackbarHostState
import app.ui.Pill
import app.ui.ScreenSectionLambda
import app.ui3.SectionHeader
import app.ui.rememberDialogHost
import app.ui.theme.Accent
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Lays out one chip per item in a wrapping row with 8dp gaps, and each chip opens the profile for
 * that item's id. An empty list draws an empty row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItemsSection(
    navigator: Navigator,
    items: ArrayList<DirectoryItem>,
) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { item ->
            AssistChip(onClick = { navigator.profile(item.id) }, label = { Text(item.name) })
        }
    }
}

/**
 * Uses the fixed key "dir:picker", so every open within the same ViewModelStoreOwner reuses one
 * view model and its loaded list. Closing the picker is up to the caller: onSelect only hands back
 * the item.
 */
@Composable
fun CompanyPicker(onDismiss: () -> Unit, onSelect: (DirectoryItem) -> Unit) {
    val container = LocalAppContainer.current
    val vm: DirectoryViewModel = viewModel(key = "dir:picker") { DirectoryViewModel(container) }
    val state = vm.state.collectAsState()
    ButtonBar("Choose a company", onDismiss, false) {
        state.value.items.forEach { item ->
            EntityCard(item, onClick = { onSelect(item) })
        }
    }
}

@Composable
fun EntityCard(item: DirectoryItem, onClick: () -> Unit) {
    // A category wins over the industry, and the industry is humanized only when the category is
    // null; the city is then appended with " · ". If both parts are absent the join gives "", and
    // ifBlank turns that into null so no subtitle is shown.
    val meta = listOfNotNull(
        item.category ?: item.industry?.let { JsonUtils.humanize(it) },
        item.city,
    ).joinToString(" · ").ifBlank { null }
    val kind = item.kind
    val rating = item.rating
    // Rated kinds show the score, the others show how many reviews they have
    val trailing: (@Composable () -> Unit)? = if (kind.isRated && rating != null) {
        { Text(String.format(Locale.US, "%.1f", rating), style = MaterialTheme.typography.labelMedium) }
    } else if (!kind.isRated && item.reviewCount > 0) {
        { Text(item.reviewCount.toString(), style = MaterialTheme.typography.labelMedium) }
    } else {
        // The trailing slot stays empty for a rated kind with no rating, or for an unrated kind
        // with zero reviews. Locale.US keeps a dot as the decimal separator on every device, e.g.
        // a rating of 4.26 shows as "4.3".
        null
    }
    // The avatar is the first character of the name, and an empty name gives an empty text.
    val leading: @Composable () -> Unit = { Text(item.name.take(1), style = MaterialTheme.typography.titleMedium) }
    // This phrase does not check the kind, so the spoken description includes any rating even when
    // the visible trailing text is a review count.
    val rated = rating?.let { String.format(Locale.US, "rated %.1f", it) }
    val verified = if (item.verified) "verified" else null
    // The accessibility description joins the non-null parts with ", ", e.g. "Acme, Tech · Pune,
    // rated 4.3, verified".
    SectionHeader(
        title = item.name,
        subtitle = meta,
        leading = leading,
        trailing = trailing,
        showChevron = true,
        contentDescription = listOfNotNull(item.name, meta, rated, verified).joinToString(", "),
        onClick = onClick,
    )
}

@Composable
fun KindScreen(
    navigator: Navigator,
    kinds: List<ReviewOptions>,
    selected: ReviewOptions?,
    query: String?,
) {
    // The key comes only from the first kind's slug, and first() throws on an empty list, so kinds
    // must be non-empty. The factory runs only when no view model exists for that key, so a later
    // call with another selected kind or query reuses the old instance.
    val key = "dir:${kinds.first().slug}"
    val container = LocalAppContainer.current
    val vm: DirectoryViewModel = viewModel(key = key) {
        DirectoryViewModel(container, selected ?: kinds.first(), query)
    }
    val state = vm.state.collectAsState()
    val wide = isWideLayout()
    // The title follows the first kind only; every kind other than COMPANY and INSTITUTION shares
    // "Skills & roles".
    val title = when (kinds.first()) {
        ReviewOptions.COMPANY -> "Companies"
        ReviewOptions.INSTITUTION -> "Institutions"
        else -> "Skills & roles"
    }
    ScreenSectionLambda(
        title = title,
        onBack = navigator::back,
        actions = {
            TextButton(onClick = { navigator.root() }) {
                Text("Home")
            }
        },
    ) {
        val current = state.value
        // On a wide layout, with several kinds, or with a preselected kind, a tap opens the
        // profile. Otherwise the tap only tells the view model about the selection, and the user
        // stays on this screen.
        current.items.forEach { item ->
            if (wide || kinds.size > 1 || selected != null) {
                EntityCard(item, onClick = { navigator.profile(item.id) })
            } else {
                EntityCard(item, onClick = { vm.select(item) })
            }
        }
    }
}

@Composable
fun GradesScreen(
    navigator: Navigator,
    industry: String?,
) {
    val container = LocalAppContainer.current
    // With the fixed key "grades", the industry argument counts only when the view model is first
    // created. The title reads the industry from the state, not from the parameter.
    val vm: GradesViewModel = viewModel(key = "grades") { GradesViewModel(container, industry) }
    val state = vm.state.collectAsState()
    val wide = isWideLayout()
    val title = if (state.value.industry != null) "Top in ${state.value.industry}" else "Company grades"
    ScreenSectionLambda(title = title, onBack = navigator::back) {
        // Each grade becomes a pill tinted by its letter. Only wide layouts also get a button that
        // opens the profile by the grade's id.
        state.value.grades.forEach { grade ->
            Pill("${grade.name} · ${grade.letter}", gradeFromLetter(grade.letter))
            if (wide) {
                TextButton(onClick = { navigator.profile(grade.id) }) { Text(grade.name) }
            }
        }
        // Retry appears whenever the grade list is empty, whatever the cause.
        if (state.value.grades.isEmpty()) {
            TextButton(onClick = { vm.reload() }) { Text("Retry") }
        }
    }
}

@Composable
fun TaxonomyCard(review: Record<JsonObject>, onOpen: (String, ReviewOptions) -> Unit) {
    // The term details sit in a nested "taxonomy_terms" object. The title falls back from its
    // "name" to the review's own "term_name", then to "Review".
    val terms = JsonUtils.obj("taxonomy_terms", review.data)
    val title = JsonUtils.string("name", terms)
        ?: JsonUtils.string("term_name", review.data)
        ?: "Review"
    // The kind is parsed from the nested object and passed to onOpen together with the slug.
    val kind = ReviewOptions.fromRaw(JsonUtils.string("kind", terms))
    // The relation appears only if ReviewLabels.relations knows it, and the date only if
    // formatDate returns one; missing parts are dropped before the join.
    val subtitle = listOfNotNull(
        ReviewLabels.relations[JsonUtils.string("relation", review.data)],
        FormatUtils.formatDate(JsonUtils.string("created_at", review.data)),
    ).joinToString(" · ")
    // A review without "overall" shows zero stars.
    val leading: @Composable () -> Unit = {
        RatingStars(JsonUtils.number("overall", review.data) ?: 0.0, size = 14, showValue = false)
    }
    val trailing: @Composable () -> Unit = {
        Text(statusLabel(JsonUtils.string("status", review.data)), style = MaterialTheme.typography.labelMedium)
    }
    // The chevron and the click both depend on the slug, so a term without one is drawn as a
    // plain, non-clickable row.
    val showChevron = JsonUtils.string("slug", terms) != null
    val slug = JsonUtils.string("slug", terms)
    val onClick: (() -> Unit)? = if (slug == null) null else { { onOpen(slug, kind) } }
    SectionHeader(
        title = title,
        subtitle = subtitle,
        leading = leading,
        trailing = trailing,
        showChevron = showChevron,
        onClick = onClick,
    )
}

@Composable
fun MyReviewsScreen(navigator: Navigator) {
    val container = LocalAppContainer.current
    // The data source is remembered for the life of this composition. The list comes from the
    // "term_reviews" store collection, which starts as null, so nothing is listed until the first
    // emission.
    val repo = remember { TermDataSource(container) }
    val reviews = repo.client.store()
        .observe("term_reviews", JsonObject.serializer())
        .collectAsState(initial = null)
    val busy = remember { mutableStateOf(false) }
    val msg = remember { mutableStateOf<String?>(null) }
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Runs a single refresh when the screen enters composition. The list itself updates only
    // through the observed store, not from this call's result.
    LaunchedEffect(Unit) { reloadMyReviews(busy, msg, repo, coroutineScope) }

    ScreenSectionLambda(
        title = "My reviews",
        onBack = navigator::back,
        floatingActionButtonContent = {
            FloatingActionButton(onClick = { navigator.root() }) {
                Icon(Icons.Filled.Home, contentDescription = null)
            }
        },
    ) {
        // The indicator follows the busy flag that reloadMyReviews sets and clears.
        if (busy.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        // A failed refresh leaves its message here as a button, and tapping it retries with the
        // same states and scope.
        msg.value?.let { message ->
            TextButton(onClick = { reloadMyReviews(busy, msg, repo, coroutineScope) }) { Text(message) }
        }
        // The kind from TaxonomyCard is ignored; navigation uses the slug alone.
        reviews.value?.forEach { review ->
            TaxonomyCard(review) { slug, _ -> navigator.profile(slug) }
        }
    }
}

@Composable
fun ReviewRow(review: Review, compact: Boolean = false) {
    // The header row puts stars, then a one-line meta text that takes the remaining width, then an
    // optional verified icon.
    Row(verticalAlignment = Alignment.CenterVertically) {
        RatingStars(review.rating.toDouble(), size = 14, showValue = false)
        Spacer(Modifier.width(8.dp))
        // Joins the relation label, the position and the formatted period, skipping any that are
        // null.
        Text(
            listOfNotNull(ReviewLabels.relations[review.relation], review.position, review.period?.let(FormatUtils::formatDate)).joinToString(" · "),
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        if (review.verified) {
            Icon(
                Icons.Filled.Verified,
                "Verified from their records",
                Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
    // Compact mode cuts pros and cons to 3 lines each and hides advice and the reply entirely.
    val maxLines = if (compact) 3 else Int.MAX_VALUE
    // Pros and cons are each shown only when present, each with its own fixed symbol prefix.
    review.pros?.let {
        Text(
            "\uD83D\uDC4D $it",
            Modifier.padding(top = 4.dp),
            maxLines = maxLines,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    review.cons?.let {
        Text(
            "\uD83D\uDC4E $it",
            Modifier.padding(top = 4.dp),
            maxLines = maxLines,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    if (!compact) {
        review.advice?.let {
            Text("Advice: $it", Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodySmall)
        }
    }
    // The reply is read again inside the card, so orEmpty supplies the non-null String that Text
    // needs.
    if (!compact && review.reply != null) {
        AppCard(
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
            padding = 12.dp,
        ) {
            Text(review.reply.orEmpty(), style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
fun FiltersSheet(filter: ReviewFilter, onDismiss: () -> Unit, onApply: (ReviewFilter) -> Unit) {
    // The draft is remembered without a key, so a new filter argument does not reset it while the
    // sheet stays in composition. Apply hands back the draft, and the caller both closes the sheet
    // and applies it.
    val draft = remember { mutableStateOf(filter) }
    ButtonBar("Filters", onDismiss, false) {
        TextButton(onClick = { onApply(draft.value) }) { Text("Apply") }
    }
}

@Composable
fun TermSummaryCard(data: TermPageData, onClick: () -> Unit) {
    // The card is clickable only when there is at least one review; with zero reviews it gets a
    // null onClick.
    AppCard(onClick = if (data.reviewCount > 0) onClick else null) {
        Text(data.head.name, style = MaterialTheme.typography.titleSmall)
        Text("${data.reviewCount} reviews", style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun CompanyReviewsScreen(navigator: Navigator, slug: String?) {
    // A null slug gives the key "reviews:", so every slug-less entry shares one view model.
    val key = "reviews:" + (slug ?: "")
    val container = LocalAppContainer.current
    val vm: TermReviewsViewModel = viewModel(key = key) { TermReviewsViewModel(container, slug) }
    val state = vm.state.collectAsState()
    val snackbarHostState = LocalSnackbarHostState.current
    val coroutineScope = rememberCoroutineScope()
    val dialogs = rememberDialogHost()
    val wide = isWideLayout()
    // Without a company the picker opens right away
    val pickerOpen = rememberSaveable { mutableStateOf(slug == null) }
    // Both sheet flags use rememberSaveable, so an open sheet stays open across configuration
    // changes.
    val filtersOpen = rememberSaveable { mutableStateOf(false) }
    // The grade pair's second value becomes the title. The Filters action appears only once a
    // grade exists, and the Home button needs both a grade and counts.
    val grade = state.value.grade
    val title = grade?.second ?: "Company reviews"
    val counts = state.value.counts
    // For example, 12 shown of 40 gives "12 of 40 reviews"; with no counts there is no subtitle.
    val subtitle = counts?.let { "${it.shown} of ${it.total} reviews" }
    ScreenSectionLambda(
        title = title,
        onBack = navigator::back,
        subtitle = subtitle,
        actions = {
            TextButton(onClick = { pickerOpen.value = true }) { Text("Company") }
            if (grade != null) {
                TextButton(onClick = { filtersOpen.value = true }) { Text("Filters") }
            }
        },
        floatingActionButtonContent = {
            if (grade != null && state.value.counts != null) {
                FloatingActionButton(onClick = { navigator.root() }) {
                    Icon(Icons.Filled.Home, contentDescription = null)
                }
            }
        },
    ) {
        CompanyReviewsContent(grade, pickerOpen, vm, state.value, wide, dialogs, coroutineScope, snackbarHostState)
    }
    // The picker is closed before selectCompany runs, so choosing a company always dismisses it.
    if (pickerOpen.value) {
        CompanyPicker(
            onDismiss = { pickerOpen.value = false },
            onSelect = { item ->
                pickerOpen.value = false
                vm.selectCompany(item)
            },
        )
    }
    // The sheet starts from the current filter in the state, and applying it closes the sheet
    // first.
    if (filtersOpen.value) {
        FiltersSheet(
            state.value.filter,
            onDismiss = { filtersOpen.value = false },
            onApply = { filter ->
                filtersOpen.value = false
                vm.applyFilter(filter)
            },
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TermHeader(data: TermPageData, grade: Pair<String?, String>?, onOpenWebsite: (String) -> Unit) {
    Column {
        val raw = data.raw
        val industry = JsonUtils.string("industry", raw)
        // A known org type uses its label from ReviewLabels.orgTypes, and an unknown one is
        // humanized.
        val orgType = JsonUtils.string("org_type", raw)?.let { ReviewLabels.orgTypes[it] ?: JsonUtils.humanize(it) }
        // City and country are joined as "city, country"; if both are missing, the blank result
        // becomes null.
        val location = listOfNotNull(JsonUtils.string("hq_city", raw), JsonUtils.string("hq_country", raw))
            .joinToString(", ")
            .ifBlank { null }
        val size = JsonUtils.string("size_band", raw)?.let { "$it people" }
        // Numbers arrive as doubles and are truncated for display, e.g. 1998.0 gives "Since 1998"
        // and 12.0 gives "Valid 12 months".
        val founded = JsonUtils.number("founded_year", raw)?.let { "Since ${it.toInt()}" }
        val board = JsonUtils.string("board_or_affiliation", raw)
        val accreditation = JsonUtils.string("accreditation", raw)
        val issuer = JsonUtils.string("issuer", raw)?.let { "By $it" }
        val validity = JsonUtils.number("validity_months", raw)?.let { "Valid ${it.toInt()} months" }
        val seniority = JsonUtils.string("seniority", raw)
        val facts = listOfNotNull(
            industry, orgType, location, size, founded, board, accreditation, issuer, validity,
            seniority?.let { JsonUtils.humanize(it) },
        )
        val head = data.head
        val kind = head.kind
        // " · Verified" is added only for an explicit true; false or a missing flag adds nothing.
        val kindLabel = kind.label + if (JsonUtils.bool("verified", raw) == true) " · Verified" else ""
        // Without a summary the facts stand in for it
        val summary = JsonUtils.string("summary", raw) ?: facts.joinToString(" · ")
        // The body is capped at 400 characters, whether it holds the summary or the joined facts.
        HeaderCard(
            title = head.name,
            subtitle = kindLabel,
            body = summary.take(400),
            icon = when (kind.ordinal) {
                // The icon is chosen by enum position, so reordering the kinds changes the icons.
                // Position 3 and anything past 4 get the Role icon.
                0 -> AppIcons.Company
                1 -> AppIcons.Institution
                2 -> AppIcons.Skill
                4 -> AppIcons.Certification
                else -> AppIcons.Role
            },
            accent = Accent.Info,
        )
        // The fact pills appear only beside a real summary; without one the facts are already the
        // body and would be repeated.
        if (JsonUtils.string("summary", raw) != null && facts.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                facts.forEach { Pill(it, Accent.Neutral) }
            }
        }
        val website = JsonUtils.string("website", raw)
        // The row appears if there is a grade or a website. A null grade letter shows "—", and the
        // grade name uses its ReviewLabels.grades label when one exists, otherwise the raw value.
        if (grade != null || website != null) {
            Row(
                Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (grade != null) {
                    val letter = grade.first
                    Pill(
                        "OC-Grade ${letter ?: "—"} · ${ReviewLabels.grades[grade.second] ?: grade.second}",
                        gradeFromLetter(letter),
                    )
                }
                if (website != null) {
                    AssistChip(
                        onClick = { onOpenWebsite(website) },
                        label = { Text("Website") },
                        modifier = Modifier.height(48.dp),
                        leadingIcon = { Icon(Icons.Filled.Language, contentDescription = null) },
                    )
                }
            }
        }
    }
}

@Composable
fun TermScreen(navigator: Navigator, slug: String) {
    // Each slug has its own key, so every term page keeps a separate view model.
    val key = "term:$slug"
    val container = LocalAppContainer.current
    val vm: TermViewModel = viewModel(key = key) { TermViewModel(container, slug) }
    val page = vm.page.collectAsState()
    val reviews = vm.reviews.collectAsState()
    val myReview = vm.myReview.collectAsState()
    val wide = isWideLayout()
    val snackbarHostState = LocalSnackbarHostState.current
    val coroutineScope = rememberCoroutineScope()
    val writing = rememberSaveable { mutableStateOf(false) }
    val suggesting = rememberSaveable { mutableStateOf(false) }
    val data = page.value.data
    // Until the page data arrives, the title reads "Loading…", and the Home action and write
    // button stay hidden.
    val title = data?.head?.name ?: "Loading…"
    ScreenSectionLambda(
        title = title,
        onBack = navigator::back,
        actions = {
            if (data != null) {
                IconButton(onClick = { navigator.root() }) {
                    Icon(Icons.Filled.Home, contentDescription = "Home")
                }
            }
        },
        floatingActionButtonContent = {
            if (data != null) {
                FloatingActionButton(onClick = { writing.value = true }) {
                    // The button says "Edit review" when the user already has a review for this
                    // term.
                    Text(if (myReview.value != null) "Edit review" else "Write a review")
                }
            }
        },
    ) {
        TermContent(
            page.value, reviews.value, myReview.value, writing, suggesting, navigator, data, vm,
            coroutineScope, snackbarHostState, wide,
        )
    }
    // Both sheets need loaded page data. Their onDone closes the sheet, then shows the message in
    // a snackbar launched from this screen's scope.
    if (writing.value && data != null) {
        WriteReviewSheet(
            data.head,
            myReview.value,
            onDismiss = { writing.value = false },
            onDone = { message ->
                writing.value = false
                coroutineScope.launch { snackbarHostState.showSnackbar(message) }
            },
        )
    }
    if (suggesting.value && data != null) {
        SuggestEditSheet(
            data.head,
            vm.repository,
            onDismiss = { suggesting.value = false },
            onDone = { message ->
                suggesting.value = false
                coroutineScope.launch { snackbarHostState.showSnackbar(message) }
            },
        )
    }
}

fun reloadMyReviews(
    busy: MutableState<Boolean>,
    msg: MutableState<String?>,
    repo: TermDataSource,
    scope: CoroutineScope,
) {
    // busy is set before the coroutine starts, so the indicator shows at once. msg is then
    // overwritten with the failure's message, or with null on success, which clears an earlier
    // error; a failure with no message also leaves no retry button.
    busy.value = true
    scope.launch {
        msg.value = runCatching { repo.refresh() }.exceptionOrNull()?.message
        busy.value = false
    }
}

/**
 * For example, 5 and "Add yours" give "Shown once 5+ members share it. Add yours to help others."
 */
fun sharedThresholdNote(threshold: Int, action: String): String =
    "Shown once " + threshold + "+ members share it. " + action + " to help others."

/**
 * A null or unrecognised status reads as "Being checked".
 */
fun statusLabel(status: String?): String = when (status) {
    "published" -> "Published"
    "rejected" -> "Not published"
    "hidden" -> "Hidden"
    else -> "Being checked"
}

/**
 * Only the first character counts, e.g. "A+" gives Success and "B-" gives Info. Null or an empty
 * string gives Neutral, and any other first character, including lowercase "a", gives Danger.
 */
fun gradeFromLetter(letter: String?): Accent = when (letter?.firstOrNull()) {
    'A' -> Accent.Success
    'B' -> Accent.Info
    'C' -> Accent.Warning
    null -> Accent.Neutral
    else -> Accent.Danger
}
