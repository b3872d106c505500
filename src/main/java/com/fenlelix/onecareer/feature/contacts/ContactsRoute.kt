package com.fenlelix.onecareer.feature.contacts

import kotlinx.serialization.Serializable

/** Contacts destination; `tab` defaults to `contacts`. */
@Serializable
data class ContactsRoute(val tab: String = "contacts")
