/*
 * Names the term a skill points to, nested inside MySkill.
 */
package com.fenlelix.onecareer.feature.learn

import kotlinx.serialization.Serializable

/**
 * A missing name decodes as empty, and a missing status as null.
 */
@Serializable
data class TermRef(val name: String = "", val status: String? = null)
