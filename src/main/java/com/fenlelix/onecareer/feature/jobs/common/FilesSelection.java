/*
 * Marker interface with no members; FilesKey implements it.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public interface FilesSelection {
}
