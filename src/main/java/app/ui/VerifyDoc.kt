/*
 * Value holder naming a document by kind and id, with an optional title.
 */
package app.ui

data class VerifyDoc(val kind: String, val documentId: String, val title: String?)
