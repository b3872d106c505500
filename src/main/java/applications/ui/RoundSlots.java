/*
 * Builds six d_2 objects from three sources: ApplicationLabelContent kinds 18, 19 and 20, one
 * JobActionLambdas instance and two HintText instances. Each is paired with false and a fixed int.
 */
package applications.ui;

import I0.d_2;

public abstract class RoundSlots {
    public static final d_2 followUpsLabelSlot;
    public static final d_2 emptyListItemSlot;
    public static final d_2 swipeHintSlot;
    public static final d_2 roleAltLabelSlot;
    public static final d_2 companyAltLabelSlot;
    public static final d_2 addLinkButtonLabelSlot;

    static {
        // followUpsLabel is kind 18, the only ApplicationLabelContent case that calls t2_2.a
        // instead of T5_2.b.
        ApplicationLabelContent applicationLabelContent = ApplicationLabelContent.followUpsLabel;
        followUpsLabelSlot = new d_2(applicationLabelContent, false, 301010717);
        JobActionLambdas jobActionLambdas = JobActionLambdas.emptyListItem;
        emptyListItemSlot = new d_2(jobActionLambdas, false, 1286345215);
        HintText hintText = HintText.SwipeHint;
        swipeHintSlot = new d_2(hintText, false, 445970023);
        // roleAltLabel and companyAltLabel carry the same "Role" and "Company" text as
        // RoundFormSlots' roleLabelSlot and companyLabelSlot, but through separate instances.
        ApplicationLabelContent applicationLabelContent2 = ApplicationLabelContent.roleAltLabel;
        roleAltLabelSlot = new d_2(applicationLabelContent2, false, -1470409397);
        ApplicationLabelContent applicationLabelContent3 = ApplicationLabelContent.companyAltLabel;
        companyAltLabelSlot = new d_2(applicationLabelContent3, false, -1035599870);
        HintText hintText2 = HintText.AddLinkButtonLabel;
        addLinkButtonLabelSlot = new d_2(hintText2, false, 1785140334);
    }
}
