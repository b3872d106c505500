package app.attachments2

/** A record a stored document is linked to; [Doc] rows carry none, since the row holds no link data. */
class VaultLink
