/*
 * Wraps a mentor as a mentor action, printed as Book(m=…).
 */
package app.mentors

import com.fenlelix.onecareer.feature.mentors.Mentor

internal data class BookMentorAction(val mentor: Mentor) : MentorAction {
    override fun toString(): String = "Book(m=$mentor)"
}
