/*
 * Content lambda with five shared instances, each drawing one fixed element chosen by variant: an
 * icon labelled for Ask AI, a refresh icon, two text prompts, or an icon with no description.
 * Every branch first checks the invoke flags, and when their low two bits are 2 and composer.C()
 * is true it calls only composer.P(). The refresh icon's vector is built on first draw and then
 * reused through the static U2_2.a field for all later draws.
 */
package app.career;

import C4.B4_2;
import C4.v4_2;
import E4.U2_2;
import H0.b7_2;
import H0.h3_2;
import L0.W0_2;

public final class PlaceholderContent implements F8.n_2 {

    /**
     * Constants 0 to 4 line up with the switch cases; any other variant passed to the public
     * constructor draws the same icon as emptyIcon.
     */
    public static final PlaceholderContent askAiPlaceholder = new PlaceholderContent(0);
    public static final PlaceholderContent refreshIcon = new PlaceholderContent(1);
    public static final PlaceholderContent learnPrompt = new PlaceholderContent(2);
    public static final PlaceholderContent rolePrompt = new PlaceholderContent(3);
    public static final PlaceholderContent emptyIcon = new PlaceholderContent(4);
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;

    public PlaceholderContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // For example flags 2 with C() true skip drawing, while flags 0 or 3 draw the
                // icon.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    h3_2.a(B4_2.a(), "Ask AI what to do this week", null, 0L, composer, 48, 12);
                }
                return unit;
            case 1:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    // Builds the refresh icon on first use and caches it.
                    k1.f_2 iconRef = U2_2.a;
                    // Only a draw that finds U2_2.a empty builds the vector; later draws reuse the
                    // stored value, so the path below runs once per cached value.
                    if (iconRef == null) {
                        k1.e_2 builder = new k1.e_2("Outlined.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = k1.G_2.a;
                        e1.T_2 fill = new e1.T_2(e1.v_2.b);
                        W0_2 path = F0.a_2.f(17.65f, 6.35f);
                        path.b(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        path.c(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        path.k(3.57f, 8.0f, 7.99f, 8.0f);
                        path.c(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        path.e(-2.08f);
                        path.c(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        path.c(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        path.k(2.69f, -6.0f, 6.0f, -6.0f);
                        path.c(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        path.f(13.0f, 11.0f);
                        path.e(7.0f);
                        path.m(4.0f);
                        path.g(-2.35f, 2.35f);
                        // The path is closed by a() before its segment list path.s is added to the
                        // builder with the fill, and builder.b() then produces the value that gets
                        // cached.
                        path.a();
                        k1.e_2.a(builder, path.s, fill);
                        iconRef = builder.b();
                        U2_2.a = iconRef;
                    }
                    h3_2.a(iconRef, "Check again now", null, 0L, composer2, 48, 12);
                }
                return unit;
            case 2:
                L0.p_2 composer3 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    b7_2.b("What did you learn? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return unit;
            case 3:
                L0.p_2 composer4 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    b7_2.b("Role, e.g. Data analyst", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return unit;
            default:
                L0.p_2 composer5 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    // The null second argument gives this icon no content description, unlike the
                    // other icon branches.
                    h3_2.a(v4_2.a(), null, null, 0L, composer5, 48, 12);
                }
                return unit;
        }
    }
}
