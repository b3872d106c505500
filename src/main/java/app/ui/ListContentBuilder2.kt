/*
 * Builds the bodies of several lazy lists as LazyListScope lambdas, plus one image-picked callback
 * for the profile editor. Each builder only captures its arguments and returns a lambda. Nothing
 * is emitted until a lazy list host runs that lambda, and items then appear in the order the
 * lambda calls item and items. State arrives as MutableState values owned by the caller, and the
 * values read inside each lambda decide which items exist whenever the list is rebuilt.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.data.load.LoadState
import app.editor.EditorActions
import app.editor.EditorFooter
import app.editor.EditorForm
import app.editor.EditorIntro
import app.editor.NoticeCard
import app.feature.Navigator
import app.jobs.FilterPanel
import app.jobs.JobFilters
import app.jobs.JobsFeed
import app.jobs.JobsHeading
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import app.jobs.ListingsError
import app.jobs.ListingsLoading
import app.jobs.LoadMoreFooter
import app.jobs.NoListings
import app.jobs.SavedError
import app.jobs.SavedLoading
import app.lists.ListHeader
import app.media.PickedImage
import app.photo.PhotoUploader
import app.photo.uploadPhoto
import app.profile.ProfileDraft
import app.repo.Repository
import app.search.SearchHeader
import app.session.ListingCard
import app.session.SessionEvents
import app.session.SessionManager
import app.share.ShareOptionRow
import app.tags.TagActions
import app.tags.TagChip
import com.fenlelix.onecareer.feature.jobs.common.NoSavedJobs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Holds no state of its own; each function works only from its parameters.
 */
internal object ListContentBuilder2 {

    /**
     * Emits a header, a toolbar, an empty-state row when there are no entries, the visible entry
     * rows and a show-more item, in that order. The header is given matches while the rows come
     * from entries, so the two lists can differ. With 25 entries and visibleCount at 10, rows are
     * emitted for the first 10 entries. visibleCount must not be negative, since take rejects
     * negative counts. Entry ids must be unique, because lazy lists reject duplicate keys.
     */
    fun entryList(
        visibleCount: MutableState<Int>,
        actions: EntryActions,
        selection: EntrySelection,
        filter: EntryFilter,
        navigator: Navigator,
        query: String,
        entries: ArrayList<EntryItem>,
        matches: ArrayList<EntryItem>,
        editable: Boolean,
    ): LazyListScope.() -> Unit = {
        item { EntriesHeader(matches, query, filter) }
        item { EntriesToolbar(entries, matches, editable, query, filter, selection) }
        if (entries.isEmpty()) {
            // This row is added alongside the later items, not in place of them; with no entries,
            // take yields no rows but the show-more item is still added.
            item { EntriesEmptyState() }
        }
        // Only the first `visibleCount` entries are shown; the last item lets the user reveal more.
        items(entries.take(visibleCount.value), key = { it.id }) { entry ->
            EntryRow(entry, selection, actions, editable, filter, navigator)
        }
        item { ShowMoreItem(entries, visibleCount) }
    }

    /**
     * Emits one chip per distinct first component of the triples. distinctBy keeps the first
     * triple for each key, so tags keyed "a", "b", "a" give two chips and the second "a" is
     * dropped. This also keeps the item keys unique, which lazy lists require.
     */
    fun tagRow(
        tags: ArrayList<Triple<String, Any?, Any?>>,
        ownerId: String,
        editable: Boolean,
        scope: CoroutineScope,
        snackbar: SnackbarHostState,
        actions: TagActions,
        profile: JsonObject?,
        repository: Repository,
        selected: MutableState<String?>,
    ): LazyListScope.() -> Unit = {
        val unique = tags.distinctBy { it.first }
        items(unique, key = { it.first }) { tag ->
            TagChip(tag, ownerId, editable, scope, snackbar, actions, profile, repository, selected)
        }
    }

    /**
     * Returns the callback for a picked image. It closes the picker first on both paths, so the
     * picker is dismissed before any upload starts.
     */
    fun onImagePicked(
        isNew: Boolean,
        showPicker: MutableState<Boolean>,
        pendingBytes: MutableState<ByteArray?>,
        scope: CoroutineScope,
        uploader: PhotoUploader,
        profile: JsonObject?,
        repository: Repository,
        events: SessionEvents,
        snackbar: SnackbarHostState,
    ): (PickedImage) -> Unit = { img ->
        showPicker.value = false
        // A record that doesn't exist yet keeps the image locally; otherwise it is uploaded right away.
        if (isNew) {
            // The bytes wait in caller-owned state; nothing in this function uploads them later.
            pendingBytes.value = img.bytes
        } else {
            // Launched on the given scope so the callback returns at once; the outcome is handled
            // inside uploadPhoto, which also receives the snackbar and scope.
            scope.launch {
                // isNew is always false on this branch.
                uploadPhoto(uploader, profile, img.bytes, repository, isNew, events, scope, snackbar)
            }
        }
    }

