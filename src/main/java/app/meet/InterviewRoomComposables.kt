/*
 * Each slot is an instance carrying an index, and invoke maps that index through one when to a
 * fixed piece of Compose UI: a button label, section header, empty state, notice or padded
 * placeholder. The companion holds the prebuilt instances, numbered 0 to 25, that callers pass
 * around as slot lambdas. The scope argument is read only by the placeholder slot; every other
 * branch ignores it. An index matched by no branch, including 25 and any negative value, renders
 * the Unpin label.
 */
package app.meet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Slot contents (button labels, list items, panels) of the interview room screens; [idx] selects which one. */
internal class InterviewRoomComposables(@JvmField val idx: Int) {
	/** [scope] is the slot's receiver, or the Scaffold content padding for [SCAFFOLD_PLACEHOLDER]. */
	@Composable
	operator fun invoke(scope: Any) {
	    // The branches must stay in step with the companion constants: changing a number here
	    // without changing its constant shows a different slot's content.
	    when (idx) {
	        0 -> Text("Join now")
	        1 -> app.ui3.SectionHeader.Title("Coming up")
	        2 -> app.ui3.ButtonComponents.EmptyState(
	            icon = app.data.load.AppIcons.emptyInterviews,
	            title = "No interviews booked",
	            detail = "When an organisation books an online interview with you, it shows here and in your calendar.",
	        )
	        3 -> app.ui3.SectionHeader.Title("Past")
	        // The padding is 4dp at the start and end and 16dp above, which puts the note below
	        // whatever is laid out before it.
	        4 -> Text(
	            "Rooms are private to you and the organisation. Nothing is recorded or monitored unless you agree inside the room.",
	            Modifier.padding(start = 4.dp, top = 16.dp, end = 4.dp),
	            MaterialTheme.colorScheme.onSurfaceVariant,
	            style = MaterialTheme.typography.bodySmall,
	        )
	        5 -> Text("Not now")
	        // Casting throws ClassCastException if scope is anything other than PaddingValues, so
	        // only the Scaffold content slot may use this instance. Applying that padding keeps
	        // the three-item placeholder clear of the bars before it is centred.
	        6 -> Box(Modifier.padding(scope as PaddingValues), contentAlignment = Alignment.Center) {
	            app.ui3.ButtonComponents.Placeholder(count = 3)
	        }
	        // Indices 7, 24 and the else branch share ActionTextColor, which sets these labels
	        // apart from the default text colour used by the other buttons.
	        7 -> Text("OK", color = ActionTextColor)
	        // The error colour marks this as the destructive choice beside Stay, index 9.
	        8 -> Text("End for everyone", color = MaterialTheme.colorScheme.error)
	        9 -> Text("Stay")
	        10 -> Text("Question plan & AI summary on the web")
	        11 -> Text(
	            "Nothing yet. Lines appear here as people speak.",
	            color = MaterialTheme.colorScheme.onSurfaceVariant,
	            style = MaterialTheme.typography.bodySmall,
	        )
	        12 -> Text(
	            "No messages yet. Everyone in the room can read them.",
	            color = MaterialTheme.colorScheme.onSurfaceVariant,
	            style = MaterialTheme.typography.bodyMedium,
	        )
	        13 -> Text("Deny")
	        14 -> Text("Admit")
	        // The icon and text are spaced 12dp apart and centred vertically, so a multi-line
	        // notice stays level with the icon.
	        15 -> Row(
	            horizontalArrangement = Arrangement.spacedBy(12.dp),
	            verticalAlignment = Alignment.CenterVertically,
	        ) {
	            // The null contentDescription leaves the text beside it as the only thing
	            // announced for this row.
	            Icon(
	                app.learn.ChatIcons.integrityIcon(),
	                contentDescription = null,
	            )
	            Text(
	                "The interviewer may ask to turn on integrity mode. Nothing is monitored unless you agree in the room, and you can stop it any time.",
	                style = MaterialTheme.typography.bodySmall,
	            )
	        }
	        16 -> Text("Remove")
	        17 -> Text("I understand")
	        18 -> Text("OK")
	        19 -> Text("Turn on")
	        20 -> Text("Decline")
	        21 -> Text("Test again")
	        22 -> Text("Interview overview")
	        23 -> Text("Done")
	        24 -> Text("Leave", color = ActionTextColor)
	        else -> Text("Unpin", color = ActionTextColor)
	    }
	}

	/**
	 * Each constant is built once and reused, so slot instances are not re-created on
	 * recomposition. A new slot needs both a new branch above and a constant with an unused index.
	 */
	companion object {
	    @JvmField val JOIN_NOW = InterviewRoomComposables(0)
	    @JvmField val COMING_UP_HEADER = InterviewRoomComposables(1)
	    @JvmField val NO_INTERVIEWS = InterviewRoomComposables(2)
	    @JvmField val PAST_HEADER = InterviewRoomComposables(3)
	    @JvmField val PRIVACY_NOTE = InterviewRoomComposables(4)
	    @JvmField val NOT_NOW = InterviewRoomComposables(5)
	    @JvmField val SCAFFOLD_PLACEHOLDER = InterviewRoomComposables(6)
	    @JvmField val CONFIRM_OK = InterviewRoomComposables(7)
	    @JvmField val END_FOR_EVERYONE = InterviewRoomComposables(8)
	    @JvmField val STAY = InterviewRoomComposables(9)
	    @JvmField val QUESTION_PLAN_LINK = InterviewRoomComposables(10)
	    @JvmField val EMPTY_TRANSCRIPT = InterviewRoomComposables(11)
	    @JvmField val EMPTY_CHAT = InterviewRoomComposables(12)
	    @JvmField val DENY = InterviewRoomComposables(13)
	    @JvmField val ADMIT = InterviewRoomComposables(14)
	    @JvmField val INTEGRITY_NOTICE = InterviewRoomComposables(15)
	    @JvmField val REMOVE = InterviewRoomComposables(16)
	    @JvmField val I_UNDERSTAND = InterviewRoomComposables(17)
	    @JvmField val OK = InterviewRoomComposables(18)
	    @JvmField val TURN_ON = InterviewRoomComposables(19)
	    @JvmField val DECLINE = InterviewRoomComposables(20)
	    @JvmField val TEST_AGAIN = InterviewRoomComposables(21)
	    @JvmField val INTERVIEW_OVERVIEW = InterviewRoomComposables(22)
	    @JvmField val DONE = InterviewRoomComposables(23)
	    @JvmField val LEAVE = InterviewRoomComposables(24)
	    /**
	     * No branch matches 25, so this instance renders through the else branch.
	     */
	    @JvmField val UNPIN = InterviewRoomComposables(25)
	}
}
