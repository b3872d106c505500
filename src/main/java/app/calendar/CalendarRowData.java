/*
 * Exposes one calendar row through getters, with its date and times as strings and an all-day
 * flag.
 */
package app.calendar;

public interface CalendarRowData {
    boolean getAllDay();

    String getEndsAt();

    String getGrp();

    String getId();

    String getOnDate();

    String getStartsAt();

    String getStatus();

    String getTitle();
}
