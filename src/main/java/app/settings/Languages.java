/*
 * Holds a fixed list of 15 supported language choices. Each entry is a Pair of a short language
 * code and the name shown for that language.
 */
package app.settings;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class Languages {
   public static final List supportedLanguages;

   static {
      // English comes first, and the list keeps the order written here, so reordering these pairs
      // changes the order callers iterate.
      List languages = CollectionsKt.listOf(new Pair[]{new Pair("en", "English"), new Pair("hi", "\u0939\u093f\u0928\u094d\u0926\u0940"), new Pair("ta", "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd"), new Pair("te", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41"), new Pair("kn", "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1"), new Pair("ml", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02"), new Pair("mr", "\u092e\u0930\u093e\u0920\u0940"), new Pair("bn", "\u09ac\u09be\u0982\u09b2\u09be"), new Pair("gu", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0"), new Pair("es", "Espa\u00f1ol"), new Pair("fr", "Fran\u00e7ais"), new Pair("de", "Deutsch"), new Pair("ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"), new Pair("ja", "\u65e5\u672c\u8a9e"), new Pair("pt", "Portugu\u00eas")});
      supportedLanguages = languages;
   }
}
