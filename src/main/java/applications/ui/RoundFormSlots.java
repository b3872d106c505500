package applications.ui;

import I0.d_2;

/**
 * Abstract, with only static members, so it cannot be instantiated with new.
 */
public abstract class RoundFormSlots {
    public static final d_2 roleLabelSlot;
    public static final d_2 companyLabelSlot;
    public static final d_2 jobLinkLabelSlot;
    public static final d_2 urlPrefixLabelSlot;
    public static final d_2 locationLabelSlot;
    public static final d_2 hybridLabelSlot;
    public static final d_2 jobDescriptionLabelSlot;
    public static final d_2 pasteHintLabelSlot;

    static {
        // The pairs follow kind order: roleLabel is 10, companyLabel 11, jobLinkLabel 12 and
        // urlPrefixLabel 13.
        ApplicationLabelContent applicationLabelContent = ApplicationLabelContent.roleLabel;
        roleLabelSlot = new d_2(applicationLabelContent, false, -281636244);
        ApplicationLabelContent applicationLabelContent2 = ApplicationLabelContent.companyLabel;
        companyLabelSlot = new d_2(applicationLabelContent2, false, -321910443);
        ApplicationLabelContent applicationLabelContent3 = ApplicationLabelContent.jobLinkLabel;
        jobLinkLabelSlot = new d_2(applicationLabelContent3, false, 451131508);
        // urlPrefixLabelSlot wraps kind 13, whose text is a URL prefix rather than a field name.
        ApplicationLabelContent applicationLabelContent4 = ApplicationLabelContent.urlPrefixLabel;
        urlPrefixLabelSlot = new d_2(applicationLabelContent4, false, -1588331979);
        ApplicationLabelContent applicationLabelContent5 = ApplicationLabelContent.locationLabel;
        locationLabelSlot = new d_2(applicationLabelContent5, false, 1224173459);
        ApplicationLabelContent applicationLabelContent6 = ApplicationLabelContent.hybridLabel;
        hybridLabelSlot = new d_2(applicationLabelContent6, false, -815290028);
        ApplicationLabelContent applicationLabelContent7 = ApplicationLabelContent.jobDescriptionLabel;
        jobDescriptionLabelSlot = new d_2(applicationLabelContent7, false, 1997215410);
        // pasteHintLabelSlot wraps kind 17, the longest text of any kind.
        ApplicationLabelContent applicationLabelContent8 = ApplicationLabelContent.pasteHintLabel;
        pasteHintLabelSlot = new d_2(applicationLabelContent8, false, -1889966011);
    }
}
