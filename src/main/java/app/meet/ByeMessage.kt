/*
 * Supplies call labels for a farewell: titled by sender, no status.
 */
package app.meet

import app.learn.JobPosting

data class ByeMessage(val from: String) : CallLabels {

    override val title get() = from
    override val subtitle get() = JobPosting.subtitleOf(this)
    override val status: String? get() = null
}
