/*
 * Holds one assessment's id, title, optional kind, status and campaigns.
 */
package app.ui

data class AssessmentRow(val id: String, val title: String, val kind: String?, val status: String,
                         val campaigns: java.util.ArrayList<*>)
