/*
 * Renders a callable's JVM-style signature: an optional name, the mapped receiver and parameter
 * types in parentheses, then an optional return type. jvmSignature sends this text to
 * DescriptorNames with both options on, once it has filtered out callables that have no named
 * containing class.
 */
package app.campaigns

import app.campaigns.descriptors.CallableDescriptor
import app.campaigns.descriptors.CallableMemberDescriptor
import app.campaigns.descriptors.ConstructorDescriptor
import app.campaigns.descriptors.FunctionDescriptor
import app.campaigns.descriptors.NamedDescriptor
import app.campaigns.types.KotlinType

object SignatureRenderer {
    fun renderSignature(descriptor: CallableDescriptor, flags: Int): String {
        // Bit 1 adds the return type and bit 2 the name, so flags 3 renders both and 0 renders
        // only the parenthesised parameter list.
        val withReturnType = (flags and 1) != 0
        val withName = (flags and 2) != 0
        val sb = StringBuilder()
        if (withName) {
            val name = if (descriptor is ConstructorDescriptor) "<init>" else (descriptor as NamedDescriptor).name.asString()
            sb.append(name)
        }
        sb.append("(")
        val extReceiver = descriptor.extensionReceiverParameter
        // The extension receiver is written as the first parameter, ahead of the value parameters.
        if (extReceiver != null) {
            sb.append(mapType(extReceiver.type))
        }
        for (param in descriptor.valueParameters) {
            sb.append(mapType(param.type))
        }
        sb.append(")")
        if (withReturnType) {
            if (descriptor !is ConstructorDescriptor) {
                val returnType = descriptor.returnType!!
                if (BuiltIns.isConstructedFromClass(returnType, BuiltInNames.UNIT)) {
                    // A non-null Unit return becomes "V" unless the descriptor is a
                    // FunctionWithVoid; a nullable Unit is mapped like any other type.
                    if (!isNullableType(descriptor.returnType!!) && descriptor !is FunctionWithVoid) {
                        sb.append("V")
                    } else {
                        sb.append(mapType(descriptor.returnType!!))
                    }
                } else {
                    sb.append(mapType(descriptor.returnType!!))
                }
            } else {
                sb.append("V")
            }
        }
        return sb.toString()
    }

    fun jvmSignature(descriptor: CallableMemberDescriptor): String? {
        // Local members, members outside a class, classes with special names and originals that
        // are not functions all give null.
        if (Descriptors.isLocal(descriptor)) return null
        val classDescriptor = descriptor.containingDeclaration as? ClassDescriptor ?: return null
        if (classDescriptor.name.isSpecial) return null
        val function = descriptor.original as? FunctionDescriptor ?: return null
        return DescriptorNames.qualifiedJvmName(classDescriptor, renderSignature(function, 3))
    }

    private fun mapType(type: KotlinType): String {
        return TypeNames.mapTypeToJvm(type, JvmTypeMode.DEFAULT, DefaultTypeCallback).toString()
    }
}
