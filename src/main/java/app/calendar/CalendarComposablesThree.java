/*
 * Holds eight shared d_2 wrappers for agenda buttons, prompts and headers. Each is created once at
 * class load from a CalendarComposables or LabelLambda lambda, false and its own integer.
 * ButtonLambda passes notYetButton to D2_2.m.
 */
package app.calendar;

import I0.d_2;

public abstract class CalendarComposablesThree {
    public static final d_2 markDoneButton = new d_2(CalendarComposables.MARK_DONE_BUTTON, false, 1476280888);
    public static final d_2 notYetButton = new d_2(CalendarComposables.NOT_YET_BUTTON, false, -604302790);
    /**
     * promptDone wraps LabelLambda kind 2, which renders "Done as agreed?".
     */
    public static final d_2 promptDone = new d_2(LabelLambda.DONE_AS_AGREED, false, -27359553);
    public static final d_2 todayButton = new d_2(CalendarComposables.TODAY_BUTTON, false, 1413337100);
    public static final d_2 promptShowAll = new d_2(LabelLambda.SHOW_ALL, false, 812209390);
    public static final d_2 nothingPlannedItem = new d_2(CalendarComposables.NOTHING_PLANNED_ITEM, false, -1576111161);
    public static final d_2 allDayHeader = new d_2(CalendarComposables.ALL_DAY_HEADER, false, -346764597);
    public static final d_2 scheduleHeader = new d_2(CalendarComposables.SCHEDULE_HEADER, false, 1122177218);
}
