/*
 * Routes many unrelated UI clicks and state callbacks through one function object. The kind number
 * picks a branch in invoke, and arg and ctx are cast to whatever types that branch expects, so
 * each kind must be paired with matching arguments or the cast throws ClassCastException. Most
 * branches act through a Navigator, a view model or an Android share intent and return Unit. A few
 * return a value instead: a rendered PDF result, a URL path string, a MutableState or a one-entry
 * map. Nothing is kept between calls beyond the three constructor values.
 */
package app.coverletter.ui

import alumni.ui2.LetterPdfRenderer
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.account.status.JsonFieldReader
import app.action.EventListener
import app.ai.ui.HapticHelper
import app.career.JobsOverview
import app.career.NextLink
import app.common.CodeScannerHandler
import app.credits.BillingViewModel
import app.credits.LoadMoreJob
import app.feature.FeatureArea
import app.feature.Navigator
import app.evrevan.JobDetail
import app.http.WebAddress
import app.journey.ui.JourneyViewModel
import app.journey.ui.MonthDetailRoute
import app.journey.ui.SetPrimaryJourney
import app.journey.ui.ValueCallback
import app.journey.ui.Years
import app.resume.ResumeBasics
import app.reviews.DirectoryViewModel
import app.reviews.UiState
import app.ui2.CachedLoader
import app.ui2.Finding
import app.ui2.MentorsViewModel
import app.ui2.ToggleFollowAction
import app.ui3.CodeScannerInitializer
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HubRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.TicketRoute
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.grow.GrowStore
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.grow.NewsTopic
import com.fenlelix.onecareer.feature.grow.ReadinessSkill
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.learn.LearnRepository
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.learn.MySkill
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Implements () -> Any? so an instance can be passed wherever a no-argument lambda is wanted;
 * LetterPanel casts it to () -> Unit for kind 0.
 */
