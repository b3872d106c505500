/*
 * Static holder of eleven I0.d_2 values, each built from a content object, false and a fixed int.
 * Ten use DialogButtonContent entries, and actionsColumn uses DeleteChoiceAction.TYPE_COLUMN, the
 * instance that draws "Type DELETE".
 */
package com.fenlelix.onecareer.feature.jobs.common;

public abstract class ListColumnDefinitions {
    public static final I0.d_2 idColumn = new I0.d_2(DialogButtonContent.CopyButton, false, 599583663);
    public static final I0.d_2 nameColumn = new I0.d_2(DialogButtonContent.ShareButton, false, -119851319);
    public static final I0.d_2 roleColumn = new I0.d_2(DialogButtonContent.CloseButton, false, -976448078);
    public static final I0.d_2 remoteColumn = new I0.d_2(DialogButtonContent.CheckButton, false, 911173189);
    public static final I0.d_2 typeColumn = new I0.d_2(DialogButtonContent.MakeTaskButton, false, -1326364556);
    public static final I0.d_2 levelColumn = new I0.d_2(DialogButtonContent.NotRelevantButton, false, 1185066603);
    public static final I0.d_2 tagColumn = new I0.d_2(DialogButtonContent.KeepButton, false, -643171461);
    public static final I0.d_2 createdColumn = new I0.d_2(DialogButtonContent.NoButton, false, 457136114);
    public static final I0.d_2 updatedColumn = new I0.d_2(DialogButtonContent.UnlinkButton, false, 1389717796);
    public static final I0.d_2 ownerColumn = new I0.d_2(DialogButtonContent.CancelTertiaryButton, false, 2062162755);
    /**
     * The jobs column set builds its actions column on the "Time" instance, while this one uses
     * the mode-1 instance.
     */
    public static final I0.d_2 actionsColumn = new I0.d_2(DeleteChoiceAction.TYPE_COLUMN, false, -656566450);
}
