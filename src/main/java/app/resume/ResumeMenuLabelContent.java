/*
 * Shared label callbacks for the resume editor. Each static instance fixes an index, and invoke
 * maps that index to one fixed label. Indexes 0, 8 and 20 pass an icon from PreviewIcons,
 * OptionsIcons or ChangeDesignIcons, with a description, to w0.t2_2.a. All other indexes pass a
 * plain string to w0.T5_2.b. Index 21 has no case of its own and lands in the default branch,
 * which also catches any index outside 0 to 20.
 */
package app.resume;

import app.learn.ChangeDesignIcons;
import app.learn.OptionsIcons;
import app.learn.PreviewIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Label content for the resume editor's menu options. */
public final class ResumeMenuLabelContent implements Function2 {

    /**
     * Index 20 takes the icon branch, while changeDesignMenuOption at index 9 shows the same words
     * as plain text.
     */
    public static final ResumeMenuLabelContent changeDesignButtonOption = new ResumeMenuLabelContent(20);

    public static final ResumeMenuLabelContent changeDesignMenuOption = new ResumeMenuLabelContent(9);

    public static final ResumeMenuLabelContent checkAgainstJobOption = new ResumeMenuLabelContent(10);

    /**
     * Index 14 maps to "Delete resume". Its label text is the only thing that distinguishes it
     * from other menu entries here.
     */
    public static final ResumeMenuLabelContent deleteResumeOption = new ResumeMenuLabelContent(14);

    public static final ResumeMenuLabelContent editOption = new ResumeMenuLabelContent(7);

    public static final ResumeMenuLabelContent jobAdOption = new ResumeMenuLabelContent(17);

    public static final ResumeMenuLabelContent jobYouWantOption = new ResumeMenuLabelContent(16);

    public static final ResumeMenuLabelContent linkOption = new ResumeMenuLabelContent(19);

    /**
     * Selects the switch case in invoke and is never range-checked, so an unknown value such as 99
     * or -1 renders "Paste the job ad".
     */
    public final int index;

    public static final ResumeMenuLabelContent makeCopyOption = new ResumeMenuLabelContent(13);

    public static final ResumeMenuLabelContent moreOptionsOption = new ResumeMenuLabelContent(8);

    /**
     * Index 6 shows the same "Move down" text as moveDownSectionOption at index 3. The separate
     * index only yields a distinct instance.
     */
    public static final ResumeMenuLabelContent moveDownItemOption = new ResumeMenuLabelContent(6);

    public static final ResumeMenuLabelContent moveDownSectionOption = new ResumeMenuLabelContent(3);

    /**
     * Index 5 shows the same "Move up" text as moveUpSectionOption at index 2.
     */
    public static final ResumeMenuLabelContent moveUpItemOption = new ResumeMenuLabelContent(5);

    public static final ResumeMenuLabelContent moveUpSectionOption = new ResumeMenuLabelContent(2);

    /**
     * Index 18 shows the short label "Name", while nameResumeOption at index 15 shows a longer
     * example-style hint.
     */
    public static final ResumeMenuLabelContent nameOption = new ResumeMenuLabelContent(18);

    public static final ResumeMenuLabelContent nameResumeOption = new ResumeMenuLabelContent(15);

    /**
     * Index 21 has no case label and relies on the default branch to show its text.
     */
    public static final ResumeMenuLabelContent pasteJobAdOption = new ResumeMenuLabelContent(21);

    /**
     * Index 0 is one of the three icon-based options.
     */
    public static final ResumeMenuLabelContent previewOption = new ResumeMenuLabelContent(0);

    public static final ResumeMenuLabelContent removeSectionOption = new ResumeMenuLabelContent(4);

    public static final ResumeMenuLabelContent renameOption = new ResumeMenuLabelContent(11);

    public static final ResumeMenuLabelContent renameSectionOption = new ResumeMenuLabelContent(1);

    public static final ResumeMenuLabelContent saveVersionOption = new ResumeMenuLabelContent(12);

    /**
     * Any int is accepted, so new instances beyond the static ones share the same switch, and
     * unmatched indexes fall to the default label.
     */
    public ResumeMenuLabelContent(int i)
    {
        index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        A0.s_2 composer = (A0.s_2)obj;
        // An argument of 2, 6 or 10 has low bits 2, so composer.C() decides whether only
        // composer.P() runs. An argument of 3 always renders.
        if((((Number)obj1).intValue() & 3) == 2 && composer.C())
            composer.P();
        else
            switch(index) {
            // Java switch order does not matter, so this default is taken for 21 and for every
            // unmatched index, including negatives.
            default:
                w0.T5_2.b("Paste the job ad", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 0: // '\0'
                // The icon branch passes "Preview" as the icon's description string, not as
                // visible text.
                w0.t2_2.a(PreviewIcons.previewIcon(), "Preview", null, 0L, composer, 48, 12);
                break;

            case 1: // '\001'
                w0.T5_2.b("Rename section", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 2: // '\002'
                w0.T5_2.b("Move up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 3: // '\003'
                w0.T5_2.b("Move down", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 4: // '\004'
                w0.T5_2.b("Remove section", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 5: // '\005'
                // Item-level move up (5) renders exactly like section-level move up (2).
                w0.T5_2.b("Move up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 6: // '\006'
                // Item-level move down (6) renders exactly like section-level move down (3).
                w0.T5_2.b("Move down", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 7: // '\007'
                w0.T5_2.b("Edit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 8: // '\b'
                // "More options" is the description of the options icon, the same icon
                // SectionOptionsContent uses.
                w0.t2_2.a(OptionsIcons.optionsIcon(), "More options", null, 0L, composer, 48, 12);
                break;

            case 9: // '\t'
                w0.T5_2.b("Change design", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 10: // '\n'
                w0.T5_2.b("Check against a job", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 11: // '\013'
                w0.T5_2.b("Rename", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 12: // '\f'
                w0.T5_2.b("Save a version", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 13: // '\r'
                w0.T5_2.b("Make a copy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 14: // '\016'
                w0.T5_2.b("Delete resume", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 15: // '\017'
                // The text includes an example name, so it reads as a hint rather than an action.
                w0.T5_2.b("Name it (e.g. Data analyst resume)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 16: // '\020'
                w0.T5_2.b("Job you want (e.g. Product designer)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 17: // '\021'
                w0.T5_2.b("Job ad (optional, paste it here)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 18: // '\022'
                w0.T5_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 19: // '\023'
                w0.T5_2.b("Link", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1fffe);
                break;

            case 20: // '\024'
                // Same words as case 9, but rendered with the change-design icon through the icon
                // branch.
                w0.t2_2.a(ChangeDesignIcons.changeDesignIcon(), "Change design", null, 0L, composer, 48, 12);
                break;
            }
        return Unit.INSTANCE;
    }
}
