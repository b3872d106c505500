/*
 * Maps a field or method descriptor to a JvmMemberSignature string; any other descriptor kind
 * throws UnknownMeasureModeException.
 */
package app.campaigns

import app.campaigns.descriptors.FieldDescriptor
import app.campaigns.descriptors.MethodDescriptor
import app.campaigns.descriptors.MemberDescriptor
import app.campaigns.jvm.JvmMemberSignature
import app.util.UnknownMeasureModeException

object MemberSignatures {
    /**
     * Fields join name and desc directly, while methods put "#" between them, so a method "f" with
     * desc "()V" gives "f#()V".
     */
    fun fromMember(member: MemberDescriptor): JvmMemberSignature {
        return when (member) {
            is FieldDescriptor -> JvmMemberSignature("${member.name}${member.desc}")
            is MethodDescriptor -> JvmMemberSignature("${member.name}#${member.desc}")
            else -> throw UnknownMeasureModeException()
        }
    }
}
