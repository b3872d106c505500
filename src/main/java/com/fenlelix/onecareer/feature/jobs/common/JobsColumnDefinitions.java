/*
 * Static holder of nine I0.d_2 values, each built from a content object, false and a fixed int.
 * Eight use DialogButtonContent entries, and actionsColumn uses DeleteChoiceAction.TIME_COLUMN.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public abstract class JobsColumnDefinitions {
    public static final I0.d_2 titleColumn = new I0.d_2(DialogButtonContent.ClearButton, false, -1373713996);
    public static final I0.d_2 companyColumn = new I0.d_2(DialogButtonContent.ConfirmButton, false, 1524804898);
    public static final I0.d_2 locationColumn = new I0.d_2(DialogButtonContent.CancelButton, false, 1544346020);
    public static final I0.d_2 statusColumn = new I0.d_2(DialogButtonContent.ClearSecondaryButton, false, 149214875);
    public static final I0.d_2 dateColumn = new I0.d_2(DialogButtonContent.NextButton, false, 24863881);
    public static final I0.d_2 salaryColumn = new I0.d_2(DialogButtonContent.DeleteButton, false, 114924171);
    public static final I0.d_2 sourceColumn = new I0.d_2(DialogButtonContent.OkDialogButton, false, -1357148532);
    public static final I0.d_2 notesColumn = new I0.d_2(DialogButtonContent.CancelSecondaryButton, false, -848369718);
    /**
     * This value is built on the shared instance that draws "Time", not on a DialogButtonContent
     * entry.
     */
    public static final I0.d_2 actionsColumn = new I0.d_2(DeleteChoiceAction.TIME_COLUMN, false, 1609673317);
}
