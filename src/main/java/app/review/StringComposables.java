/*
 * Draws one of eighteen fixed pieces of review screen content, chosen by the kind set at
 * construction. Kinds 0, 2, 5, 6, 9 and 10 draw an icon through h3_2.a; the other twelve draw a
 * literal text through b7_2.b. Eighteen shared instances, one per kind from 0 to 17, are created
 * once and wrapped by LabelStyles and BodyStyles. Every case runs the same check on the low two
 * bits of the changed argument before drawing.
 */
package app.review;

import app.icons.AppIcons;

import C4.N4_2;

import H0.b7_2;
import H0.h3_2;

/**
 * Composable content for labels and icons of the review screens; the kind selects which one is drawn.
 */
public final class StringComposables implements F8.n_2 {
    /**
     * Each constant's kind must match its case number in invoke. Kind 17 has no case of its own
     * and reaches the default branch, which draws How do you know? (optional).
     */
    public static final StringComposables COMPANY_GRADES_ICON = new StringComposables(0);
    public static final StringComposables COMPANY_NAME_LABEL = new StringComposables(1);
    public static final StringComposables COMPANY_SEARCH_ICON = new StringComposables(2);
    public static final StringComposables JOB_TITLE_CONTAINS_LABEL = new StringComposables(3);
    public static final StringComposables LOCATION_LABEL = new StringComposables(4);
    public static final StringComposables SEARCH_ICON = new StringComposables(5);
    public static final StringComposables CLEAR_SEARCH_ICON = new StringComposables(6);
    public static final StringComposables RATED_FOUR_AND_UP_LABEL = new StringComposables(7);
    public static final StringComposables WEBSITE_LABEL = new StringComposables(8);
    public static final StringComposables WEBSITE_ICON = new StringComposables(9);
    public static final StringComposables CHOOSE_COMPANY_ICON = new StringComposables(10);
    public static final StringComposables JOB_TITLE_OPTIONAL_LABEL = new StringComposables(11);
    public static final StringComposables COURSE_LABEL = new StringComposables(12);
    public static final StringComposables CITY_LABEL = new StringComposables(13);
    public static final StringComposables YES_LABEL = new StringComposables(14);
    public static final StringComposables NO_LABEL = new StringComposables(15);
    public static final StringComposables CORRECT_VALUE_LABEL = new StringComposables(16);
    public static final StringComposables HOW_DO_YOU_KNOW_LABEL = new StringComposables(17);
    /**
     * Picks the branch of invoke. Any value other than 0 to 16 draws the default text.
     */
    public final int kind;

    public StringComposables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    // Skip when nothing changed and the composer allows skipping
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        // Example: changed 6 gives 6 & 3 = 2, so when composer.C() is true only
                        // composer.P() runs and nothing is drawn. Changed 1 gives 1 & 3 = 1, so it
                        // always draws.
                        composer.P();
                    } else {
                        // Grades icon with the description Company grades. The 48 and 12 arguments
                        // are the same in all six icon cases.
                        h3_2.a(AppIcons.grades, "Company grades", null, 0L, composer, 48, 12);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 1:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Text cases differ only in the literal. Every other argument, including
                        // the trailing 6, 0 and 131070, is the same in all twelve text cases.
                        b7_2.b("Company name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 2:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Search icon with a null description. Kind 5 makes exactly the same call,
                        // so the two constants draw the same thing.
                        h3_2.a(AppIcons.search, null, null, 0L, composer, 48, 12);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 3:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // The wording is passed as a literal, so changing this label means editing
                        // this string.
                        b7_2.b("Job title contains", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 4:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Location text, drawn with the same fixed arguments as the other text
                        // cases.
                        b7_2.b("Location", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 5:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Same call as kind 2: the search icon with no description.
                        h3_2.a(AppIcons.search, null, null, 0L, composer, 48, 12);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 6:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Clear search is the only icon whose image comes from N4_2.a() rather
                        // than AppIcons or E4.
                        h3_2.a(N4_2.a(), "Clear search", null, 0L, composer, 48, 12);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 7:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        b7_2.b("Rated 4\u2605 and up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 8:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Website text, built like the other text kinds.
                        b7_2.b("Website", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 9:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Image taken from E4.n_2.a(), drawn with a null description.
                        h3_2.a(E4.n_2.a(), null, null, 0L, composer, 48, 12);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 10:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Same search image as kinds 2 and 5. This is the only search icon here
                        // with a description, Choose a company.
                        h3_2.a(AppIcons.search, "Choose a company", null, 0L, composer, 48, 12);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 11:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // The (optional) marker is part of the literal itself and is not added by
                        // any code here.
                        b7_2.b("Your job title (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 12:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Course text, with the optional marker inside the literal.
                        b7_2.b("Course (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 13:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // City text, with the optional marker inside the literal.
                        b7_2.b("City (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 14:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Yes text, a plain literal drawn like the other labels.
                        b7_2.b("Yes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 15:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // No text, drawn with the same fixed arguments as Yes.
                        b7_2.b("No", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            case 16:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Correct value text, drawn like the other labels.
                        b7_2.b("Correct value", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    L0.p_2 composer = (L0.p_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Kind 17, and any kind above 16, lands here.
                        b7_2.b("How do you know? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
