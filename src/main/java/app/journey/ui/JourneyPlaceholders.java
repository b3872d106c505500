/*
 * One class provides ten fixed pieces of UI content. Each static constant is an instance with its
 * own index from 0 to 9, and invoke switches on that index to draw a text label, a hint text, an
 * icon with an optional description, or nothing. Both arguments arrive as Object: the first is
 * cast to A0.s_2 and the second to a Number whose low two bits are tested before anything is
 * drawn. Every branch returns B7.D_2.a.
 */
package app.journey.ui;

public final class JourneyPlaceholders implements Q7.n_2 {
    public static final JourneyPlaceholders AskHint;
    public static final JourneyPlaceholders CalendarIcon;
    public static final JourneyPlaceholders EmptySlot;
    public static final JourneyPlaceholders ExampleHint;
    public static final JourneyPlaceholders MilestoneHint;
    public static final JourneyPlaceholders NextMonthButton;
    public static final JourneyPlaceholders NoteHint;
    public static final JourneyPlaceholders PreviousMonthButton;
    public static final JourneyPlaceholders ThisMonthLabel;
    public static final JourneyPlaceholders TitleLabel;
    /**
     * Chooses the branch of invoke. The static block creates only the values 0 through 9.
     */
    public final int index;

    static {
        // Each index must match its case number in invoke. Reordering these lines would change
        // what each constant draws.
        JourneyPlaceholders journeyPlaceholders = new JourneyPlaceholders(0);
        TitleLabel = journeyPlaceholders;
        JourneyPlaceholders journeyPlaceholders2 = new JourneyPlaceholders(1);
        ExampleHint = journeyPlaceholders2;
        JourneyPlaceholders journeyPlaceholders3 = new JourneyPlaceholders(2);
        PreviousMonthButton = journeyPlaceholders3;
        JourneyPlaceholders journeyPlaceholders4 = new JourneyPlaceholders(3);
        NextMonthButton = journeyPlaceholders4;
        JourneyPlaceholders journeyPlaceholders5 = new JourneyPlaceholders(4);
        NoteHint = journeyPlaceholders5;
        JourneyPlaceholders journeyPlaceholders6 = new JourneyPlaceholders(5);
        MilestoneHint = journeyPlaceholders6;
        JourneyPlaceholders journeyPlaceholders7 = new JourneyPlaceholders(6);
        ThisMonthLabel = journeyPlaceholders7;
        JourneyPlaceholders journeyPlaceholders8 = new JourneyPlaceholders(7);
        EmptySlot = journeyPlaceholders8;
        JourneyPlaceholders journeyPlaceholders9 = new JourneyPlaceholders(8);
        CalendarIcon = journeyPlaceholders9;
        JourneyPlaceholders journeyPlaceholders10 = new JourneyPlaceholders(9);
        AskHint = journeyPlaceholders10;
    }

    public JourneyPlaceholders(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                // When the low two bits equal 2 and composer.C() is true, the branch calls P() and
                // draws nothing. For example, 6 & 3 = 2 takes that path (if C() holds), while 7 &
                // 3 = 3 always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The 6, the 131070 and the many null and zero arguments are passed unchanged.
                    // Among the text branches, only the string differs.
                    w0.T5_2.b("Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 1:
                A0.s_2 composer2 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    w0.T5_2.b("e.g. Won the inter-school quiz", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 2:
                A0.s_2 composer3 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    // Draws the icon from r4.s3_2.a() with Previous month as its description. The
                    // 48 and 12 are the same fixed values used in case 3.
                    w0.t2_2.a(r4.s3_2.a(), "Previous month", null, 0L, composer3, 48, 12);
                }
                return B7.D_2.a;
            case 3:
                A0.s_2 composer4 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    // Same call as case 2, but with r4.t3_2.a() and the description Next month.
                    w0.t2_2.a(r4.t3_2.a(), "Next month", null, 0L, composer4, 48, 12);
                }
                return B7.D_2.a;
            case 4:
                A0.s_2 composer5 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    w0.T5_2.b("What happened? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 5:
                A0.s_2 composer6 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.C()) {
                    composer6.P();
                } else {
                    w0.T5_2.b("Add your own milestone…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 6:
                A0.s_2 composer7 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.C()) {
                    composer7.P();
                } else {
                    w0.T5_2.b("This month", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                }
                return B7.D_2.a;
            case 7:
                A0.s_2 composer8 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.C()) {
                    // This case has no else branch, so EmptySlot draws nothing whichever way the
                    // check goes.
                    composer8.P();
                }
                return B7.D_2.a;
            case 8:
                A0.s_2 composer9 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.C()) {
                    composer9.P();
                } else {
                    // Unlike the month arrows, this passes null as the description and a modifier
                    // from androidx.compose.foundation.layout.c_2.n built on M0.n_2.b and
                    // w0.O_2.b.
                    w0.t2_2.a(O5.y_2.T, null, androidx.compose.foundation.layout.c_2.n(M0.n_2.b, w0.O_2.b), 0L, composer9, 54, 8);
                }
                return B7.D_2.a;
            // Reached by AskHint's index 9 and also by any index outside 0 to 8.
            default:
                A0.s_2 composer10 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.C()) {
                    composer10.P();
                } else {
                    w0.T5_2.b("Ask anything about your path…", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                }
                return B7.D_2.a;
        }
    }
}
