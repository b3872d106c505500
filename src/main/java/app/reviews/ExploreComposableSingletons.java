/*
 * Fixed composable bodies, one per index, each of which takes a Composer and a changed bitmask and
 * emits a single icon or text label. invoke picks a case by index. Each case either calls
 * composer.P() when its skip test passes or emits its content, then returns Unit. The eighteen
 * static instances cover indices 0 to 17.
 */
package app.reviews;

import A0.Composer;

import app.data.load.Icons;
import app.functional.Function2;
import app.learn.CountryIcons;
import app.learn.SearchIcons;

import B7.Unit;

import w0.AppText;
import w0.ButtonIconRow;

public final class ExploreComposableSingletons implements Function2 {
   /**
    * Set at construction and read on every invoke to pick the case. Values 0 to 16 have their own
    * case, and every other value, including 17, renders the default label.
    */
   public final int index;
   /**
    * Field names match what each index renders; for example, noText holds 15 and case 15 emits
    * "No". The fields are declared out of index order, so look up the number, not the position.
    */
   public static final ExploreComposableSingletons noText = new ExploreComposableSingletons(15);
   public static final ExploreComposableSingletons cityOptionalText = new ExploreComposableSingletons(13);
   public static final ExploreComposableSingletons howDoYouKnowText = new ExploreComposableSingletons(17);
   public static final ExploreComposableSingletons correctValueText = new ExploreComposableSingletons(16);
   public static final ExploreComposableSingletons companyGradesIcon = new ExploreComposableSingletons(0);
   public static final ExploreComposableSingletons yesText = new ExploreComposableSingletons(14);
   public static final ExploreComposableSingletons companyNameText = new ExploreComposableSingletons(2);
   public static final ExploreComposableSingletons countryIcon = new ExploreComposableSingletons(10);
   public static final ExploreComposableSingletons chooseCompanyIcon = new ExploreComposableSingletons(1);
   public static final ExploreComposableSingletons companyFieldIcon = new ExploreComposableSingletons(3);
   public static final ExploreComposableSingletons jobTitleOptionalText = new ExploreComposableSingletons(11);
   public static final ExploreComposableSingletons courseOptionalText = new ExploreComposableSingletons(12);
   public static final ExploreComposableSingletons jobTitleContainsText = new ExploreComposableSingletons(4);
   public static final ExploreComposableSingletons ratedFourAndUpText = new ExploreComposableSingletons(8);
   public static final ExploreComposableSingletons locationText = new ExploreComposableSingletons(5);
   public static final ExploreComposableSingletons websiteText = new ExploreComposableSingletons(9);
   public static final ExploreComposableSingletons locationFieldIcon = new ExploreComposableSingletons(6);
   public static final ExploreComposableSingletons clearSearchIcon = new ExploreComposableSingletons(7);

   public ExploreComposableSingletons(int index) {
      this.index = index;
   }

   /**
    * Casts the first argument to Composer and the second to Number, so other types throw
    * ClassCastException. The result is always Unit.a, whether content was emitted or skipped.
    */
   @Override // app.functional.Function2
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer;
      switch (this.index) {
         // Every case repeats the same skip test followed by one icon or text call, so a new label
         // needs a new index, case and static field together.
         case 0:
            composer = (Composer)composerArg;
            // The test reads only the low two bits of changed. With changed = 6, 6 & 3 = 2 and the
            // outcome rests on composer.C(); with changed = 7 the bits give 3 and the content is
            // always emitted.
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Icon with the content description "Company grades". Icons.p is used only here,
               // while cases 1, 3 and 6 share Icons.s.
               ButtonIconRow.icon(Icons.p, "Company grades", null, 0L, composer, 54, 12);
            }

            return Unit.a;
         case 1:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Uses the same Icons.s vector as cases 3 and 6, but this one carries the
               // description "Choose a company".
               ButtonIconRow.icon(Icons.s, "Choose a company", null, 0L, composer, 54, 12);
            }

            return Unit.a;
         case 2:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Text cases differ only in the label string. Every other styling argument is null,
               // zero or false, and the trailing ints are identical across all of them.
               AppText.text("Company name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 3:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Passes null instead of a description, unlike case 1, which draws the same vector.
               ButtonIconRow.icon(Icons.s, null, null, 0L, composer, 54, 12);
            }

            return Unit.a;
         case 4:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("Job title contains", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 5:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("Location", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 6:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Identical to the call in case 3, so indices 3 and 6 render the same icon.
               ButtonIconRow.icon(Icons.s, null, null, 0L, composer, 54, 12);
            }

            return Unit.a;
         case 7:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // The vector comes from SearchIcons.getIcon() rather than an Icons field, and the
               // int before the trailing 12 is 48 here instead of 54.
               ButtonIconRow.icon(SearchIcons.getIcon(), "Clear search", null, 0L, composer, 48, 12);
            }

            return Unit.a;
         case 8:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // The label holds a literal star character, so the file's encoding must preserve
               // it.
               AppText.text("Rated 4★ and up", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 9:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("Website", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 10:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // The vector comes from CountryIcons.getIcon() with no description, and 48 takes
               // the place of 54, as in case 7.
               ButtonIconRow.icon(CountryIcons.getIcon(), null, null, 0L, composer, 48, 12);
            }

            return Unit.a;
         case 11:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Cases 11, 12, 13 and the default put "(optional)" in the label text itself; no
               // separate marker is emitted.
               AppText.text("Your job title (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 12:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("Course (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 13:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("City (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 14:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               // Cases 14 and 15 emit plain "Yes" and "No" labels through the same text call.
               AppText.text("Yes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 15:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("No", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         case 16:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("Correct value", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
         // Index 17 (howDoYouKnowText) has no case of its own and lands here, as would any
         // out-of-range index.
         default:
            composer = (Composer)composerArg;
            if ((((Number)changed).intValue() & 3) == 2 && composer.C()) {
               composer.P();
            } else {
               AppText.text("How do you know? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }

            return Unit.a;
      }
   }
}
