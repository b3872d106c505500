package campusui

import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import alumni.startOfWeek
import java.time.LocalDate

/** The dialog the campus screen has open. */
sealed interface CampusPrompt {
    data class Join(val institution: Institution, val entry: RosterEntry?) : CampusPrompt
    data class Leave(val entry: RosterEntry) : CampusPrompt
    data object ClaimCredit : CampusPrompt
    data class LogWeek(val internship: Internship) : CampusPrompt
}

/** The Monday on or before [date]: internship logs are kept a week at a time. */
fun weekStartOf(date: LocalDate): LocalDate = startOfWeek(date)