    /**
     * Emits an optional notice, the intro, then either the form or a preview toggle, and a footer
     * for existing records.
     */
    fun editorList(
        draft: ProfileDraft,
        profile: JsonObject?,
        isNew: Boolean,
        formHidden: MutableState<Boolean>,
        scope: CoroutineScope,
        snackbar: SnackbarHostState,
        actions: EditorActions,
        previewOpen: MutableState<Boolean>,
        saving: MutableState<Boolean>,
    ): LazyListScope.() -> Unit = {
        if (draft.hasNotice) {
            item { NoticeCard(draft) }
        }
        item { EditorIntro() }
        if (profile != null && !formHidden.value) {
            // The form needs a loaded profile. formHidden is passed to it, so the form can hide
            // itself and the branch below then takes over.
            item { EditorForm(profile, isNew, scope, snackbar, actions, previewOpen, formHidden, saving) }
        } else if (draft.current != null || draft.previous != null) {
            // Reached when there is no profile or the form is hidden; if the draft has neither a
            // current nor a previous value, neither the form nor a toggle is shown.
            item { PreviewToggle(isNew, previewOpen) }
        }
        if (!isNew) {
            item { EditorFooter() }
        }
    }

    /**
     * Emits an optional title header, then one row per option keyed by its id; onPick is handed to
     * each row unchanged.
     */
    fun optionList(
        showHeader: Boolean,
        options: ArrayList<ShareOption>,
        title: String,
        ownerName: String,
        navigator: Navigator,
        scope: CoroutineScope,
        context: Context,
        session: SessionManager,
        onPick: (ShareOption) -> Unit,
    ): LazyListScope.() -> Unit = {
        if (showHeader) {
            item { ListHeader(title) }
        }
        items(options, key = { it.id }) { option ->
            ShareOptionRow(option, ownerName, navigator, scope, context, session, onPick)
        }
    }

    /**
     * Two tabs share one loadState: the tab value "browse" shows search, filters and listings, and
     * any other value shows saved jobs. Both branches switch on the same three LoadState cases, so
     * Loading or Failed replaces the whole result area with a single item.
     */
    fun jobsList(
        tab: MutableState<String>,
        loadState: MutableState<LoadState<JobsFeed>>,
        query: MutableState<String>,
        viewModel: JobsViewModel,
        filters: JobFilters,
        filtersExpanded: MutableState<Boolean>,
        signedIn: Boolean,
        navigator: Navigator,
        session: SessionManager,
    ): LazyListScope.() -> Unit = {
        item { JobsHeading() }
        item { JobsTabs(tab, loadState) }
        if (tab.value == "browse") {
            item { SearchHeader(viewModel, filters, query) }
            item { SearchBar(filtersExpanded, filters, query, viewModel, signedIn) }
            // The panel exists only while expanded; collapsing removes the item from the list.
            if (filtersExpanded.value) {
                item { FilterPanel(filters, viewModel) }
            }
            when (val value = loadState.value) {
                is LoadState.Loading -> item { ListingsLoading() }
                is LoadState.Failed -> item { ListingsError(value, viewModel) }
                is LoadState.Loaded -> {
                    // The empty notice comes before the items call, which then emits nothing for
                    // an empty list.
                    if (value.data.listings.isEmpty()) {
                        item { NoListings() }
                    }
                    items(value.data.listings, key = { it.id }) { listing ->
                        ListingCard(listing, navigator)
                    }
                    // Added after every loaded result, even an empty one, and it receives the
                    // loaded state itself.
                    item { LoadMoreFooter(viewModel, value) }
                }
            }
        } else {
            // The saved tab has no load-more footer; every saved job in the loaded feed is listed.
            when (val value = loadState.value) {
                is LoadState.Loading -> item { SavedLoading() }
                is LoadState.Failed -> item { SavedError(value, viewModel) }
                is LoadState.Loaded -> {
                    if (value.data.saved.isEmpty()) {
                        item { NoSavedJobs(tab) }
                    }
                    items(value.data.saved, key = { it.id }) { job ->
                        SavedJobRow(job, session, navigator)
                    }
                }
            }
        }
    }
}
