/*
 * Holds one document request with its item list and progress, and flattens the files of all its
 * items into one list.
 */
package app.docrequest

/** A document request, with its items and progress. */
data class DocRequest(
    val id: String,
    val reference: String,
    val status: String,
    val message: String?,
    val dueOn: String?,
    val createdAt: String?,
    val submittedAt: String?,
    val completedAt: String?,
    val emailedAt: String?,
    val remindedAt: String?,
    val candidateNote: String?,
    val applicationId: String?,
    val jobTitle: String?,
    val jobId: String?,
    val orgId: String?,
    val orgName: String,
    val orgLogo: String?,
    val requestedBy: String?,
    val candidate: String?,
    val progress: DrProgress,
    val items: ArrayList<DrItem>,
) {
    /**
     * Builds a new list on each call, with files in item order; DocHelpers.countOpenItems counts
     * its unshared entries.
     */
    fun flattenItemNotes(): ArrayList<DrFile> = ArrayList<DrFile>().apply { items.forEach { addAll(it.files) } }
}
