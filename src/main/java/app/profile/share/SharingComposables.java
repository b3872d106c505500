/*
 * Holds fifteen shared I0.d_2 wrappers, each built once at class load from a content object and a
 * fixed integer key, with false as the second argument. Fourteen wrap ViewersComposables
 * constants, and emptyLambda wraps ReportPreviewContent.INSTANCE, which shows "Report". Because
 * the fields are static and final, every caller shares the same instances.
 */
package app.profile.share;

public abstract class SharingComposables {
   public static final I0.d_2 titleLambda;
   public static final I0.d_2 subtitleLambda;
   public static final I0.d_2 bodyLambda;
   public static final I0.d_2 actionLambda;
   public static final I0.d_2 iconLambda;
   public static final I0.d_2 dividerLambda;
   public static final I0.d_2 emptyLambda;
   public static final I0.d_2 badgeLambda;
   public static final I0.d_2 menuLambda;
   public static final I0.d_2 chipLambda;
   public static final I0.d_2 toggleLambda;
   public static final I0.d_2 dialogLambda;
   public static final I0.d_2 snackbarLambda;
   public static final I0.d_2 sheetLambda;
   public static final I0.d_2 footerLambda;

   static {
      titleLambda = new I0.d_2(ViewersComposables.TITLE, false, -1868058131);
      subtitleLambda = new I0.d_2(ViewersComposables.SUBTITLE, false, 1103223053);
      bodyLambda = new I0.d_2(ViewersComposables.BODY, false, -1842816785);
      actionLambda = new I0.d_2(ViewersComposables.ACTION, false, -1045419558);
      iconLambda = new I0.d_2(ViewersComposables.ICON, false, -98094589);
      dividerLambda = new I0.d_2(ViewersComposables.DIVIDER, false, 579221449);
      emptyLambda = new I0.d_2(ReportPreviewContent.INSTANCE, false, 453827248);
      badgeLambda = new I0.d_2(ViewersComposables.BADGE, false, 834167725);
      // menuLambda and toggleLambda are the labels ShareStatusContent uses for kind 0 and for any
      // other kind respectively.
      menuLambda = new I0.d_2(ViewersComposables.MENU, false, -282536118);
      chipLambda = new I0.d_2(ViewersComposables.CHIP, false, -2122307316);
      toggleLambda = new I0.d_2(ViewersComposables.TOGGLE, false, 1055956137);
      dialogLambda = new I0.d_2(ViewersComposables.DIALOG, false, 1917713704);
      snackbarLambda = new I0.d_2(ViewersComposables.SNACKBAR, false, 1820245537);
      sheetLambda = new I0.d_2(ViewersComposables.SHEET, false, -997354093);
      footerLambda = new I0.d_2(ViewersComposables.FOOTER, false, -1813401323);
   }
}
