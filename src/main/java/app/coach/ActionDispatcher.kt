/*
 * Bundles many small UI callbacks into one callable object: each instance holds a target, an
 * argument and a case index, and invoke casts both to the types that case expects and runs one
 * action. The actions include navigating, updating a view model's state flow, launching a
 * coroutine job and starting a share chooser. A target or argument of the wrong type for the
 * chosen case fails with a ClassCastException when invoke runs, not at construction. Most cases
 * return Unit; cases 4, 12 and 13 return their own value.
 */
package app.coach

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.assess.ui.letterExportFromChat
import app.campaigns.CoroutineResults
import app.garvenex.GridCellDrawer
import app.dashboard.screens.CreditsLoadJob
import app.dashboard.screens.CreditsViewModel
import app.docrequest.DrFile
import app.feature.ui.FeatureCardRef
import app.feature.ui.FeatureRef
import app.grow.ItemCursor
import app.career.MentorsViewModel
import app.grow.SelectTopicJob
import app.grow.SessionManager
import app.http.RequestData
import app.journey.ui2.JourneyViewModel
import app.journey.ui2.SetPrimaryJourneyJob
import app.me.JsonFields
import app.menu.AppNavigator
import app.menu.NavSection
import app.panels.CoachNav
import app.receivers.ReceiverRegistry
import app.resume.editor.ResumeBasics
import app.review.ReviewUiState
import app.review.ReviewViewModel
import app.screens.ItemActions
import app.screens.NavigationAction
import app.tour.TourController
import app.tour.TourReset
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HubRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.CoachThread
import com.fenlelix.onecareer.feature.coach.OfferLite
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.TicketRoute
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.grow.NewsTopic
import com.fenlelix.onecareer.feature.grow.NewsViewModel
import com.fenlelix.onecareer.feature.grow.ReadinessSkill
import com.fenlelix.onecareer.feature.jobs.common.EntityTypes
import com.fenlelix.onecareer.feature.jobs.common.LinkedRow
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.records.RecordsRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** Shared no-argument action; [caseIndex] selects what is done with [target] and [arg]. */
class ActionDispatcher(private val target: Any?, private val caseIndex: Int, private val arg: Any?) : () -> Any? {
  /**
   * Takes the argument first and only reorders parameters, so ActionDispatcher(x, nav, i) behaves
   * like ActionDispatcher(nav, i, x).
   */
  constructor(arg0: Any?, target: AppNavigator, caseIndex: Int) : this(target, caseIndex, arg0)

