/*
 * Compares two records by the lowercased name of their wrapped row, so names that differ only in
 * case compare as equal.
 */
package app.contacts2

import app.data.LocalRecord
import com.fenlelix.onecareer.feature.contacts.ContactRow
import java.util.Comparator

/** Orders contact records by name, ignoring case. */
internal class ContactNameComparator : Comparator<LocalRecord<ContactRow>> {
    override fun compare(a: LocalRecord<ContactRow>, b: LocalRecord<ContactRow>): Int =
        a.item.name.lowercase().compareTo(b.item.name.lowercase())
}
