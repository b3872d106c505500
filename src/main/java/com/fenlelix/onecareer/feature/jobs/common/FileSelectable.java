/*
 * Marker interface with no members; FileList implements it.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public interface FileSelectable {
}
