/*
 * A cleanup action that groups several activity links.
 */
package app.storage

data class Links(val links: List<Link>) : CleanupAction
