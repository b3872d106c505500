/*
 * Empty final class with no fields, methods or declared constructor.
 */
package app.resume.editor;

public final class ResumeScreenDefaults {
}
