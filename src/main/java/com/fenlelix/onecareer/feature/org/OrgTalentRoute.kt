/*
 * Serializable singleton without fields; each reference points to one shared instance.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgTalentRoute
