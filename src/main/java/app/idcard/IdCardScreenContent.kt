/*
 * Each of the two screens here picks one of three states from a nullable payload plus a LoadState:
 * an error with a retry, a loading indicator, or a LazyColumn filled by an item builder. Data
 * wins: once a payload is present the list shows even if load still carries an error, and the
 * builders receive load to handle it themselves. Retry never fetches anything. It increments the
 * caller's reload counter, and the caller must react to that.
 */
package app.idcard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import app.data.LoadState
import app.menu.NavController
import app.referrals.ReferralActions
import app.referrals.Referrals
import app.referrals.referralItems
import app.session.AppSession
import app.state.AppState
import app.ui.components.ErrorState
import app.ui.components.LoadingErrorRetry
import app.ui.components.LoadingState
import app.ui.icons.AppIcons
import app.actions2.ItemListStyle
import app.ui.layout.ScreenLayout
import app.ui.layout.unionBounds

/**
 * The ID card page: an error with retry, a loading state, or the loaded card's list.
 */
@Composable
internal fun IdCardScreenContent(
    data: IdCardScreenData?, load: LoadState, padding: PaddingValues, navController: NavController,
    expanded: Boolean, appSession: AppSession, repo: IdCardRepository, layout: ScreenLayout, appState: AppState,
    snackbarHost: SnackbarHostState?, context: Context, reload: MutableIntState, confirmLost: MutableState<Boolean>,
    showQr: MutableState<Boolean>,
) {
    // load.error only chooses between the error and loading states while there is no data. An
    // error never replaces data already shown.
    if (data == null) {
        // Read once into a local so the null check and the use below see the same value and smart
        // cast to non-null.
        val error = load.error
        if (error != null) {
            ErrorState(
                icon = AppIcons.LoadError, title = "Couldn't load your ID", message = error.message,
                action_label = "Try again", modifier = Modifier.padding(padding),
                on_action = { reload.intValue++ },
            )
        } else {
            // Reached whenever there is neither data nor an error, including before the first load
            // completes.
            LoadingState(Modifier.padding(padding))
        }
    } else {
        val card = data.card
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = unionBounds(padding, ItemListStyle.SCREEN_PADDING),
            verticalArrangement = Arrangement.spacedBy(ItemListStyle.ITEM_SPACING),
        ) {
            // All ID card rows come from idCardItems. The confirmLost and showQr flags and the
            // reload counter are passed on unchanged, together with the card pulled out of data.
            idCardItems(
                load, card, data, navController, expanded, appSession, repo, layout, appState, snackbarHost,
                confirmLost, reload, context, showQr,
            )
        }
    }
}

/**
 * The referrals page: the share link and text follow the chosen audience
 * ("org" shares the organisation link).
 */
@Composable
internal fun ReferralsContent(
    referrals: Referrals?, load: LoadState, padding: PaddingValues, mode: MutableState<String>, layout: ScreenLayout,
    context: Context, clipboard: ClipboardManager, appSession: AppSession, snackbarHost: SnackbarHostState?,
    actions: ReferralActions, expanded: Boolean, appState: AppState, reload: MutableIntState,
    navController: NavController,
) {
    // Same order as the ID card page: the error only when there is no data, then loading, then the
    // content.
    when {
        referrals == null && load.error != null ->
            Box(Modifier.padding(padding), contentAlignment = Alignment.Center) {
                // As on the ID card page, retry only bumps the reload counter.
                LoadingErrorRetry(error = load.error!!, on_retry = { reload.intValue++ })
            }

        referrals == null -> Box(Modifier.padding(padding), contentAlignment = Alignment.Center) { LoadingState() }

        else -> {
            // Only the exact value "org" picks the organisation link and message. Any other mode
            // value falls to the personal ones.
            val org = mode.value == "org"
            val link = if (org) referrals.orgLink else referrals.link
            // The org message embeds orgLink directly. The personal one appends
            // rewards.signupCredits and then link, so with signupCredits 50 it ends "start with 50
            // free AI credits: " followed by the link.
            val shareText = if (org) {
                "I keep my career records on Worklore: a lifelong vault, verified certificates and an ID employers can check. Organisations that register through my link get set up faster: ${referrals.orgLink}"
            } else {
                "I keep my whole career on Worklore: a lifelong vault, verified certificates, an AI coach and hiring that starts from real records. Join with my link and start with " +
                    referrals.rewards.signupCredits + " free AI credits: " + referrals.link
            }
            LazyColumn(
                contentPadding = unionBounds(padding, ItemListStyle.SCREEN_PADDING),
                verticalArrangement = Arrangement.spacedBy(ItemListStyle.ITEM_SPACING),
            ) {
                // The derived org flag, link and shareText are passed along with mode itself and
                // the reload counter.
                referralItems(
                    load, referrals, org, layout, mode, link, context, shareText, clipboard, appSession,
                    snackbarHost, actions, expanded, appState, reload, navController,
                )
            }
        }
    }
}
