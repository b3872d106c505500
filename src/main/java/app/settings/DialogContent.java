/*
 * Composable lambda whose shared instances each emit one fixed settings-dialog text through
 * T5_2.b, chosen by the index given at construction.
 */
package app.settings;

import A0.s_2;

import B7.D_2;

import Q7.n_2;

import w0.T5_2;

public final class DialogContent implements n_2 {
   /**
    * Seven shared instances with indexes 0 to 6, and ExperimentFlags wraps each of them in a d_2.
    * A new index needs a matching case in invoke.
    */
   public static final DialogContent SIGN_OUT_DIALOG = new DialogContent(0);
   public static final DialogContent SIGN_OUT_AGAIN_DIALOG = new DialogContent(1);
   public static final DialogContent COUNTRY_DIALOG = new DialogContent(2);
   public static final DialogContent SEARCH_DIALOG = new DialogContent(3);
   public static final DialogContent DELETE_ACCOUNT_DIALOG = new DialogContent(4);
   public static final DialogContent LEAVE_REASON_DIALOG = new DialogContent(5);
   public static final DialogContent DELETE_CONFIRM_DIALOG = new DialogContent(6);


   public final int dialogIndex;


   public DialogContent(int dialogIndex) {
      this.dialogIndex = dialogIndex;
   }

   /**
    * The first argument must be an s_2 and the second a Number, or the casts throw.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      s_2 composer = (s_2)composerArg;
      // When the low two bits of the second argument equal 2 and composer.C() returns true, it
      // calls composer.P() and emits no text. For example, an argument of 6 takes this path, since
      // 6 & 3 = 2.
      if((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
         composer.P();
      } else {
         // Index 6, and any value outside 0 to 5, falls to the default case, which shows the
         // DELETE confirmation prompt.
         switch(this.dialogIndex) {
         case 0:
            T5_2.b("Sign out?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         case 1:
            T5_2.b("You'll need to sign in again to see your records on this phone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         case 2:
            T5_2.b("Country", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         case 3:
            T5_2.b("Search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         case 4:
            T5_2.b("Delete your account?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         case 5:
            T5_2.b("Why are you leaving? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         default:
            T5_2.b("Type DELETE to confirm", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            break;
         }
      }

      return D_2.a;
   }
}
