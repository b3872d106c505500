/*
 * Draws one of several small pieces of screen content picked by kind, with completed switching
 * each piece between its two wordings or states. Data carries the model for that kind and is cast
 * to the type the branch expects, so a caller must pair each kind with the matching type or the
 * cast throws; some branches only cast in one state of completed. Kinds 0 to 7 are fixed pieces,
 * and any other kind is the tour chapter button.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hiring.PipelineStages
import app.hiring.StateNotice
import app.hiring.Candidate
import app.hiring.Drive2
import app.interview.PracticeUiState
import app.resume.ui.MyReferrals
import app.tour.ActiveChapter
import app.jobs.ui.CheckIcons
import app.jobs.ui.CodeCard
import app.jobs.ui.LoadingButton
import app.privacy.IconSet
import app.ui.lists.AppText
import app.ui.lists.LocalAppTypography
import app.ui.lists.LocalAppColors
import app.ui.lists.ButtonIcon
import app.ui.lists.AppPalette
import app.ui.panels.PanelNote
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.feature.campus.AlumniEligible

@Composable
fun CampusItemContent(kind: Int, completed: Boolean, data: Any?)
{
    when(kind)
    {
        // Navigation icon inside its badged box; the selected icon when there is one
        0 ->
        {
            val state = data as ScaffoldState
            // When completed but no selected icon is set, the plain icon is used instead.
            ButtonIcon((if (completed) state.selectedIcon else null) ?: state.icon, null)
        }
        
        // Chat action button: "Done" once handled, otherwise the action's label
        1 ->
        {
            if (completed)
            {
                ButtonIcon(CheckIcons.icon(), null, Modifier.size(16.dp))
            }
            val label = if (completed) "Done" else
            {
                val action = data as ChatAction
                // A blank label falls back by type: "open" gives "Open", any other type gives
                // "Add".
                action.label.ifBlank { if (action.type == "open") "Open" else "Add" }
            }
            AppText(label, Modifier.padding(start = if (completed) 6.dp else 0.dp))
        }
        
        2 ->
        {
            val eligible = data as AlumniEligible
            val college = eligible.name
            
            AppText(
                if (completed) "Your alumni profile · ${college}" else "Join ${college}'s alumni directory",
                style = LocalAppTypography.current.caption)
            val m = eligible.member
            
            // The class year appears only when both the member and its graduation year are
            // present.
            val classYear = if (m != null && m.graduationYear != null) "Class of ${m.graduationYear!!.toInt()}" else null
            val helps = buildList {
                classYear?.let { add(it) }; if (m?.offersReferrals == true) add("referrals"); if (m?.offersMentoring == true) add("mentoring")
            }
            // Completed joins the parts with dots, e.g. class year plus referrals gives "Class of
            // 2021 · referrals · tap to edit"; with no parts it reads "Listed · tap to edit".
            PanelNote(
                if (completed) ("${helps.joinToString(" · ").ifBlank { "Listed" }} · " +
                                "tap to edit") else "Let juniors find you. Your contact details stay hidden.")
        }
        
        3 ->
        {
            val selected = data as ArrayList<*>
            
            // An empty selection reads "Send request" and three picks read "Ask for 3"; completed
            // drives the busy state.
            LoadingButton(
                idleLabel = if (selected.isEmpty()) "Send request" else "Ask for ${selected.size}"
                , busyLabel = "Sending…", busy = completed)
        }
        
        4 ->
        {
            // The cast runs only when completed, so data may be anything otherwise.
            val getTimesHint = if (completed && (data as Candidate).card.stage in PipelineStages.INTERVIEW_STAGES) " Use Schedule to offer times." else ""
            AppText("No rounds yet.${getTimesHint}", color = LocalAppColors.current.onSurfaceVariant, style = LocalAppTypography.current.bodyMedium)
        }
        
        5 ->
         StateNotice(text =when
        {
            // The && short-circuits, so data is only cast to Drive2 when not completed.
            !completed && (data as Drive2).status != "accepted" -> "Accept the drive to see registrations."
            else -> "No registrations yet."
         }
         )
        
        6 ->
        {
            val combo = data as PracticeUiState
            
            // Blank parts are dropped, so skill "Kotlin" with a blank competency shows "Showing:
            // Kotlin — change".
            AppText(if (completed) "Showing: ${listOf(combo.skill, combo.competency).filter(String::isNotBlank).joinToString(" · ")} — change" else "Focus on a skill")
        }
        
        7 ->
        {
            val mine = data as MyReferrals
            
            // Completed shows the organisation-credits caption; otherwise the personal-credits
            // one.
            CodeCard(mine.code, tint = AppPalette.PrimarySoft, title = "Your invite code",
                caption = if (completed) "Send this to someone who runs a company, college or agency. ${mine.stats.organisationCredits} " +
                                       "credits when their organisation is verified."
                else "Everyone who joins through your link starts with ${mine.stats.credits} free credits.", icon = IconSet.UpArrow)
        }
        
        else -> // tour chapter button
        AppText(if (!completed) "Next" else if ((data as ActiveChapter).done) "Got it" else "Finish chapter")
    }
}
