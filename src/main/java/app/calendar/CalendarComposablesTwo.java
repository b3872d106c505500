/*
 * Holds four shared d_2 wrappers around CalendarComposables button lambdas, each created once at
 * class load with false and a fixed integer.
 */
package app.calendar;

import I0.d_2;

public abstract class CalendarComposablesTwo {
    public static final d_2 saveButton = new d_2(CalendarComposables.SAVE_BUTTON, false, 881835837);
    public static final d_2 addToDeviceCalendarButton = new d_2(CalendarComposables.ADD_TO_DEVICE_CALENDAR_BUTTON, false, -106834325);
    public static final d_2 askAiButton = new d_2(CalendarComposables.ASK_AI_BUTTON, false, 472711222);
    public static final d_2 openOnWebButton = new d_2(CalendarComposables.OPEN_ON_WEB_BUTTON, false, -464985846);
}
