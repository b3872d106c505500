package app.attachments;

import kotlin.text.Regex;

public abstract class ExtractionPatterns {
   // Organisation names ending in a company or institution suffix.
   public static final Regex companyPattern;
   public static final Regex emptyFallback;
   public static final Regex emptyPattern = new Regex("");
   // A person's name following a label or salutation.
   public static final Regex namePattern;

   static {
      emptyFallback = new Regex("");
      namePattern = new Regex("(?:Name|Employee Name|Candidate|Dear|Mr\\.|Ms\\.|Mrs\\.)\\s*[:\\-]?\\s*([A-Z][a-zA-Z.]+(?:\\s+[A-Z][a-zA-Z.]+){0,3})");
      companyPattern = new Regex("\\b([A-Z][A-Za-z&.]+(?:\\s+[A-Z][A-Za-z&.]+){0,4}\\s+(?:Pvt\\.?\\s*Ltd\\.?|Private Limited|Limited|Ltd\\.?|LLP|Inc\\.?|Technologies|Solutions|University|College|Institute))\\b");
   }
}
