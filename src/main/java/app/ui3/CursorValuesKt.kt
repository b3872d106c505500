/*
 * Extension readers that turn the CursorValues column at an index into a ClassKey or a SymbolName.
 */
package app.ui3

import app.ui3.CursorValues
import names.ClassKey
import names.SymbolName
import util.classKeyOf

fun CursorValues.getDateRange(index: Int): ClassKey {
	return classKeyOf(qualifiedName(index), isLocalName(index))
}


fun CursorValues.getText(index: Int): SymbolName {
	return SymbolName.of(getString(index))
}
