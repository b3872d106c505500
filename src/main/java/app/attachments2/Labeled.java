/*
 * Contract for objects that report a text label through getLabel.
 */
package app.attachments2;

public interface Labeled {
    String getLabel();
}
