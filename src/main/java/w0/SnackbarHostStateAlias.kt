package w0

/** Family A's obfuscated name of Compose material3's SnackbarHostState (shared/r8/A.tsv). */
typealias e5_2 = androidx.compose.material3.SnackbarHostState
