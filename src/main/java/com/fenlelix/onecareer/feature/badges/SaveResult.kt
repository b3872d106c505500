/*
 * File-private serializable result: an ok flag plus two string lists left null when absent.
 */
package com.fenlelix.onecareer.feature.badges

import kotlinx.serialization.Serializable

@Serializable
private data class SaveResult(val ok: Boolean = false, val hidden: List<String>? = null, val featured: List<String>? = null)