public class LetterClickAction(
    public val arg: Any?,
    public val kind: Int,
    public val ctx: Any?,
) : () -> Any? {

    /**
     * Takes the Context first and stores it as ctx, which the share branches 0 and 13 read back as
     * a Context.
     */
    public constructor(context: Context, arg: Any?, kind: Int) : this(arg, kind, context)

    public override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = ctx as Context
            val row = arg as LetterRow
            // The subject reads "Application for Designer" when the role is Designer, and falls
            // back to the row's display title when the role is null; the body is the letter as
            // plain text.
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, row.letter.toPlainText(),).putExtra(Intent.EXTRA_SUBJECT, row.role?.let { "Application for $it" } ?: row.displayTitle,)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context, and
            // runCatching drops any failure, such as no app accepting the intent, so the click
            // then does nothing.
            runCatching { context.startActivity(Intent.createChooser(intent, "Share letter text").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            Unit
        }
        1 -> {
            val row = arg as LetterRow
            // Returns the renderer's result rather than Unit; ctx may be null, in which case no
            // ResumeBasics is passed.
            LetterPdfRenderer.renderLetterPdf(row.letter, row, ctx as ResumeBasics?,)
        }
        2 -> {
            (ctx as MutableState<String?>).value = (arg as MarkWithdrawn).value
            Unit
        }
        3 -> {
            // The number of items already loaded becomes the index handed to LoadMoreJob for the
            // next page.
            val pageIndex = (ctx as List<*>).size
            val viewModel = arg as BillingViewModel
            val state = viewModel.state
            // Loads the next page only when none is loading and more remain
            if (!state.value.loadingMore && state.value.hasMore) {
                // Setting loadingMore before launching closes the guard at once, so a second call
                // made before the coroutine starts cannot launch a duplicate load.
                state.update { it.copy(loadingMore = true, error = null) }
                viewModel.viewModelScope.launch { LoadMoreJob(viewModel, pageIndex).run() }
            }
            Unit
        }
        10 -> {
            (arg as CareerGuardViewModel).acknowledge(ctx as Finding, "acknowledged", null)
            Unit
        }
        11 -> {
            (arg as GrowRolesViewModel).reload()
            (ctx as MentorsViewModel).loader.refresh(true)
            Unit
        }
        14 -> {
            // A term id of 42 gives /dashboard/learn?term=42, while a null id gives plain
            // /dashboard/learn.
            val skillTermId = (ctx as ReadinessSkill).skillTermId
            (arg as Navigator).openLink("/dashboard/learn" + (skillTermId?.let { "?term=$it" } ?: ""))
            Unit
        }
        // Plays haptic 1 before opening the credits purchase page as an in-app web route.
        4 -> {
            (arg as HapticHelper).performHaptic(1)
            (ctx as Navigator).openRoute(WebRoute("/dashboard/credits", "Buy credits"))
            Unit
        }
        5 -> {
            (arg as Navigator).openRoute(TicketRoute((ctx as Event).id))
            Unit
        }
        7 -> {
            (arg as Navigator).openRoute(ctx)
            Unit
        }
        12 -> {
            val slug = (ctx as NewsTopic).slug
            val store = arg as GrowStore
            // The store itself is passed into ToggleFollowAction along with the topic slug, and
            // the action is dispatched with a null first argument.
            store.dispatch(null, ToggleFollowAction(store, slug))
            Unit
        }
        6 -> {
            // Path part of the address: from the first '/' after the host up to any query or fragment
            var path = ""
            // An empty list skips parsing and returns the empty string.
            if (!(arg as ArrayList<*>).isEmpty()) {
                val address = ctx as WebAddress
                val pathStart = address.text.indexOf('/', address.scheme.name.length + 3)
                if (pathStart != -1) {
                    val text = address.text
                    val pathEnd = text.indexOfAny(charArrayOf('?', '#'), pathStart)
                    // That example yields /a/b. An address with no query or fragment keeps
                    // everything to the end, and one with no slash after the host yields the empty
                    // string.
                    path = if (pathEnd == -1) text.substring(pathStart) else text.substring(pathStart, pathEnd)
                }
            }
            path
        }
        8 -> {
            // The flag written is the negation of the rated value read from the ctx state, and it
            // is then copied into the view model's state.
            val rated = !(ctx as MutableState<UiState>).value.rated
            (arg as DirectoryViewModel).state.update { it.copy(rated = rated) }
            Unit
        }
        // Returns a new MutableState that is true when either arg or ctx is non-null, and false
        // only when both are null.
        9 -> mutableStateOf(arg != null || ctx != null)
        13 -> {
            val item = arg as NewsItem
            val title = item.title
            // Title and source URL go on separate lines in the shared text; the title also serves
            // as the subject and the chooser heading.
            val share = listOf(item.title, item.sourceUrl).joinToString("\n")
            val context = ctx as Context
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, share)
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),)
            Unit
        }
        17 -> {
            // Hub names JOBS, GROW and ME open their fixed tabs, and any other name is wrapped in
            // a HubRoute.
            val hub = (ctx as FeatureArea).name
            (arg as Navigator).openRoute(when (hub)
            {
                "JOBS" -> JobsTab
                "GROW" -> GrowTab
                "ME" -> MeTab
                else -> HubRoute(hub)
            })
            Unit
        }
        // Returns a one-entry map from arg to ctx; either may be null.
        15 -> mapOf(arg to ctx)
        18 -> {
            // Starts the code scanner with a handler built around the navigator and the number 10.
            CodeScannerInitializer.initCodeScanner(ctx as Context, CodeScannerHandler(arg as Navigator, 10),)
            Unit
        }
        19 -> {
            val json = ctx as JsonObject
            // Only a record_type of exactly education picks the education tab; any other value,
            // including a missing one, picks work.
            val tab = if (JsonFieldReader.string("record_type", json) == "education") "education" else "work"
            (arg as Navigator).openRoute(RecordsRoute(tab, JsonFieldReader.string("record_id", json)))
            Unit
        }
        16 -> {
            (arg as Navigator).openLink("/dashboard/hiring/applications/" + (ctx as JobDetail).applicationId)
            Unit
        }
        20 -> {
            (arg as EventListener).onClose()
            (ctx as Navigator).openHome()
            Unit
        }
        21 -> {
            (arg as Navigator).openLink((ctx as JobsOverview).next.link)
            Unit
        }
        22 -> {
            (arg as Navigator).openLink((ctx as NextLink).link)
            Unit
        }
        25 -> {
            (arg as JourneyViewModel).selectFilter(MonthDetailRoute((ctx as Years).todayKey))
            Unit
        }
        26 -> {
            (arg as ValueCallback<Int>).invoke((ctx as String).toInt())
            Unit
        }
        24 -> {
            val id = (ctx as JourneyRow).id
            val viewModel = arg as JourneyViewModel
            // Hands runAction the key primary, the message text and a SetPrimaryJourney job bound
            // to this view model and the row's id.
            viewModel.runAction("primary", "Main goal updated", SetPrimaryJourney(viewModel, id))
            Unit
        }
        23 -> {
            (arg as Navigator).openExternal("/dashboard/journey?journey=${(ctx as JourneyRow).id}&tab=plan")
            Unit
        }
        27 -> {
            val skill = arg as MySkill?
            val termId = skill?.termId
            val route = ctx as LearnRoute
            val routeLevel = route.level
            // The route's level wins when it points at this skill, else the skill's own level
            val level = if (termId == route.term && routeLevel != null) routeLevel else skill?.level ?: 1
            mutableStateOf(level)
        }
        28 -> {
            (arg as LearnRepository).loader.refresh(true)
            (ctx as CachedLoader?)?.refresh(true)
            Unit
        }
        else -> {
            (ctx as MutableState<String?>).value = (arg as MySkill).termId
            Unit
        }
    }
}
