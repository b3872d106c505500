package app.attachments;

import g9.l_2;

public abstract class ExtractionPatterns {
   // Organisation names ending in a company or institution suffix.
   public static final l_2 companyPattern;
   public static final l_2 emptyFallback;
   public static final l_2 emptyPattern = new l_2("", 0);
   // A person's name following a label or salutation.
   public static final l_2 namePattern;

   static {
      emptyFallback = new l_2("", 0);
      namePattern = new l_2("(?:Name|Employee Name|Candidate|Dear|Mr\\.|Ms\\.|Mrs\\.)\\s*[:\\-]?\\s*([A-Z][a-zA-Z.]+(?:\\s+[A-Z][a-zA-Z.]+){0,3})");
      companyPattern = new l_2("\\b([A-Z][A-Za-z&.]+(?:\\s+[A-Z][A-Za-z&.]+){0,4}\\s+(?:Pvt\\.?\\s*Ltd\\.?|Private Limited|Limited|Ltd\\.?|LLP|Inc\\.?|Technologies|Solutions|University|College|Institute))\\b");
   }
}
