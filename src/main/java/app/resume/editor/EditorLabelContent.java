/*
 * Supplies the fixed text and icon content for the resume editor's menus, input hints and field
 * labels as stateless callables selected by an integer kind. Each of the 22 shared constants
 * carries one kind, and invoke switches on it to emit either an icon with a description or a plain
 * text element through the composer passed as the first argument. The same guard precedes every
 * branch, so changing the guard means changing it in all of them.
 */
package app.resume.editor;

import E4.I3_2;
import E4.x2_2;

import H0.b7_2;
import H0.h3_2;

// Label and icon content for the resume editor menus, one instance per entry.
public final class EditorLabelContent implements F8.n_2 {
   /**
    * Kinds 0 to 21 are assigned in declaration order; the constants are shared instances, so
    * callers can pass them around without allocating.
    */
   public static final EditorLabelContent PREVIEW_ICON = new EditorLabelContent(0);
   public static final EditorLabelContent RENAME_SECTION = new EditorLabelContent(1);
   public static final EditorLabelContent SECTION_MOVE_UP = new EditorLabelContent(2);
   public static final EditorLabelContent SECTION_MOVE_DOWN = new EditorLabelContent(3);
   public static final EditorLabelContent REMOVE_SECTION = new EditorLabelContent(4);
   /**
    * Item moves reuse the wording of the section moves (kinds 2 and 3) but have kinds of their
    * own, so each gets its own instance.
    */
   public static final EditorLabelContent ITEM_MOVE_UP = new EditorLabelContent(5);
   public static final EditorLabelContent ITEM_MOVE_DOWN = new EditorLabelContent(6);
   public static final EditorLabelContent EDIT = new EditorLabelContent(7);
   public static final EditorLabelContent MORE_OPTIONS_ICON = new EditorLabelContent(8);
   public static final EditorLabelContent CHANGE_DESIGN = new EditorLabelContent(9);
   public static final EditorLabelContent CHECK_AGAINST_JOB = new EditorLabelContent(10);
   public static final EditorLabelContent RENAME = new EditorLabelContent(11);
   public static final EditorLabelContent SAVE_VERSION = new EditorLabelContent(12);
   public static final EditorLabelContent MAKE_COPY = new EditorLabelContent(13);
   public static final EditorLabelContent DELETE_RESUME = new EditorLabelContent(14);
   /**
    * Kinds 15 to 17 are input hints whose text includes an example, and 18 and 19 are short field
    * labels; all five render as plain text like the menu entries.
    */
   public static final EditorLabelContent RESUME_NAME_HINT = new EditorLabelContent(15);
   public static final EditorLabelContent TARGET_JOB_HINT = new EditorLabelContent(16);
   public static final EditorLabelContent JOB_AD_HINT = new EditorLabelContent(17);
   public static final EditorLabelContent NAME_LABEL = new EditorLabelContent(18);
   public static final EditorLabelContent LINK_LABEL = new EditorLabelContent(19);
   /**
    * Shares its wording with CHANGE_DESIGN but renders an icon, using that wording as the icon's
    * description.
    */
   public static final EditorLabelContent CHANGE_DESIGN_ICON = new EditorLabelContent(20);
   public static final EditorLabelContent PASTE_JOB_AD = new EditorLabelContent(21);
   /**
    * Selects the switch branch in invoke; any value outside 0 to 20 falls through to the job-ad
    * paste text.
    */
   public final int kind;

   /**
    * Stores only the kind, so two instances with the same kind behave alike.
    */
   public EditorLabelContent(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // first must be the composer and second a Number; in every branch, the low two bits of
      // second compared with 2, together with composer.C(), decide whether composer.P() is called
      // instead of emitting content.
      switch(this.kind) {
      case 0:
         L0.p_2 composer = (L0.p_2)first;
         // Example: second = 6 gives 6 & 3 = 2, so if composer.C() is true only composer.P() runs;
         // second = 7 gives 3, so the icon is emitted regardless.
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // Icon branches (kinds 0, 8 and 20) pass an icon from an E4 factory and a description
            // string to h3_2.a, with the same trailing arguments 48 and 12 in each.
            h3_2.a(I3_2.a(), "Preview", null, 0L, composer, 48, 12);
         }

         return app.util.coroutine.B_2.a;
      case 1:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // Text branches pass only the string and the composer to b7_2.b; every other parameter
            // stays null, zero or false, and the trailing 6, 0, 131070 are identical in all text
            // branches, so a new text entry can copy this call with a new string.
            b7_2.b("Rename section", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 2:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // Kind 2 and kind 5 emit identical text, as do kinds 3 and 6.
            b7_2.b("Move up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 3:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Move down", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 4:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Remove section", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 5:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Move up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 6:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Move down", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 7:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Edit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 8:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // The more-options icon comes from E4.C_2, unlike the preview icon, which comes from
            // I3_2.
            h3_2.a(E4.C_2.a(), "More options", null, 0L, composer, 48, 12);
         }

         return app.util.coroutine.B_2.a;
      case 9:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // Kind 9 is the text form of the design-change entry; kind 20 is its icon form.
            b7_2.b("Change design", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 10:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Check against a job", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 11:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Rename", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 12:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Save a version", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 13:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Make a copy", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 14:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Delete resume", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 15:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // Hint texts are plain strings with no formatting arguments.
            b7_2.b("Name it (e.g. Data analyst resume)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 16:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Job you want (e.g. Product designer)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 17:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Job ad (optional, paste it here)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 18:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 19:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Link", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         return app.util.coroutine.B_2.a;
      case 20:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            // The icon for this branch comes from x2_2.
            h3_2.a(x2_2.a(), "Change design", null, 0L, composer, 48, 12);
         }

         return app.util.coroutine.B_2.a;
      // Reached by kind 21 and by any kind not matched above, such as a negative value.
      default:
         composer = (L0.p_2)first;
         if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
            composer.P();
         } else {
            b7_2.b("Paste the job ad", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         }

         // Every branch returns B_2.a, whatever it emitted or skipped.
         return app.util.coroutine.B_2.a;
      }
   }
}
