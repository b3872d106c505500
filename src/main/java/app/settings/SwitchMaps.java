/*
 * Builds ordinal-to-case tables for SettingsItem and ThemeMode at class load, and stores the
 * SettingsItem table in a public field.
 */
package app.settings;

import app.theme.ThemeMode;

// Lookup tables from enum ordinals to switch case numbers.
public abstract class SwitchMaps {
   public static final int[] $SwitchMap$app$settings$SettingsItem;

   static {
      // Each slot i receives i + 1, so ordinal 2 maps to case 3, and any slot left unset stays 0.
      // SettingsItem needs at least 8 constants, because a shorter array throws
      // ArrayIndexOutOfBoundsException; the NoSuchFieldError handlers do not catch that, so class
      // loading fails.
      int[] itemCases = new int[SettingsItem.values().length];
      try {
         itemCases[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[4] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[5] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[6] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsItem item = SettingsItem.LANGUAGE;
         itemCases[7] = 8;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$settings$SettingsItem = itemCases;
      // The same pattern fills three ThemeMode slots and needs at least three constants.
      int[] modeCases = new int[ThemeMode.values().length];
      try {
         modeCases[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ThemeMode mode = ThemeMode.SYSTEM;
         modeCases[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ThemeMode mode = ThemeMode.SYSTEM;
         modeCases[2] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
