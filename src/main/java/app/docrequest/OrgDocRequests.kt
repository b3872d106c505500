package app.docrequest

/** An organization's request catalog and its requests. */
data class OrgDocRequests(
    val catalog: List<DrItem>,
    val requests: List<DocRequest>,
)
