/*
 * Gives a case-blind alphabetical ordering for list entries that wrap contact rows.
 */
package app.contacts

import app.lists.ListEntry
import com.fenlelix.onecareer.feature.contacts.ContactRow
import java.util.Comparator

// Orders contact entries by name, ignoring case.
internal class ContactNameComparator : Comparator<ListEntry<ContactRow>> {
  override fun compare(a: ListEntry<ContactRow>, b: ListEntry<ContactRow>): Int {
    // Names that differ only in letter case, such as Ann and ann, compare as 0.
    return compareValues(a.value.name.lowercase(), b.value.name.lowercase())
  }
}