  override fun invoke(): Any? {
    // Case 13 returns this value, so it stays the empty string when the list is empty or no slash
    // follows the host.
    var result: Any? = ""
    // Returned by every case that does not return its own value, so callers of those cases get
    // Unit.
    val a: Any? = Unit
    val caseIndex = caseIndex
    val t = target
    val x = arg
    when (caseIndex) {
      0 -> {
        // A thread without a mode opens the chat in "general" mode, and the thread id selects the
        // conversation.
        val action = {
          val it = x as CoachThread
          (t as AppNavigator).navigate(CoachChatRoute(it.mode ?: "general", threadId = it.id))
        }
        action()
      }
      // Sends the typed text trimmed and capped at 2000 characters, so a 2500-character paste
      // sends its first 2000; blank input sends nothing but still clears the field.
      1 -> {
        val action = {
          val input = x as MutableState<String>
          val text = input.value.trim().take(2000)
          if (text.isNotEmpty()) {
            // The input is cleared after this block even when the send is skipped because a reply
            // is pending, so that text is dropped.
            val viewModel = t as ChatViewModel
            // Ignore new input while a reply is still pending
            if (!viewModel.state.value.sending) {
              // The user message and the sending flag are set in one update before the reply job
              // starts, so the message shows at once and the guard above blocks a second send.
              viewModel.state.update {
                it.copy(messages = it.messages + CoachMessage("user", text), sending = true, error = null)
              }
              // The reply job runs in the view model's scope, so it is cancelled along with the
              // view model.
              viewModel.viewModelScope.launch(block = CoachReplyJob(viewModel, text, null))
            }
          }
          input.value = ""
        }
        action()
      }
      2 -> {
        // Only the chosen offer's id is kept in chat state.
        val action = {
          val o = x as OfferLite
          (t as ChatViewModel).state.update { it.copy(offerId = o.id) }
        }
        action()
      }
      3 -> {
        // The subject falls back to the row's display title when no role is set; role "Analyst"
        // gives "Application for Analyst".
        val action = {
          val ctx = x as Context
          val body = (t as LetterRow).letter.toText()
          val subject = t.role?.let { r -> "Application for $r" } ?: t.displayTitle
          runCatching {
            // NEW_TASK lets the chooser start from a non-activity context; a failure to start is
            // reported rather than thrown.
            ctx.startActivity(
              Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body)
                  .putExtra(Intent.EXTRA_SUBJECT, subject), "Share letter text",
              ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
          }.onFailure { e -> CoroutineResults.report(e) }
        }
        action()
      }
      4 -> {
        val action = {
          val row = t as LetterRow
          letterExportFromChat(row.letter, row, x as ResumeBasics)
        }
        // Returns the export call's result instead of Unit.
        return action()
      }
      5 -> {
        // Copies the cell's text into the given state.
        val action = {
          val s = (t as GridCellDrawer).text
          (x as MutableState<String>).value = s
        }
        action()
      }
      6 -> {
        // The current list size goes to the load job, so loading more after 20 items hands it 20.
        val action = {
          val pageItems = (x as List<*>).size
          val viewModel = t as CreditsViewModel
          val state = viewModel.state
          if (!state.value.loadingMore && state.value.hasMore) {
            // loadingMore is set before the launch, so a repeat call while loading, or when
            // hasMore is false, does nothing.
            state.update { it.copy(loadingMore = true, error = null) }
            viewModel.viewModelScope.launch(block = CreditsLoadJob(viewModel, pageItems, null))
          }
        }
        action()
      }
      7 -> {
        // Switches the coach panel to index 1 before opening the credits web page.
        val action = {
          (x as CoachNav).select(1)
          (t as AppNavigator).navigate(WebRoute("/dashboard/credits", "Buy credits"))
        }
        action()
      }
      8 -> {
        val action = {
          (t as Function1<DrFile, *>).invoke(x as DrFile)
        }
        action()
      }
      9 -> {
        // Opens the ticket screen for the event's id.
        val action = {
          (t as AppNavigator).navigate(TicketRoute((x as Event).id))
        }
        action()
      }
      10 -> {
        // Navigates to whatever route object the argument holds.
        val action = {
          (t as AppNavigator).navigate(x)
        }
        action()
      }
      11 -> {
        // The new rated value is the negation of the flag in the passed UI state, then written
        // into the view model's state.
        val action = {
          val rated = !(x as MutableState<ReviewUiState>).value.rated
          (t as ReviewViewModel).state.update { it.copy(rated = rated) }
        }
        action()
      }
      12 -> {
        // Returns a new state holder that is true when the target or the argument is non-null.
        val action = {
          mutableStateOf(t != null || x != null)
        }
        return action()
      }
      13 -> {
        val action = {
          // Path part of the URL, between the host and any query or fragment
          if (!(t as ArrayList<*>).isEmpty()) {
            val url = x as RequestData
            // The protocol name length plus 3 skips the "://" part; for a five-letter protocol the
            // search starts at index 8, the host's first character, so the first slash found ends
            // the host.
            val hp = url.urlString.indexOf('/', url.protocol.name.length + 3)
            if (hp != -1) {
              // The path stops at the first ? or # after that slash; with neither, the rest of the
              // string is taken.
              val ix = url.urlString.indexOfAny(charArrayOf('?', '#'), hp)
              result = if (ix == -1) url.urlString.substring(hp) else url.urlString.substring(hp, ix)
            }
          }
          result
        }
        return action()
      }
      14 -> {
        val action = {
          val findingsViewModel = t as GuardFindingsViewModel
          findingsViewModel.updateStatus(x as ItemCursor, "acknowledged", null)
        }
        action()
      }
      15 -> {
        // Activates the grow view model, then reloads the mentors list.
        val action = {
          (t as GrowViewModel).activate()
          (x as MentorsViewModel).loader.load(true)
        }
        action()
      }
      16 -> {
        val action = {
          val slug = (x as NewsTopic).slug
          val viewModel = t as NewsViewModel
          viewModel.launchLoad(null, SelectTopicJob(viewModel, slug, null))
        }
        action()
      }
      17 -> {
        // The title is both the share subject and the chooser title; the shared text is the title
        // and source URL on two lines.
        val action = {
          val a = x as NewsItem
          val title = a.title
          val body = listOf(a.title, a.sourceUrl).joinToString("\n")
          (t as Context).startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body), title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        action()
      }
      18 -> {
        val action = {
          val term = (x as ReadinessSkill).skillTermId
          val q = term?.let { t -> "?term=$t" }.orEmpty()
          (t as AppNavigator).navigateTo("/dashboard/learn$q")
        }
        action()
      }
      19 -> {
        val action = {
          val tour = t as TourController?
          if (tour != null) {
            tour.scope.launch(block = TourReset(tour, SessionManager(x as MutableState<*>, 5), null))
          }
        }
        action()
      }
      20 -> {
        // Passes the argument straight to the target callback.
        val action = {
          (t as Function1<Any?, *>).invoke(x)
        }
        action()
      }
      21 -> {
        // For openLink, "interview" becomes "interview_round" and "meeting_session" becomes
        // "meeting", other types pass through; the link path is still built from the unmapped
        // type.
        val action = {
          val row = x as LinkedRow
          val otherType = row.otherType
          val otherId = row.otherId
          (t as AppNavigator).openLink(if (otherType == "interview") "interview_round" else if (otherType == "meeting_session") "meeting" else otherType, otherId, EntityTypes.linkPath(otherType, otherId))
        }
        action()
      }
      22 -> {
        val action = {
          val navigator = t as AppNavigator
          when ((x as NavSection).name) {
            "JOBS" -> navigator.navigate(JobsTab)
            "GROW" -> navigator.navigate(GrowTab)
            "ME" -> navigator.navigate(MeTab)
            else -> navigator.navigate(HubRoute(x.name))
          }
        }
        action()
      }
      23 -> {
        val action = {
          ReceiverRegistry.register(x as Context, NavigationAction(t as AppNavigator, 9))
        }
        action()
      }
      24 -> {
        // Any record type other than "education", including a missing one, opens as "work"; the
        // record id may be null.
        val action = {
          val item = x as JsonObject
          (t as AppNavigator).navigate(RecordsRoute(JsonFields.getStringOrNull("record_type", item).takeIf { it == "education" } ?: "work", JsonFields.getStringOrNull("record_id", item)))
        }
        action()
      }
      25 -> {
        // Toggles the item's enabled flag before closing.
        val action = {
          (x as ItemActions).toggleEnabled()
          (t as AppNavigator).close()
        }
        action()
      }
      26 -> {
        val action = {
          (t as AppNavigator).navigateTo((x as FeatureRef).card.url)
        }
        action()
      }
      27 -> {
        val action = {
          (t as AppNavigator).navigateTo((x as FeatureCardRef).url)
        }
        action()
      }
      28 -> {
        // Opens the journey page on its plan tab, with the row id as the journey parameter.
        val action = {
          (t as AppNavigator).openUrl("/dashboard/journey?journey=${(x as JourneyRow).id}&tab=plan")
        }
        action()
      }
      else -> {
        // Every case index not handled above, including negative ones, lands here and makes the
        // row's journey the primary one.
        val action = {
          val applicationId = (x as JourneyRow).id
          val journeyViewModel = t as JourneyViewModel
          journeyViewModel.launchAction("primary", "Main goal updated", SetPrimaryJourneyJob(journeyViewModel, applicationId, null))
        }
        action()
      }
    }
    return a
  }
}
