/*
 * Builds the Compose screens and rows for browsing a directory of companies, institutions and
 * skills, viewing grades, reading and filtering company reviews, opening a term's page, and
 * listing the user's own reviews. Each screen gets its ViewModel from `viewModel()` under a string
 * key, creating it from `LocalAppContainer`. It collects that ViewModel's state and passes the
 * state to an `AppScreen` plus a content composable. Bottom sheets are shown while a boolean state
 * flag is true, and their callbacks clear the flag. The plain functions at the end supply the
 * loading refresh, label text and grade tone used by these screens.
 */
package app.assess.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import app.data.DbRow
import app.di.LocalAppContainer
import app.menu.NavController
import app.review.DirItem
import app.review.DirectoryViewModel
import app.review.GradesViewModel
import app.review.Review
import app.review.ReviewFilter
import app.review.ReviewLabels
import app.review.ReviewRepository
import app.review.ReviewsViewModel
import app.review.TermKind
import app.review.TermPageData
import app.review.TermViewModel
import app.ui.lists.AppCard
import app.ui.lists.AppSheet
import app.ui.lists.HeaderCard
import app.ui.lists.ListRow
import app.ui.lists.Pill
import app.ui.lists.rememberUrlOpener
import app.ui.scaffold.AppScreen
import app.ui.scaffold.LocalSnackbar
import app.ui.semantics.Formatters
import app.ui.semantics.JsonHelper
import app.ui.semantics.StarRating
import app.ui.semantics.isWideScreen
import app.ui.theme.Tone
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import res.vector.AppIcons
import res.vector.VerifiedBadge

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagChips(nav: NavController, tags: ArrayList<String>) {
    // Tags wrap onto new lines with 8dp between chips, one `TagChip` per entry in list order, each
    // given the same `nav`.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        tags.forEach { TagChip(it, nav) }
    }
}

@Composable
fun CompanyPickerSheet(onDismiss: () -> Unit, onPick: (DirItem) -> Unit) {
    val container = LocalAppContainer.current
    // Because the key is fixed, each opening of the picker within the same ViewModel store reuses
    // one `DirectoryViewModel`, built without a kind or query, so its state carries over between
    // openings.
    val vm: DirectoryViewModel = viewModel(key = "dir:picker") { DirectoryViewModel(container) }
    val state = vm.state.collectAsState()
    AppSheet("Choose a company", onDismiss, false) {
        CompanyPicker(vm, state, onPick)
    }
}

@Composable
fun DirItemRow(item: DirItem, onClick: () -> Unit) {
    // The label falls back to the humanized `type`; if both are null, only `place` can reach the
    // subtitle.
    val label = item.label ?: item.type?.let { JsonHelper.humanize(it) }
    val joined = listOfNotNull(label, item.place).joinToString(" \u00b7 ")
    // Joining an empty list gives a blank string, so a row with no label, type or place gets no
    // subtitle at all rather than an empty one. With a label and a place, the subtitle reads
    // "label · place".
    val subtitle = if (joined.isBlank()) null else joined
    val kind = item.kind
    val rating = item.rating
    // Rated kinds show their score; unrated kinds show how many reviews they have, if any.
    val trailing: (@Composable () -> Unit)? = if (kind.hasRating() && rating != null) {
        { DirItemRating(item) }
    } else if (!kind.hasRating() && item.reviewCount > 0) {
        { DirItemCount(item) }
    } else {
        null
    }
    val leading: @Composable () -> Unit = { DirItemIcon(item) }
    // Locale.US keeps a dot as the decimal mark whatever the device locale, so a rating of 3.86
    // becomes "rated 3.9".
    val ratingText = if (rating != null) String.format(Locale.US, "rated %.1f", rating.toDouble()) else null
    val verifiedText = if (item.verified) "verified" else null
    // The description strings together the name, subtitle, rating text and "verified" with commas,
    // skipping any that are null.
    ListRow(
        title = item.name,
        subtitle = subtitle,
        leading = leading,
        trailing = trailing,
        chevron = true,
        description = listOfNotNull(item.name, subtitle, ratingText, verifiedText).joinToString(", "),
        onClick = onClick,
    )
}

