/*
 * Implements fourteen fixed pieces of profile-form content as one Q7.n_2 class whose invoke
 * switches on an index set at construction. Each static singleton gets its own index from 0 to 13.
 * invoke casts the first argument to A0.s_2, tests the changed bits for the skip case, and
 * otherwise passes one hard-coded string to T5_2.b. Index 9 instead builds an icon once and keeps
 * it in q6_2.a, and index 13 falls into the default branch, which calls t2_2.a with R4.a(). Every
 * branch returns the same B7.D_2.a value.
 */
package app.profile2;

import A0.i1;

import app.learn.R4;
import app.learn.q6_2;

import w0.T5_2;
import w0.t2_2;

/**
 * One class serves all entries and only the index differs. Adding an entry needs a new index, a
 * new static field and a new case; without the case it lands in default.
 */
public final class ProfileFieldLabels implements Q7.n_2 {
    public static final ProfileFieldLabels aboutLabel;
    public static final ProfileFieldLabels changePhotoLabel;
    public static final ProfileFieldLabels cityLabel;
    public static final ProfileFieldLabels codeLabel;
    public static final ProfileFieldLabels emailLabel;
    public static final ProfileFieldLabels emailPlaceholder;
    public static final ProfileFieldLabels fullNameLabel;
    public static final ProfileFieldLabels headlineLabel;
    public static final ProfileFieldLabels languageLabel;
    public static final ProfileFieldLabels numberLabel;
    public static final ProfileFieldLabels photoNotice;
    public static final ProfileFieldLabels translateIcon;
    public static final ProfileFieldLabels usernameHint;
    public static final ProfileFieldLabels usernameLabel;
    /**
     * Picks the branch in invoke. Values 0 to 12 each have their own case, and anything else,
     * including 13, runs default.
     */
    public final int index;

    static {
        // Indices follow this assignment order, not the alphabetical field order above, and each
        // case in invoke depends on these exact numbers.
        changePhotoLabel = new ProfileFieldLabels(0);
        photoNotice = new ProfileFieldLabels(1);
        fullNameLabel = new ProfileFieldLabels(2);
        headlineLabel = new ProfileFieldLabels(3);
        aboutLabel = new ProfileFieldLabels(4);
        cityLabel = new ProfileFieldLabels(5);
        usernameLabel = new ProfileFieldLabels(6);
        usernameHint = new ProfileFieldLabels(7);
        languageLabel = new ProfileFieldLabels(8);
        translateIcon = new ProfileFieldLabels(9);
        codeLabel = new ProfileFieldLabels(10);
        numberLabel = new ProfileFieldLabels(11);
        emailPlaceholder = new ProfileFieldLabels(12);
        emailLabel = new ProfileFieldLabels(13);
    }

    /**
     * Public, so callers can create instances with any index; an index outside 0 to 12 behaves
     * like emailLabel.
     */
    public ProfileFieldLabels(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // changed must be a Number and composerArg an A0.s_2; anything else throws
        // ClassCastException at the first cast or bit test.
        switch(this.index) {
            case 0: {
                A0.s_2 composer = (A0.s_2)composerArg;
                // Skipping needs both conditions: the two low bits of changed must equal 2 and
                // composer.C() must return true, and then only composer.P() is called. For changed
                // = 6, 6 & 3 = 2, so C() decides; for changed = 7, 7 & 3 = 3, so the string is
                // always passed on.
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    // The arguments after the string, including the trailing 6, 0 and 0x1FFFE, are
                    // identical in every text case; only the string changes.
                    T5_2.b("Change your photo?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 1: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Your Northstar ID uses your photo. Changing it asks you to re-verify your ID before the card shows as valid again.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 2: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Full name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 3: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Headline", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 4: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("One line about you, like “Data engineer · Python, SQL”.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 5: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("City", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 6: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Username (for your public page)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 7: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    // Only a hint string; no length or character check happens here.
                    T5_2.b("3–30 letters, numbers, dots or underscores", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 8: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Language", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 9: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    // The icon is built once and cached in the shared holder field.
                    Z0.f_2 icon = q6_2.a;
                    // Null only until this case first gets past the skip check; after the
                    // assignment below, the stored icon is reused.
                    if(icon == null) {
                        // The builder gets the name "Outlined.Translate", four 24.0f size values
                        // and fixed remaining arguments; the path commands that follow define the
                        // shape.
                        Z0.e_2 builder = new Z0.e_2("Outlined.Translate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = Z0.G_2.a;
                        T0.S_2 fill = new T0.S_2(T0.u_2.b);
                        i1 path = s0.a_2.d(12.87f, 15.07f, -2.54f, -2.51f);
                        path.o(0.03f, -0.03f);
                        path.j(1.74f, -1.94f, 2.98f, -4.17f, 3.71f, -6.53f);
                        path.n(17.0f, 6.0f);
                        path.n(17.0f, 4.0f);
                        path.m(-7.0f);
                        path.n(10.0f, 2.0f);
                        path.n(8.0f, 2.0f);
                        path.x(2.0f);
                        path.n(1.0f, 4.0f);
                        path.x(1.99f);
                        path.m(11.17f);
                        path.i(11.5f, 7.92f, 10.44f, 9.75f, 9.0f, 11.35f);
                        path.i(8.07f, 10.32f, 7.3f, 9.19f, 6.69f, 8.0f);
                        path.m(-2.0f);
                        path.j(0.73f, 1.63f, 1.73f, 3.17f, 2.98f, 4.56f);
                        path.o(-5.09f, 5.02f);
                        path.n(4.0f, 19.0f);
                        path.o(5.0f, -5.0f);
                        s0.a_2.z(path, 3.11f, 3.11f, 0.76f, -2.04f);
                        path.p(18.5f, 10.0f);
                        path.m(-2.0f);
                        path.n(12.0f, 22.0f);
                        path.m(2.0f);
                        path.o(1.12f, -3.0f);
                        path.m(4.75f);
                        path.n(21.0f, 22.0f);
                        path.m(2.0f);
                        path.o(-4.5f, -12.0f);
                        path.f();
                        path.p(15.88f, 17.0f);
                        path.o(1.62f, -4.33f);
                        path.n(19.12f, 17.0f);
                        path.m(-3.24f);
                        path.f();
                        // The finished path data in path.M is added to the builder with the fill,
                        // then builder.b() produces the value that is stored and passed to t2_2.a.
                        Z0.e_2.a(builder, path.M, fill);
                        icon = builder.b();
                        // Stored so later invocations reuse it. q6_2.a is a static field of
                        // another class, so any other write to it changes what this case shows.
                        q6_2.a = icon;
                    }
                    // Reached on both the first build and cached runs; the 48 and 12 arguments are
                    // fixed.
                    t2_2.a(icon, null, null, 0L, composer, 48, 12);
                }
                return B7.D_2.a;
            }
            case 10: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 11: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    T5_2.b("Number", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            case 12: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    // Placeholder text only; nothing here checks input against it.
                    T5_2.b("you@example.com", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 0x1FFFE);
                }
                return B7.D_2.a;
            }
            // Reached for index 13 (emailLabel) and for any index outside 0 to 12. It passes no
            // string: it calls t2_2.a with R4.a() and a value built by
            // androidx.compose.foundation.layout.c_2.n from M0.n_2.b and 16.
            default: {
                A0.s_2 composer = (A0.s_2)composerArg;
                if((((Number)changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                else {
                    t2_2.a(R4.a(), null, androidx.compose.foundation.layout.c_2.n(M0.n_2.b, 16), 0L, composer, 432, 8);
                }
                return B7.D_2.a;
            }
        }
    }
}
