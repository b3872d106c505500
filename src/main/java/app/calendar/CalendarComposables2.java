/*
 * Holds seven shared d_2 wrappers for calendar dialog buttons and prompts. Each is built once at
 * class load from a lambda in CalendarComposables or LabelLambda, the flag false and its own fixed
 * integer.
 */
package app.calendar;

import I0.d_2;

public abstract class CalendarComposables2 {
    public static final d_2 makeAllDayButton = new d_2(CalendarComposables.MAKE_ALL_DAY_BUTTON, false, -1425257635);
    public static final d_2 promptWhere = new d_2(LabelLambda.WHERE, false, -182675471);
    public static final d_2 okButton = new d_2(CalendarComposables.OK_BUTTON, false, 2102203666);
    public static final d_2 cancelButton = new d_2(CalendarComposables.CANCEL_BUTTON, false, -93025200);
    public static final d_2 okButtonAlt = new d_2(CalendarComposables.OK_BUTTON_ALT, false, -1295839505);
    public static final d_2 cancelButtonAlt = new d_2(CalendarComposables.CANCEL_BUTTON_ALT, false, 1229656177);
    public static final d_2 promptPickTime = new d_2(LabelLambda.PICK_TIME, false, 1116201142);
}
