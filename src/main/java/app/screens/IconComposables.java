/*
 * Provides nine shared content lambdas, one per kind, each called as invoke(composer, flags) to
 * draw either a text label through b7_2.b or an icon through h3_2.a. Every branch first checks
 * whether the low two bits of flags equal 2 while composer.C() is true; in that case it calls
 * composer.P() and draws nothing. Kind 0 builds its vector icon on first use and keeps it in
 * IconsKt.addIcon for later calls, while the other icons come from AppIcons or ClearIcon. Each
 * call returns B_2.a.
 */
package app.screens;

import design.AppIcons;

import H0.b7_2;
import H0.h3_2;

import home.ClearIcon;
import home.IconsKt;

/**
 * Holds no state but kind, so each static instance below can be shared.
 */
public final class IconComposables implements F8.n_2 {
    /**
     * The instances hold kinds 0 to 8 in declaration order; kind 8 is served by the default
     * branch.
     */
    public static final IconComposables addIcon = new IconComposables(0);
    public static final IconComposables whatLabel = new IconComposables(1);
    public static final IconComposables notesLabel = new IconComposables(2);
    public static final IconComposables searchPlaceholder = new IconComposables(3);
    public static final IconComposables searchIcon = new IconComposables(4);
    public static final IconComposables clearSearchButton = new IconComposables(5);
    public static final IconComposables countriesPlaceholder = new IconComposables(6);
    public static final IconComposables searchButton = new IconComposables(7);
    public static final IconComposables askAiButton = new IconComposables(8);
    public final int kind;

    /**
     * The constructor is public, so any int is accepted, and every value outside 0 to 7 draws the
     * Ask AI icon.
     */
    public IconComposables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        switch (kind) {
            case 0:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    // Example: flags 2 gives 2 & 3 = 2, so the icon is skipped if composer.C() is
                    // true; flags 3 gives 3, so the icon is drawn whatever composer.C() returns.
                    if ((((Number) flagsObject).intValue() & 3) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Reads the shared cache; once an earlier call has built the icon, the
                        // builder block below is skipped.
                        k1.f_2 icon = IconsKt.addIcon;
                        // Builds the "Filled.Add" vector once and caches it.
                        if (icon == null) {
                            // The builder is named Filled.Add, and the path below is filled with a
                            // brush built from e1.v_2.b.
                            k1.e_2 builder = new k1.e_2("Filled.Add", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = k1.G_2.a;
                            e1.T_2 brush = new e1.T_2(e1.v_2.b);
                            L0.W0_2 path = new L0.W0_2(3);
                            path.h(19.0F, 13.0F);
                            path.e(-6.0F);
                            path.n(6.0F);
                            path.e(-2.0F);
                            path.n(-6.0F);
                            path.d(5.0F);
                            path.n(-2.0F);
                            path.e(6.0F);
                            path.m(5.0F);
                            path.e(2.0F);
                            path.n(6.0F);
                            path.e(6.0F);
                            path.n(2.0F);
                            path.a();
                            // Adds the finished path data path.s with the brush to the builder;
                            // builder.b() then yields the icon that is both cached and drawn.
                            k1.e_2.a(builder, path.s, brush);
                            icon = builder.b();
                            IconsKt.addIcon = icon;
                        }
                        // Drawn with a null content description.
                        h3_2.a(icon, null, null, 0L, composer, 48, 12);
                    }
                    return unit;
                }
            case 1:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Only the text differs between this branch and the other label branches.
                        b7_2.b("What", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 6, 0, 131070);
                    }
                    return unit;
                }
            case 2:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Same call shape as kind 1; only the text changes.
                        b7_2.b("Notes (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return unit;
                }
            case 3:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // The placeholder ends with a single ellipsis character, not three dots.
                        b7_2.b("Search tools, offers, documents, tasks\u2026", null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return unit;
                }
            case 4:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Passes null as the description, and 54 where the other icon branches
                        // pass 48.
                        h3_2.a(AppIcons.search, null, null, 0L, composer, 54, 12);
                    }
                    return unit;
                }
            case 5:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Unlike kind 4, this icon carries a description string.
                        h3_2.a(ClearIcon.getClear(), "Clear search", null, 0L, composer, 48, 12);
                    }
                    return unit;
                }
            case 6:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Same call shape as kinds 1 to 3.
                        b7_2.b("Search countries", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return unit;
                }
            case 7:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Same AppIcons.search image as kind 4, but with "Search" as the
                        // description and 48 as the flag argument.
                        h3_2.a(AppIcons.search, "Search", null, 0L, composer, 48, 12);
                    }
                    return unit;
                }
            default:
                {
                    L0.p_2 composer = (L0.p_2) composerObject;
                    if ((3 & ((Number) flagsObject).intValue()) == 2 && composer.C()) {
                        composer.P();
                    } else {
                        // Default branch, reached for kind 8 and for any value above 7 or below 0.
                        h3_2.a(AppIcons.askAi, "Ask AI", null, 0L, composer, 48, 12);
                    }
                    return unit;
                }
        }
    }
}
