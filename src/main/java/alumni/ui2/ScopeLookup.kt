package alumni.ui2

import descriptors.PackageFragment
import incremental.LookupLocation
import incremental.LookupTracker
import naming.Name

// Reports a lookup of [name] in the package that owns [scopeOwner].
fun LookupTracker.record(from: LookupLocation, scopeOwner: PackageFragment, name: Name) {
    // The package is recorded by its fully qualified name as a plain string.
    recordPackageLookup(from, scopeOwner.fqName.asString(), name.asString())
}
