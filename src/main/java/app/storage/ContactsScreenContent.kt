/*
 * Composes the contacts screen in one of two layouts, picked by a mode that is fixed when the
 * object is built. An instance is itself a function of a composer and change flags, so it can be
 * passed wherever such content is expected. Mode 0 builds a ContactsCardContent lambda. Mode 1
 * filters the contact records by the search query, orders them with ContactNameComparator and
 * builds a RecordsListContent lambda. In both modes the lambda is rebuilt only when a checked
 * input reports a change or L() returns n_2.a, and it is then passed to T4_2.a with padding and
 * spacing.
 */
package app.storage

import A0.j0_2
import A0.n_2
import A0.s_2
import C7.p_2
import app.ai.ui.Dimens
import app.ai.ui.HapticHelper
import app.ai.ui.addInsets
import app.contacts2.ContactNameComparator
import app.data.LocalRecord
import app.feature.Navigator
import app.records.RecordsListContent
import app.ui3.emptyState
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsRepository
import e0.m0_2
import e0.m_2
import g9.o_2
import p9.c_2
import alumni.ui2.T4_2
import w0.e5_2
import java.util.Locale

/**
 * Content of the contacts screen; [mode] 0 composes the card layout, any other mode
 * the filtered and sorted contact list.
 */
class ContactsScreenContent private constructor(
    val mode                       : Int,
    val theme                      : m0_2,
    val onEvent                    : j0_2<*>,
    val contactsState              : j0_2<List<LocalRecord<ContactRow>>?>,
    val callback                   : HapticHelper,
    val searchQueryState           : j0_2<String>,
    val showAll                    : Boolean,
    val onDismiss                  : j0_2<*>,
    val navigator                  : Navigator,
    val contactsSource             : Any,
    val coroutineScope             : c_2,
    val resources                  : e5_2,
    val onSelectContact            : j0_2<(ContactRow) -> Unit>,
    val onEditContact              : j0_2<(ContactRow) -> Unit>,
    val onOpenLink                 : j0_2<(String) -> Unit>,
    val onCallContact              : j0_2<(ContactRow) -> Unit>,
    val onBack                     : j0_2<() -> Unit>
) : (s_2, Int) -> Unit {

    /**
     * The private primary constructor is reached only through this constructor and the next one,
     * so mode is always 0 or 1. When mode is 0, contactsSource is always a ConfirmTerms, and the
     * mode 0 branch relies on this when it casts.
     */
    constructor(
        theme                      : m0_2,
        onEvent                    : j0_2<*>,
        contactsState              : j0_2<List<LocalRecord<ContactRow>>?>,
        callback                   : HapticHelper,
        searchQueryState           : j0_2<String>,
        showAll                    : Boolean,
        onDismiss                  : j0_2<*>,
        navigator                  : Navigator,
        contactsSource             : ConfirmTerms,
        coroutineScope             : c_2,
        resources                  : e5_2,
        onSelectContact            : j0_2<(ContactRow) -> Unit>,
        onEditContact              : j0_2<(ContactRow) -> Unit>,
        onOpenLink                 : j0_2<(String) -> Unit>,
        onCallContact              : j0_2<(ContactRow) -> Unit>,
        onBack                     : j0_2<() -> Unit>
    ) : this(
        mode = 0,
        theme = theme,
        onEvent = onEvent,
        contactsState = contactsState,
        callback = callback,
        searchQueryState = searchQueryState,
        showAll = showAll,
        onDismiss = onDismiss,
        navigator = navigator,
        contactsSource = contactsSource,
        coroutineScope = coroutineScope,
        resources = resources,
        onSelectContact = onSelectContact,
        onEditContact = onEditContact,
        onOpenLink = onOpenLink,
        onCallContact = onCallContact,
        onBack = onBack
    )

    /**
     * This mode 1 constructor takes a ContactsRepository, which matches the cast in the else
     * branch. Its parameter order differs from the mode 0 constructor, so callers must pass
     * arguments by name or in exactly this order.
     */
    constructor(
        theme                      : m0_2,
        onEvent                    : j0_2<*>,
        showAll                    : Boolean,
        coroutineScope             : c_2,
        resources                  : e5_2,
        navigator                  : Navigator,
        contactsSource             : ContactsRepository,
        callback                   : HapticHelper,
        contactsState              : j0_2<List<LocalRecord<ContactRow>>?>,
        searchQueryState           : j0_2<String>,
        onDismiss                  : j0_2<*>,
        onSelectContact            : j0_2<(ContactRow) -> Unit>,
        onEditContact              : j0_2<(ContactRow) -> Unit>,
        onOpenLink                 : j0_2<(String) -> Unit>,
        onCallContact              : j0_2<(ContactRow) -> Unit>,
        onBack                     : j0_2<() -> Unit>
    ) : this(
        mode = 1,
        theme = theme,
        onEvent = onEvent,
        contactsState = contactsState,
        callback = callback,
        searchQueryState = searchQueryState,
        showAll = showAll,
        onDismiss = onDismiss,
        navigator = navigator,
        contactsSource = contactsSource,
        coroutineScope = coroutineScope,
        resources = resources,
        onSelectContact = onSelectContact,
        onEditContact = onEditContact,
        onOpenLink = onOpenLink,
        onCallContact = onCallContact,
        onBack = onBack
    )

    /**
     * Each branch first checks the skip condition, then takes padding and spacing from Dimens,
     * then builds or reuses its content lambda.
     */
    override fun invoke(composer: s_2, `$changed`: Int): Unit {
        when (mode) {
            0 -> {
                // Nothing changed and skipping is allowed
                if ((`$changed` and 3) == 2 && composer.C()) {
                    composer.P()
                    return Unit
                }
                // Mode 0 spaces items with Dimens.cardSpacing and mode 1 with Dimens.listSpacing.
                // Both apply Dimens.contentPadding through addInsets on theme.
                val contentMod = theme.addInsets(Dimens.contentPadding, composer)
                val itemArrangement = m_2.g(Dimens.cardSpacing)
                composer.W(-1909626490)
                // Each input is checked on its own and the results are joined with the
                // non-short-circuit or, so every check runs on every pass. A single true result is
                // enough to rebuild the content.
                val shouldRecreate = composer.g(onEvent) or
                    composer.g(contactsState) or
                    composer.g(callback) or
                    composer.g(searchQueryState) or
                    composer.h(showAll) or
                    composer.g(onDismiss) or
                    composer.i(navigator) or
                    // The mode 0 constructor guarantees that contactsSource is a ConfirmTerms, so
                    // this cast cannot fail for instances built through it.
                    composer.i(contactsSource as ConfirmTerms) or
                    composer.i(coroutineScope) or
                    composer.g(resources)
                var slotValue = composer.L()
                // A new lambda is built when an input changed or when L() returned the sentinel
                // n_2.a. It is passed to composer.g0 right after it is built. Otherwise the value
                // returned by L() is used unchanged.
                if (shouldRecreate || slotValue === n_2.a) {
                    slotValue = ContactsCardContent(
                        onEvent = onEvent,
                        contactsState = contactsState,
                        callback = callback,
                        searchQueryState = searchQueryState,
                        showAll = showAll,
                        onDismiss = onDismiss,
                        navigator = navigator,
                        contactsSource = contactsSource as ConfirmTerms,
                        coroutineScope = coroutineScope,
                        resources = resources,
                        onSelectContact = onSelectContact,
                        onEditContact = onEditContact,
                        onOpenLink = onOpenLink,
                        onCallContact = onCallContact,
                        onBack = onBack
                    )
                    composer.g0(slotValue)
                }
                // L() returns an untyped value, so it is cast to Function1 before T4_2.a receives
                // it as its content argument.
                val content = slotValue as Function1<*, *>
                composer.q(false)
                T4_2.a(null, null, contentMod, false, itemArrangement, null, null, false, content, composer, 24576, 235)
            }
            else -> {
                // Nothing changed and skipping is allowed
                if ((`$changed` and 3) == 2 && composer.C()) {
                    composer.P()
                    return Unit
                }
                // A null list shows emptyState instead of the list. A non-null but empty list
                // still takes the list path and composes an empty filtered result.
                val records = contactsState.value
                if (records == null) {
                    composer.W(-1868146513)
                    emptyState(null, 0, false, composer, 0, 7)
                    composer.q(false)
                } else {
                    composer.W(-2077827770)
                    // The query and each record's search text are both lowercased with
                    // Locale.ROOT, so case never decides a match, whatever the device locale. If
                    // the query is empty, every record passes.
                    val query = o_2.d0(searchQueryState.value as String)
                        .toString()
                        .lowercase(Locale.ROOT)
                    val filtered = ArrayList<LocalRecord<ContactRow>>()
                    for (record in records) {
                        // The search text joins name, organisation and title with single spaces,
                        // and a null part becomes empty. For example, name "Ana", organisation
                        // null and title "CTO" give "ana  cto" with two spaces. A record is kept
                        // when the query is empty or o_2.s returns true for this text and the
                        // query.
                        if (query.length == 0 ||
                            o_2.s(
                                "${record.value.name} ${record.value.organisation.orEmpty()} ${record.value.title.orEmpty()}"
                                    .lowercase(Locale.ROOT),
                                query,
                                false
                            )
                        ) {
                            filtered.add(record)
                        }
                    }
                    // Filtering runs before ordering, so p_2.i0 only orders the records that
                    // matched, using a ContactNameComparator.
                    val sorted = p_2.i0(filtered, ContactNameComparator())
                    val contentMod = theme.addInsets(Dimens.contentPadding, composer)
                    val itemArrangement = m_2.g(Dimens.listSpacing)
                    composer.W(-1868129386)
                    // Both the raw records and the sorted result are checked, so the list content
                    // is rebuilt when either one reports a change.
                    val shouldRecreate = composer.g(onEvent) or
                        composer.i(records) or
                        composer.h(showAll) or
                        composer.i(coroutineScope) or
                        composer.g(resources) or
                        composer.i(sorted) or
                        composer.i(navigator) or
                        // This cast relies on the mode 1 constructor having supplied a
                        // ContactsRepository.
                        composer.i(contactsSource as ContactsRepository) or
                        composer.g(callback)
                    var slotValue = composer.L()
                    if (shouldRecreate || slotValue === n_2.a) {
                        // RecordsListContent receives both the full records and the filtered,
                        // ordered list. It also receives resources as its snackbar state,
                        // coroutineScope as its scope and callback as its haptic helper.
                        slotValue = RecordsListContent(
                            recordsPanel = records,
                            sortedRecords = sorted,
                            onDismiss = onDismiss,
                            onAction = onEvent,
                            onSelectItem = onSelectContact,
                            onEditItem = onEditContact,
                            onOpenLink = onOpenLink,
                            searchQueryState = searchQueryState,
                            showAll = showAll,
                            contactsScope = coroutineScope,
                            contactsSnackbarState = resources,
                            onCallContact = onCallContact,
                            onBack = onBack,
                            contactsNav = navigator,
                            contactsSource = contactsSource as ContactsRepository,
                            contactsHaptic = callback
                        )
                        composer.g0(slotValue)
                    }
                    val content = slotValue as Function1<*, *>
                    // Each q(false) call pairs with a W call. This one follows the W before the
                    // recreate check. The one after T4_2.a pairs with the W at the start of the
                    // non-null branch, so each branch has as many W calls as q(false) calls.
                    composer.q(false)
                    T4_2.a(null, null, contentMod, false, itemArrangement, null, null, false, content, composer, 24576, 235)
                    composer.q(false)
                }
            }
        }

        // Both modes end here with Unit, while the early skips return Unit before reaching this
        // line.
        return Unit
    }
}
