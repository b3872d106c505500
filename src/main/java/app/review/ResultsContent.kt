/*
 * Builds the term page's lazy list by adding items in a fixed order: optional banner, header,
 * optional overview, optional error card, kind-specific details, optional updates, and always,
 * last, the page-confirmation section. Whether each optional item appears depends on state values
 * read while this builder runs.
 */
package app.review

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.menu.PageActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

class ResultsContent(
    private val repository: SnackbarHostState,
    private val bannerState: MutableState<TermsResponse>,
    private val filterState: MutableState<RateUnit?>,
    private val errorState: MutableState<LoadError?>,
    private val loadingState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val state: TermPageData,
    private val filters: ReviewsViewModel,
    private val viewModel: CoroutineScope,
    private val callbacks: PageActions,
    private val hideEmptyState: Boolean,
) : LazyListScope.() -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The banner needs both its notice flag set and hideEmptyState false; either condition
        // failing leaves it out.
        if (bannerState.value.showNotice && !hideEmptyState) {
            listScope.item {
                BannerNotice(state = bannerState)
            }
        }

        listScope.item {
            TermHeader(state = state, callbacks = callbacks, filter = filterState)
        }

        if (state.term.kind.hasOverview()) {
            listScope.item {
                TermOverview(state = state, callbacks = callbacks)
            }
        }

        // Added only while the error value is non-null; the card gets both the loading flag and
        // the error state.
        if (errorState.value != null) {
            listScope.item {
                ErrorCard(loading = loadingState, error = errorState)
            }
        }

        val term = state.term
        val payload = state.payload
        val total = state.total
        // Organisation terms get three or four items, person and location terms one each, and any
        // other kind falls back to TermDetails, the only one that also receives the whole page
        // state.
        when (term.kind) {
            TermKind.ORGANISATION -> {
                listScope.item {
                    OrganisationCard(payload = payload, total = total)
                }
                // A safe cast: a missing offers entry, or one that is not a JSON object, gives
                // null and skips the section.
                val offers = payload["offers"] as? JsonObject
                if (offers != null) {
                    listScope.item {
                        Section(
                            title = "What they offer",
                            caption = "what the offer letters in members' records show",
                        ) {
                            TermsCard(items = offers)
                        }
                    }
                }
                // Shown even when the payload carries no interview data.
                val interviews = payload["interviews"] as? JsonObject
                listScope.item {
                    Section(
                        title = "What people were asked",
                        caption = "interview questions reported by Verifed users",
                    ) {
                        TermsCard(items = interviews, total = total, prompt = "more people report asking this")
                    }
                }

                listScope.item {
                    OrganisationDetails(payload = payload, callbacks = callbacks, total = total)
                }
            }

            TermKind.PERSON -> listScope.item {
                PersonDetails(payload = payload, callbacks = callbacks, total = total)
            }

            TermKind.LOCATION -> listScope.item {
                LocationDetails(payload = payload, callbacks = callbacks, total = total)
            }

            else -> listScope.item {
                TermDetails(payload = payload, state = state, callbacks = callbacks, total = total)
            }
        }
        if (state.updates.isNotEmpty()) {
            listScope.item {
                Section(title = "Page updates") {
                    PageUpdates(state = state, callbacks = callbacks)
                }
            }
        }

        // Always the last item. Arguments bind by position: viewModel fills the section's
        // repository scope, repository its snackbar slot expandedState, expandedState its
        // selectedState set by Suggest a fix, and selectedState its loadingState that disables
        // Confirm; kind 1 makes it wrap the prompt in a panel.
        listScope.item(
            content = ResultsSectionContent(
                state,
                filters,
                viewModel,
                repository,
                expandedState,
                selectedState,
                1,
            ),
        )
    }
}
