/*
 * Builds two static text styles at class load: a TypeScale of twelve TextSpec copies of the
 * TypeTokens styles, and a standalone TextSpec. A four-entry font family, built first from two
 * font resources, is applied to the display, headline and title-large copies, while the later
 * copies keep their base family and only change weight or numeric values.
 */
package app.ui.theme;

import collections.ListUtils;

import fonts.FontFactory;

import util.UnitValues;

import text.TextSpec;

import material.TypeScale;

import tokens.TypeTokens;

import typeface.FontEntry;
import typeface.FontFamilyList;
import typeface.FontWeightLevel;

public abstract class BottomBarStyles {

    public static final TypeScale barItemStyle;

    public static final TextSpec labelStyle;

    static {
        // Each resource id supplies two weights: the first normal and medium, the second semi-bold
        // and bold. The family must exist before the TypeScale below reads it.
        FontEntry[] fontEntries = new FontEntry[4];
        fontEntries[0] = FontFactory.font(2131296257, FontWeightLevel.NORMAL);
        fontEntries[1] = FontFactory.font(2131296257, FontWeightLevel.MEDIUM);
        FontWeightLevel semiBold = FontWeightLevel.SEMI_BOLD;
        fontEntries[2] = FontFactory.font(2131296256, semiBold);
        FontWeightLevel bold = FontWeightLevel.BOLD;
        fontEntries[3] = FontFactory.font(2131296256, bold);
        FontFamilyList fontFamily = new FontFamilyList(ListUtils.of(fontEntries));
        // Shared by the display and headline-large copies; headline medium uses -0.015 instead,
        // and headline small onward pass 0L in that slot.
        float tightSpacing = -0.02F;
        // The three body copies each set two values and leave weight and family null: 16 with 24,
        // 14 with 21, and 12.5 with 18.
        barItemStyle = new TypeScale(
                TextSpec.copy(TypeTokens.displaySmall, 0L, 0L, bold, fontFamily,
                        UnitValues.withType(tightSpacing, 8589934592L), 0, 0L, null, null, 16777051),
                TextSpec.copy(TypeTokens.headlineLarge, 0L, 0L, bold, fontFamily,
                        UnitValues.withType(tightSpacing, 8589934592L), 0, 0L, null, null, 16777051),
                TextSpec.copy(TypeTokens.headlineMedium, 0L, UnitValues.fromInt(26), bold, fontFamily,
                        UnitValues.withType(-0.015F, 8589934592L), 0, 0L, null, null, 16777049),
                TextSpec.copy(TypeTokens.headlineSmall, 0L, UnitValues.fromInt(22), bold, fontFamily, 0L, 0, 0L, null, null, 16777177),
                TextSpec.copy(TypeTokens.titleLarge, 0L, UnitValues.fromInt(20), bold, fontFamily, 0L, 0, 0L, null, null, 16777177),
                TextSpec.copy(TypeTokens.titleMedium, 0L, UnitValues.fromInt(16), semiBold, null, 0L, 0, 0L, null, null, 16777209),
                TextSpec.copy(TypeTokens.titleSmall, 0L, 0L, semiBold, null, 0L, 0, 0L, null, null, 16777211),
                TextSpec.copy(TypeTokens.bodyLarge, 0L, UnitValues.fromInt(16), null, null, 0L, 0, UnitValues.fromInt(24), null, null, 16646141),
                TextSpec.copy(TypeTokens.bodyMedium, 0L, UnitValues.fromInt(14), null, null, 0L, 0, UnitValues.fromInt(21), null, null, 16646141),
                TextSpec.copy(TypeTokens.bodySmall, 0L, UnitValues.fromDouble(12.5), null, null, 0L, 0, UnitValues.fromInt(18), null, null, 16646141),
                TextSpec.copy(TypeTokens.labelLarge, 0L, 0L, semiBold, null, 0L, 0, 0L, null, null, 16777211),
                TextSpec.copy(TypeTokens.labelMedium, 0L, 0L, semiBold, null, 0L, 0, 0L, null, null, 16777211),
                16387);

        // Kept apart from the scale: it uses 11, the bold weight and 0.08 through
        // UnitValues.withType.
        labelStyle = new TextSpec(0L, UnitValues.fromInt(11), bold,
                UnitValues.withType(0.08F, 8589934592L),
                0, 0L, 16777081);
    }
}
