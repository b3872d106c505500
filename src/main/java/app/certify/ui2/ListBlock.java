/*
 * Empty marker type implemented by BulletList and NumberedList.
 */
package app.certify.ui2;

public interface ListBlock {
}