@Composable
fun DirectoryScreen(nav: NavController, kinds: List<TermKind>, kind: TermKind?, query: String?) {
    // `kinds` must be non-empty, since `first()` throws on an empty list. The key depends only on
    // the first kind, and `kind` and `query` are read only when the ViewModel is first created, so
    // a later call with the same first kind reuses the old ViewModel even if they differ.
    val key = "dir:" + kinds.first().key
    val container = LocalAppContainer.current
    val vm: DirectoryViewModel = viewModel(key = key) { DirectoryViewModel(container, kind, query) }
    val state = vm.state.collectAsState()
    val wide = isWideScreen()
    // Ordinal 0 gives "Companies", 1 gives "Institutions", and any later ordinal gives the skills
    // title.
    val title = when (kinds.first().ordinal) {
        0 -> "Companies"
        1 -> "Institutions"
        else -> "Skills & roles"
    }
    AppScreen(
        title = title,
        onBack = nav::back,
        actions = { KindSwitcher(kinds, nav) },
    ) {
        DirectoryContent(state, vm, kind, title, kinds, nav, wide)
    }
}

@Composable
fun GradesScreen(nav: NavController, slug: String?) {
    val container = LocalAppContainer.current
    // The key includes slug, so a later call with a different slug gets its own ViewModel;
    // a null slug shares the key "grades:".
    val vm: GradesViewModel = viewModel(key = "grades:" + (slug ?: "")) { GradesViewModel(container, slug) }
    val state = vm.state.collectAsState()
    val wide = isWideScreen()
    // Once the state holds an industry, the title switches to "Top in" followed by it.
    val title = if (state.value.industry != null) "Top in " + state.value.industry else "Company grades"
    AppScreen(
        title = title,
        onBack = nav::back,
    ) {
        GradesContent(state, vm, nav, wide)
    }
}

@Composable
fun MyReviewRow(review: DbRow<JsonObject>, onOpen: (String, TermKind) -> Unit) {
    // The term's details come from the nested `taxonomy_terms` object inside the stored row's
    // data.
    val terms = JsonHelper.obj("taxonomy_terms", review.data)
    // The title falls back from the term's `name` to the row's own `term_name`, then to "Review".
    val title = JsonHelper.string("name", terms)
        ?: JsonHelper.string("term_name", review.data)
        ?: "Review"
    val kind = TermKind.fromKey(JsonHelper.string("kind", terms))
    // A relation missing from `ReviewLabels.relations`, or a null date, drops out of the joined
    // meta line instead of leaving a stray separator.
    val meta = listOfNotNull(
        ReviewLabels.relations[JsonHelper.string("relation", review.data)],
        Formatters.date(JsonHelper.string("created_at", review.data)),
    ).joinToString(" \u00b7 ")
    val leading: @Composable () -> Unit = { MyReviewIcon(review) }
    val trailing: @Composable () -> Unit = { MyReviewStatus(review) }
    val hasSlug = JsonHelper.string("slug", terms) != null
    val slug = JsonHelper.string("slug", terms)
    // Only rows whose term has a slug are clickable and show a chevron. The click passes that slug
    // and the term's kind to `onOpen`.
    val onClick: (() -> Unit)? = if (slug == null) null else { { onOpen(slug, kind) } }
    ListRow(
        title = title,
        subtitle = meta,
        leading = leading,
        trailing = trailing,
        chevron = hasSlug,
        onClick = onClick,
    )
}

