/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class JobsHolder {
}
