/*
 * Package fragment for a given module and name whose member scope is the shared empty scope
 * whatever the kind, so it exposes no members.
 */
package app.actions3

import descriptorimpl.PackageFragmentBase
import descriptors.ModuleDescriptor
import names.FqName
import scopes.EmptyMemberScope
import scopes.MemberScope

class PackageFragment(module: ModuleDescriptor, fqName: FqName, val kind: Int) :
    PackageFragmentBase(module, fqName) {
    override fun getMemberScope(): MemberScope = when (kind) {
        0 -> EmptyMemberScope.INSTANCE
        else -> EmptyMemberScope.INSTANCE
    }
}
