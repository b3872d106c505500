/*
 * Declares no members; it serves only as a common marker type.
 */
package app.ui;

public interface CallStatus {}
