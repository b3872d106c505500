package app.settings;

import B7.m_2;

import C7.q_2;

import java.util.List;

public abstract class Languages {
   public static final List supportedLanguages;

   static {
      // Each pair is a language tag followed by its label. Non-ASCII labels are written as Unicode
      // escapes, so edit them as escapes.
      List languages = q_2.h(new m_2[]{new m_2("en", "English"), new m_2("hi", "\u0939\u093f\u0928\u094d\u0926\u0940"), new m_2("ta", "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd"), new m_2("te", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41"), new m_2("kn", "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1"), new m_2("ml", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02"), new m_2("mr", "\u092e\u0930\u093e\u0920\u0940"), new m_2("bn", "\u09ac\u09be\u0982\u09b2\u09be"), new m_2("gu", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0"), new m_2("es", "Espa\u00f1ol"), new m_2("fr", "Fran\u00e7ais"), new m_2("de", "Deutsch"), new m_2("ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"), new m_2("ja", "\u65e5\u672c\u8a9e"), new m_2("pt", "Portugu\u00eas")});
      supportedLanguages = languages;
   }
}
