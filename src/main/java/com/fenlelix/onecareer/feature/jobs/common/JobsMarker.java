/*
 * Empty final class with no fields or methods.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class JobsMarker {
}
