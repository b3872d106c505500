/*
 * Five shared instances, told apart only by index, supply small pieces of grow-screen content: an
 * ask-AI label, a lazily built refresh image, two text placeholders and a retry image. invoke
 * first checks the changed flags and the composer to see whether it can skip. Otherwise it passes
 * fixed text, and for some branches an image value, to t2_2.a or T5_2.b. Every branch returns
 * D_2.a.
 */
package app.ui2;

import A0.i1;
import A0.s_2;
import B7.D_2;
import Q7.n_2;
import T0.S_2;
import T0.u_2;
import Z0.G_2;
import Z0.e_2;
import Z0.f_2;
import app.compose.ComposeCache;
import app.image.D4_2;
import app.image.w4_2;
import app.learn.R5_2;
import w0.T5_2;
import w0.t2_2;

public final class GrowContent implements n_2 {
    public static final GrowContent askAiButtonContent = new GrowContent(0);
    public static final GrowContent refreshIconContent = new GrowContent(1);
    public static final GrowContent learnFieldContent = new GrowContent(2);
    public static final GrowContent roleFieldContent = new GrowContent(3);
    public static final GrowContent retryButtonContent = new GrowContent(4);
    public final int index;

    public GrowContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        D_2 unit = D_2.a;
        switch (this.index) {
            case 0: {
                s_2 composer = (s_2) composerArg;
                // The branch skips only when the low two bits of changed equal 2 and composer.C()
                // is true; it then calls composer.P() and produces nothing. For example, changed 6
                // gives 6 & 3 = 2 and may skip, while changed 7 gives 3 and always takes the else
                // branch.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The trailing 48 and 12 are fixed arguments to t2_2.a, and cases 1 and 4 use
                    // the same pair.
                    t2_2.a(D4_2.a(), "Ask AI what to do this week", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 1: {
                s_2 composer = (s_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Builds the refresh icon once and caches it
                    f_2 refreshIcon = R5_2.a;
                    // R5_2.a is a static field shared by every caller. The path is built only
                    // while that field is null and is stored back at the end, so later calls reuse
                    // the same f_2 instead of rebuilding it.
                    if (refreshIcon == null) {
                        e_2 builder = new e_2("Outlined.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int iconDefault = G_2.a;
                        S_2 solidColor = new S_2(u_2.b);
                        // The outline starts at (17.65, 6.35) and is built by the calls on pb in
                        // this order, so reordering or dropping a call changes the shape.
                        i1 pb = ComposeCache.startPath(17.65F, 6.35F);
                        pb.i(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
                        pb.j(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
                        pb.s(3.57F, 8.0F, 7.99F, 8.0F);
                        pb.j(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
                        pb.m(-2.08F);
                        pb.j(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
                        pb.j(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                        pb.s(2.69F, -6.0F, 6.0F, -6.0F);
                        pb.j(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
                        pb.n(13.0F, 11.0F);
                        pb.m(7.0F);
                        pb.w(4.0F);
                        pb.o(-2.35F, 2.35F);
                        pb.f();
                        // The finished path pb.M is attached to the builder with the solid colour
                        // before builder.b() produces the cached f_2.
                        e_2.a(builder, pb.M, solidColor);
                        refreshIcon = builder.b();
                        R5_2.a = refreshIcon;
                    }
                    t2_2.a(refreshIcon, "Check again now", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 2: {
                s_2 composer = (s_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Cases 2 and 3 differ only in their text; every other argument to T5_2.b is
                    // the same fixed default, including 6, 0 and 131070.
                    T5_2.b("What did you learn? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 3: {
                s_2 composer = (s_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Role, e.g. Data analyst", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            default: {
                s_2 composer = (s_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Unlike the ask-AI and refresh branches, this one passes null instead of a
                    // text label alongside the image from w4_2.a().
                    t2_2.a(w4_2.a(), null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
        }
    }
}
