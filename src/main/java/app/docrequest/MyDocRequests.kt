package app.docrequest

/** The request catalog, the user's requests and the user's documents. */
data class MyDocRequests(
    val catalog: List<DrItem>,
    val requests: List<DocRequest>,
    val myDocuments: List<MyDoc>,
)
