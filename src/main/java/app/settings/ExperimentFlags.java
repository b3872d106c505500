/*
 * Builds 21 shared d_2 objects once, at class load. Each wraps one of the prebuilt
 * SettingsScreenContent2 or DialogContent instances together with false and a fixed int. Loading
 * this class also initializes both content classes, because their constants are read here. Callers
 * read these fields, so the same wrapper object is reused on every access.
 */
package app.settings;

import I0.d_2;

public abstract class ExperimentFlags {
   /**
    * Every field is final and assigned exactly once in the static block below. Each field name
    * follows the content constant it wraps.
    */
   public static final d_2 regionSection;
   public static final d_2 appearanceHeader;
   public static final d_2 notificationsHeader;
   public static final d_2 loadingText;
   public static final d_2 phoneNotificationsButton;
   public static final d_2 securityHeader;
   public static final d_2 helpHeader;
   public static final d_2 spacerItem;
   public static final d_2 versionText;
   public static final d_2 signOutButton;
   public static final d_2 cancelButton;
   public static final d_2 signOutDialog;
   public static final d_2 signOutAgainDialog;
   public static final d_2 closeButton;
   public static final d_2 closeDialogButton;
   public static final d_2 countryDialog;
   public static final d_2 searchDialog;
   public static final d_2 deleteAccountButton;
   public static final d_2 deleteAccountDialog;
   public static final d_2 leaveReasonDialog;
   public static final d_2 deleteConfirmDialog;

   static {
      // Each pair of lines reads a content constant and then wraps it. The int is stored as given
      // and differs for every field in this block.
      SettingsScreenContent2 regionSectionContent = SettingsScreenContent2.REGION_SECTION;
      regionSection = new d_2(regionSectionContent, false, -91020166);
      SettingsScreenContent2 appearanceHeaderContent = SettingsScreenContent2.APPEARANCE_HEADER;
      appearanceHeader = new d_2(appearanceHeaderContent, false, 1461474942);
      SettingsScreenContent2 notificationsHeaderContent = SettingsScreenContent2.NOTIFICATIONS_HEADER;
      notificationsHeader = new d_2(notificationsHeaderContent, false, 125342396);
      SettingsScreenContent2 loadingTextContent = SettingsScreenContent2.LOADING_TEXT;
      loadingText = new d_2(loadingTextContent, false, -1736814443);
      SettingsScreenContent2 phoneNotificationsButtonContent = SettingsScreenContent2.PHONE_NOTIFICATIONS_BUTTON;
      phoneNotificationsButton = new d_2(phoneNotificationsButtonContent, false, -190801900);
      SettingsScreenContent2 securityHeaderContent = SettingsScreenContent2.SECURITY_HEADER;
      securityHeader = new d_2(securityHeaderContent, false, -1634017475);
      SettingsScreenContent2 helpHeaderContent = SettingsScreenContent2.HELP_HEADER;
      helpHeader = new d_2(helpHeaderContent, false, -81522367);
      SettingsScreenContent2 spacerItemContent = SettingsScreenContent2.SPACER_ITEM;
      spacerItem = new d_2(spacerItemContent, false, -339598628);
      SettingsScreenContent2 versionTextContent = SettingsScreenContent2.VERSION_TEXT;
      versionText = new d_2(versionTextContent, false, -1322710945);
      SettingsScreenContent2 signOutButtonContent = SettingsScreenContent2.SIGN_OUT_BUTTON;
      signOutButton = new d_2(signOutButtonContent, false, -1331855961);
      SettingsScreenContent2 cancelButtonContent = SettingsScreenContent2.CANCEL_BUTTON;
      cancelButton = new d_2(cancelButtonContent, false, 1175241513);
      // From here on, dialog texts come from DialogContent rather than SettingsScreenContent2, and
      // the two kinds are interleaved in this order.
      DialogContent signOutDialogContent = DialogContent.SIGN_OUT_DIALOG;
      signOutDialog = new d_2(signOutDialogContent, false, -860570258);
      // signOutDialog and signOutAgainDialog wrap the DialogContent texts at indexes 0 and 1.
      DialogContent signOutAgainDialogContent = DialogContent.SIGN_OUT_AGAIN_DIALOG;
      signOutAgainDialog = new d_2(signOutAgainDialogContent, false, -1754505169);
      SettingsScreenContent2 closeButtonContent = SettingsScreenContent2.CLOSE_BUTTON;
      closeButton = new d_2(closeButtonContent, false, 1709516982);
      SettingsScreenContent2 closeDialogButtonContent = SettingsScreenContent2.CLOSE_DIALOG_BUTTON;
      closeDialogButton = new d_2(closeDialogButtonContent, false, -557819228);
      // countryDialog and searchDialog wrap DialogContent indexes 2 and 3.
      DialogContent countryDialogContent = DialogContent.COUNTRY_DIALOG;
      countryDialog = new d_2(countryDialogContent, false, -1709941013);
      DialogContent searchDialogContent = DialogContent.SEARCH_DIALOG;
      searchDialog = new d_2(searchDialogContent, false, -1713636773);
      // deleteAccountButton is the only SettingsScreenContent2 entry placed between the dialog
      // wrappers.
      SettingsScreenContent2 deleteAccountButtonContent = SettingsScreenContent2.DELETE_ACCOUNT_BUTTON;
      deleteAccountButton = new d_2(deleteAccountButtonContent, false, 418560656);
      // The last three fields wrap DialogContent indexes 4, 5 and 6. Index 6 reaches the default
      // case there, so it shows the DELETE prompt.
      DialogContent deleteAccountDialogContent = DialogContent.DELETE_ACCOUNT_DIALOG;
      deleteAccountDialog = new d_2(deleteAccountDialogContent, false, -565891819);
      DialogContent leaveReasonDialogContent = DialogContent.LEAVE_REASON_DIALOG;
      leaveReasonDialog = new d_2(leaveReasonDialogContent, false, -1620000346);
      DialogContent deleteConfirmDialogContent = DialogContent.DELETE_CONFIRM_DIALOG;
      deleteConfirmDialog = new d_2(deleteConfirmDialogContent, false, 857865885);
   }
}
