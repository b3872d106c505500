/*
 * Read-only title, subtitle and status texts, with a shared Companion instance.
 */
package app.meet;

public interface CallLabels {
    CallLabelsCompanion Companion = CallLabelsCompanion.INSTANCE;

    String getTitle();

    String getSubtitle();

    String getStatus();
}
