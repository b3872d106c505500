/*
 * Runs one of many unrelated actions over three untyped captured values: navigation, Compose state
 * writes, launching deletion tasks, sharing, message parsing, reflection lookups and lazy value
 * creation. Each branch casts first, second and third to the types it expects, so whoever builds
 * the object must put values in the slots that branch reads; a mismatch only fails with a
 * ClassCastException when the callback runs. Kinds 14, 18, 21 and 23 return their result. Every
 * other branch returns Unit.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.activities.RemoveActivityAction
import app.ai.ui.FilterOption
import app.ai.ui.HapticHelper
import app.campus.RosterSelected
import app.catalog.CatalogEntry
import app.common.shareDocument
import app.coverletter.ui.DeleteLetterCoroutine
import app.data.LocalRecord
import app.export.SharedDocument
import app.feature.Navigator
import app.notifications.NotificationsViewModel
import app.resume.DeleteResumeTask
import app.resume.ResumeTemplate
import app.sharing.shareText
import applications.ui.DeleteApplicationTask
import applications.ui.FollowupDue
import applications.ui.FollowupTemplates
import builtins.BuiltInsSource
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.records.RecordEditRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import descriptors.ClassDeclaration
import descriptors.TypeParameterDeclaration
import errors.ReflectionFailure
import java.io.ByteArrayInputStream
import javamodel.JavaMember
import javaresolve.JavaScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import proto.MessageParser
import reflection.ReflectedClassData
import reflection.ReflectedOwner
import reflection.ReflectionClasses
import resolution.ResolverComponents
import scopes.ScopeLoader
import storage.CacheStore
import storage.LazyValue
import typeparameters.TypeParameterEntry
import typeparameters.TypeParameterScope
import types.TypeReference

// Zero-argument callbacks; [kind] selects which action runs on the three captured values.
class ActionCallbacks(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Stores store as first, declaration as second and scope as third with kind 21, which is the
     * slot order branch 21 casts back before building a TypeParameterEntry.
     */
    constructor(
        scope: TypeParameterScope,
        store: CacheStore,
        declaration: TypeParameterDeclaration,
    ) : this(store, declaration, scope, 21)

    /**
     * Generic casts such as MutableState<String> or (String) -> Unit cannot be checked at runtime,
     * so a wrong element type shows up only where the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 23, such as 24 or -1, falls to the notification branch at the end.
        when (kind) {
            0 -> {
                val repository = second as InvitationRepository
                val invitation = third as Invitation
                // The decline task gets both the repository and the invitation, and the view model
                // receives it together with the status text "Declined".
                val task = DeclineInvitationTask(repository, invitation)
                (first as InvitationViewModel).respond("Declined", task)
            }
            1 -> {
                val attemptId = (third as AssessmentAttempt).id
                // If second is "a1" and the attempt id is 7, the opened path is
                // "/org/assessments/a1/report/7".
                val path = "/org/assessments/${second as String}/report/$attemptId"
                (first as Navigator).openPath(path)
            }
            2 -> {
                val pipelineId = (second as OrgPipeline).id
                val candidateId = (third as PipelineCandidate).id
                val route = OrgCandidateRoute(pipelineId, candidateId)
                (first as Navigator).navigate(route)
            }
            // Copies the string in first into the state in second, then sets the Int state in
            // third to 20.
            3 -> {
                (second as MutableState<String>).value = first as String
                (third as MutableState<Int>).value = 20
            }
            4 -> {
                val talent = first as TalentCard
                // Locked talent that is not in a pipeline is stored in the state in third, unless
                // a request is already pending, in which case nothing happens. Unlocked or
                // pipelined talent opens the profile.
                if (!talent.unlocked && !talent.inPipeline) {
                    if (!talent.requestPending) {
                        (third as MutableState<Any?>).value = talent
                    }
                } else {
                    val route = OrgTalentProfileRoute(talent.id, talent.profileId)
                    (second as Navigator).navigate(route)
                }
            }
            5 -> {
                val recordId = (third as LocalRecord).id
                val recordType = second as String
                val route = RecordEditRoute(recordType, recordId)
                (first as Navigator).navigate(route)
            }
            // Both states are reset before the callback in first runs, so the callback already
            // sees the cleared values.
            6 -> {
                (second as MutableState<Any?>).value = null
                (third as MutableFloatState).floatValue = 0f
                (first as () -> Unit)()
            }
            // launch returns at once, so the deletion finishes after invoke has returned Unit;
            // branches 15, 17 and 20 behave the same way for their repositories.
            7 -> {
                val record = third as LocalRecord
                val resumes = second as ResumeRepository
                val task = DeleteResumeTask(resumes, record)
                (first as CoroutineScope).launch(block = task)
            }
            8 -> {
                // The template id is stored before the haptic feedback is played.
                val templateId = (first as ResumeTemplate).id
                (third as MutableState<String>).value = templateId
                (second as HapticHelper).perform(4)
            }
            9 -> {
                val entryId = (first as CatalogEntry).id
                (second as MutableState<String>).value = entryId
                (third as MutableState<Int>).value = 1
            }
            // Stores the whole captured object, not its id, and sets the Int state in third to 2.
            10 -> {
                (second as MutableState<Any?>).value = first
                (third as MutableState<Int>).value = 2
            }
            11 -> {
                val navigator = third as Navigator
                val document = second as SharedDocument
                // The navigator and document are wrapped into a NavigationActions callback that
                // shareDocument receives alongside the document itself.
                val onShared = NavigationActions(navigator, 25, document)
                shareDocument(first as Context, document, onShared)
            }
            12 -> {
                (first as HapticHelper).perform(4)
                val value = (third as FilterOption).value
                (second as (String) -> Unit)(value)
            }
            13 -> {
                (second as MutableState<Boolean>).value = false
                (third as MutableState<Any?>).value = first
            }
            14 -> {
                // Extension settings come from the built-ins source's components, and the parsed
                // message is returned instead of Unit.
                val extensions = (third as BuiltInsSource).components.settings.extensions
                val stream = second as ByteArrayInputStream
                return (first as MessageParser).parse(stream, extensions)
            }
            15 -> {
                val record = third as LocalRecord
                val activities = second as ActivityRepository
                val task = RemoveActivityAction(activities, record)
                (first as CoroutineScope).launch(block = task)
            }
            16 -> {
                (first as HapticHelper).perform(0)
                val id = (third as AppRow).id
                val route = ApplicationEditRoute(id)
                (second as Navigator).navigate(route)
            }
            17 -> {
                val record = third as LocalRecord
                val applications = second as JobApplicationRepository
                val task = DeleteApplicationTask(applications, record)
                (first as CoroutineScope).launch(block = task)
            }
            18 -> {
                val declaration = (first as TypeReference).typeConstructor().declaration()
                // Only a class declaration can be mapped to a Java class, so any other kind of
                // declaration ends the lookup with a ReflectionFailure.
                if (declaration !is ClassDeclaration) {
                    throw ReflectionFailure("Supertype not a class: $declaration")
                }
                val superClass = ReflectionClasses.javaClassOf(declaration)
                val owner = second as ReflectedOwner
                // javaClassOf gives null when it has no Java class for the declaration, and the
                // error then names the owner.
                if (superClass == null) {
                    throw ReflectionFailure("Unsupported superclass of $owner: $declaration")
                }
                val jClass = (third as ReflectedClassData).jClass
                // A matching direct superclass returns the generic superclass, which keeps its
                // type arguments.
                if (jClass.superclass == superClass) {
                    return jClass.genericSuperclass!!
                }
                // interfaces and genericInterfaces are listed in the same order. If interfaces is
                // [A, B] and superClass is B, the index is 1, and genericInterfaces[1] is
                // returned.
                val index = jClass.interfaces.indexOf(superClass)
                if (index < 0) {
                    throw ReflectionFailure("No superclass of $owner in Java reflection for $declaration")
                }
                return jClass.genericInterfaces[index]!!
            }
            19 -> {
                val institution = second as Institution
                val entry = third as RosterEntry
                // The institution and roster entry are bundled into one RosterSelected value for
                // the callback in first.
                val selection = RosterSelected(institution, entry)
                (first as (RosterSelected) -> Unit)(selection)
            }
            20 -> {
                val letters = second as CoverLetterRepository
                val record = third as LocalRecord
                val task = DeleteLetterCoroutine(letters, record)
                (first as CoroutineScope).launch(block = task)
            }
            21 -> {
                val scope = third as TypeParameterScope
                val store = first as CacheStore
                val declaration = second as TypeParameterDeclaration
                return TypeParameterEntry(scope, store, declaration)
            }
            22 -> {
                val due = first as FollowupDue
                val company = due.company
                val signer = (third as MutableState<String>).value
                // A blank signer, either empty or only spaces, is replaced by "Me" before the
                // templates are built.
                val name = if (signer.isBlank()) "Me" else signer
                // build returns a pair that is split into subject and body, and these are shared
                // as text through the Context in second.
                val (subject, body) = FollowupTemplates.build(company, due.role, due.contact, name)
                shareText(second as Context, subject, body)
            }
            23 -> {
                val scope = first as JavaScope
                // The lazy factory is read from the scope's components, which must be
                // ResolverComponents for the cast to succeed.
                val factory = (scope.context.components as ResolverComponents).lazyFactory
                val member = second as JavaMember
                val holder = third as kotlin.jvm.internal.x_2
                // The loader captures the scope, the member and the holder in third, and together
                // with the factory it forms the returned LazyValue.
                val loader = ScopeLoader(scope, member, holder)
                return LazyValue(factory, loader)
            }
            else -> {
                val notification = first as AppNotification
                // An unread notification is marked read before its link opens. A notification that
                // is already read is only opened.
                if (notification.unread) {
                    (second as NotificationsViewModel).setRead(notification, true)
                }
                val entityType = notification.entityType
                val entityId = notification.entityId
                val link = notification.link
                (third as Navigator).openLink(entityType, entityId, link)
            }
        }
        // Every branch that does not return on its own ends here with Unit.
        return Unit
    }
}