@Composable
fun MyReviewsScreen(nav: NavController) {
    val container = LocalAppContainer.current
    // `remember` keeps one repository for as long as this screen stays in composition.
    val repository = remember { ReviewRepository(container) }
    // Rows of `term_reviews` are watched from the store, and the state is null until the flow
    // first emits.
    val reviews = repository.container.store()
        .watch("term_reviews", JsonObject.serializer())
        .collectAsState(initial = null)
    val loading = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<Any?>(null) }
    val scope = rememberCoroutineScope()
    // The `Unit` key makes the refresh run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { refresh(scope, loading, repository, result) }
    AppScreen(
        title = "My reviews",
        onBack = nav::back,
        fab = { WriteReviewButton(nav) },
    ) {
        MyReviewsContent(scope, repository, loading, result, nav, reviews)
    }
}

@Composable
fun ReviewCard(review: Review, preview: Boolean = false) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Stars are drawn at 14dp without the numeric value beside them.
        StarRating(review.rating.toDouble(), size = 14.dp, showValue = false)
        Spacer(Modifier.width(8.dp))
        // Relation label, role and period share one line. Its weight takes the leftover width, so
        // the verified badge stays at the row's end.
        Text(
            listOfNotNull(ReviewLabels.relations[review.relation], review.role, review.period)
                .joinToString(" \u00b7 "),
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        if (review.verified) {
            Icon(
                VerifiedBadge,
                "Verified from their records",
                Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
    // Previews clip pros and cons to three lines and leave out advice and the reply.
    val maxLines = if (preview) 3 else Int.MAX_VALUE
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
    if (!preview) {
        review.advice?.let {
            Text(
                "Advice: $it",
                Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    if (!preview && review.reply != null) {
        AppCard(
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
            padding = 12.dp,
        ) {
            ReviewReply(review)
        }
    }
}

@Composable
fun FiltersSheet(filter: ReviewFilter, onDismiss: () -> Unit, onApply: (ReviewFilter) -> Unit) {
    // `remember` has no key, so the draft is seeded from `filter` only when the sheet first
    // appears. Edits stay local until `onApply` hands them back.
    val draft = remember { mutableStateOf(filter) }
    AppSheet("Filters", onDismiss, false) {
        FilterOptions(onApply, draft)
    }
}

@Composable
fun TermSummaryCard(page: TermPageData, onClick: () -> Unit) {
    // The card is clickable only when the term has at least one review, though `TermSummary` still
    // receives the callback.
    AppCard(onClick = if (page.reviewCount > 0) onClick else null) {
        TermSummary(page, onClick)
    }
}

@Composable
fun CompanyReviewsScreen(nav: NavController, slug: String?) {
    // A null slug shares the key "reviews:". After that, changing company goes through
    // `vm.selectCompany` on the same ViewModel rather than a new key.
    val key = "reviews:" + (slug ?: "")
    val container = LocalAppContainer.current
    val vm: ReviewsViewModel = viewModel(key = key) { ReviewsViewModel(container, slug) }
    val state = vm.state.collectAsState()
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    val opener = rememberUrlOpener()
    val wide = isWideScreen()
    // Without a company to show, the picker opens right away.
    val showPicker = rememberSaveable { mutableStateOf(slug == null) }
    val showFilters = rememberSaveable { mutableStateOf(false) }
    val grade = state.value.grade
    val title = grade?.second ?: "Company reviews"
    val counts = state.value.counts
    // For example, 12 shown out of 40 gives "12 of 40 reviews". With no counts, there is no
    // subtitle.
    val subtitle = if (counts != null) "${counts.shown} of ${counts.total} reviews" else null
    AppScreen(
        title = title,
        onBack = nav::back,
        subtitle = subtitle,
        actions = { ReviewsActions(showPicker, grade, showFilters, state) },
        fab = { ReviewsFab(grade, nav, state) },
    ) {
        ReviewsContent(grade, showPicker, vm, state, wide, opener, scope, snackbar)
    }
    // Picking passes the item to the ViewModel before closing the sheet. Dismissing only hides the
    // sheet and leaves the current company unchanged.
    if (showPicker.value) {
        CompanyPickerSheet(
            onDismiss = { showPicker.value = false },
            onPick = {
                vm.selectCompany(it)
                showPicker.value = false
            },
        )
    }
    // The sheet is seeded with the filter currently in state. Since it leaves composition when
    // closed, the next opening starts again from that state.
    if (showFilters.value) {
        FiltersSheet(
            state.value.filter,
            onDismiss = { showFilters.value = false },
            onApply = {
                vm.applyFilter(it)
                showFilters.value = false
            },
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TermHeader(page: TermPageData, grade: Pair<String?, String?>?, onOpenUrl: (String) -> Unit) {
    // Each optional fact is read from the term's `props`, and any that is absent simply drops out
    // of `facts`.
    Column {
        val props = page.props
        val industry = JsonHelper.string("industry", props)
        val orgTypeKey = JsonHelper.string("org_type", props)
        val orgType = if (orgTypeKey != null) {
            // A known org type uses its label from `ReviewLabels.orgTypes`, and an unknown key is
            // humanized instead.
            ReviewLabels.orgTypes[orgTypeKey] ?: JsonHelper.humanize(orgTypeKey)
        } else {
            null
        }
        val hqJoined = listOfNotNull(
            JsonHelper.string("hq_city", props),
            JsonHelper.string("hq_country", props),
        ).joinToString(", ")
        // City and country are joined with a comma. If only one is present it stands alone, and if
        // neither is present `hq` is null.
        val hq = if (hqJoined.isBlank()) null else hqJoined
        val sizeBand = JsonHelper.string("size_band", props)
        val size = if (sizeBand != null) "$sizeBand people" else null
        val foundedYear = JsonHelper.number("founded_year", props)
        // The year is truncated to an integer, so 1998.0 reads "Since 1998".
        val founded = if (foundedYear != null) "Since ${foundedYear.toInt()}" else null
        val board = JsonHelper.string("board_or_affiliation", props)
        val accreditation = JsonHelper.string("accreditation", props)
        val issuerName = JsonHelper.string("issuer", props)
        val issuer = if (issuerName != null) "By $issuerName" else null
        val validityMonths = JsonHelper.number("validity_months", props)
        val validity = if (validityMonths != null) "Valid ${validityMonths.toInt()} months" else null
        val seniority = JsonHelper.string("seniority", props)
        val facts = listOfNotNull(
            industry, orgType, hq, size, founded, board, accreditation, issuer, validity,
            if (seniority != null) JsonHelper.humanize(seniority) else null,
        )
        val head = page.head
        val kind = head.kind
        // " · Verified" is added only when `verified` is literally true. A false or missing value
        // adds nothing.
        val subtitle = kind.label + if (JsonHelper.bool("verified", props) == true) " \u00b7 Verified" else ""
        val summary = JsonHelper.string("summary", props)
        // Without a summary the facts themselves become the card's body.
        val body = (summary ?: facts.joinToString(" \u00b7 ")).take(400)
        HeaderCard(
            title = head.name,
            subtitle = subtitle,
            body = body,
            icon = when (kind.ordinal) {
                0 -> AppIcons.Company
                1 -> AppIcons.Institution
                2 -> AppIcons.Skill
                4 -> AppIcons.Credential
                else -> AppIcons.Topic
            },
            tone = Tone.Info,
        )
        // Pills appear only when there is a summary, because without one the facts are already
        // shown in the body.
        if (JsonHelper.string("summary", props) != null && facts.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                facts.forEach { Pill(it, Tone.Neutral) }
            }
        }
        val website = JsonHelper.string("website", props)
        if (grade != null || website != null) {
            Row(
                Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (grade != null) {
                    val letter = grade.first
                    // A missing letter shows as an em dash and gets the neutral tone. The scope
                    // label comes from `ReviewLabels.scopes`, falling back to the raw second
                    // value, so ("B", key) reads "OC-Grade B · label" in the Info tone.
                    val letterText = letter ?: "\u2014"
                    val scope = ReviewLabels.scopes[grade.second]
                    Pill("OC-Grade " + letterText + " \u00b7 " + (scope ?: grade.second), gradeTone(letter))
                }
                if (website != null) {
                    // The chip is 48dp tall, and tapping it passes the raw `website` string to
                    // `onOpenUrl`.
                    AssistChip(
                        onClick = { onOpenUrl(website) },
                        label = { Text("Website") },
                        modifier = Modifier.height(48.dp),
                        leadingIcon = { Icon(AppIcons.Website, contentDescription = null) },
                    )
                }
            }
        }
    }
}

@Composable
fun TermScreen(nav: NavController, slug: String) {
    // Each slug gets its own `TermViewModel`, so different terms keep separate page, review and
    // own-review state.
    val key = "term:$slug"
    val container = LocalAppContainer.current
    val vm: TermViewModel = viewModel(key = key) { TermViewModel(container, slug) }
    val page = vm.page.collectAsState()
    val reviews = vm.reviews.collectAsState()
    val myReview = vm.myReview.collectAsState()
    val wide = isWideScreen()
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    val showWrite = rememberSaveable { mutableStateOf(false) }
    val showReport = rememberSaveable { mutableStateOf(false) }
    // Unlike the two sheet flags, `expanded` is only remembered and not saved, so it resets after
    // a configuration change.
    val expanded = remember { mutableStateOf(false) }
    val data: TermPageData? = page.value.data
    // The title reads "Loading…" until page data arrives.
    val title = if (data != null) data.head.name else "Loading\u2026"
    AppScreen(
        title = title,
        onBack = nav::back,
        scrollable = false,
        actions = { TermActions(data, nav) },
        fab = { TermFab(data, showWrite, myReview) },
    ) {
        TermContent(snackbar, page, reviews, myReview, showWrite, showReport, expanded, data, vm, scope, nav, wide)
    }
    // Both sheets also need page data. If the data becomes null while a flag is still true, the
    // sheet hides and comes back when the data returns.
    if (showWrite.value && data != null) {
        WriteReviewSheet(
            data.head,
            myReview.value,
            { showWrite.value = false },
            { message ->
                showWrite.value = false
                // The snackbar is launched in the screen's scope because this callback is not a
                // coroutine.
                scope.launch { snackbar.showSnackbar(message) }
            },
        )
    }
    if (showReport.value && data != null) {
        // The report sheet takes its slug from the ViewModel rather than the screen argument.
        ReportSheet(
            data.head,
            vm.slug,
            { showReport.value = false },
            { message ->
                showReport.value = false
                scope.launch { snackbar.showSnackbar(message) }
            },
        )
    }
}

fun refresh(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    repository: ReviewRepository,
    result: MutableState<Any?>,
) {
    // `loading` is set before the launch, so the very next composition already sees it as true.
    loading.value = true
    scope.launch {
        // The load result is stored untyped in `result`. The coroutine belongs to the caller's
        // scope and stops with it.
        result.value = repository.load()
        loading.value = false
    }
}

fun thresholdNote(count: Int, action: String): String =
    "Shown once " + count + "+ members share it. " + action + " to help others."

/**
 * Any other status, including null, is shown as "Being checked".
 */
fun statusLabel(status: String?): String = when (status) {
    "published" -> "Published"
    "rejected" -> "Not published"
    "hidden" -> "Hidden"
    else -> "Being checked"
}

// Tone by the grade's first letter: no grade is neutral, anything past C is bad.
fun gradeTone(grade: String?): Tone = when (grade?.firstOrNull()) {
    'A' -> Tone.Good
    'B' -> Tone.Info
    'C' -> Tone.Warn
    // An empty string also has no first character, so it is neutral too, like null.
    null -> Tone.Neutral
    else -> Tone.Bad
}
