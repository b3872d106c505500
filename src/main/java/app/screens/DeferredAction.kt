/*
 * Bundles many unrelated screen callbacks into one callable object. The primary constructor stores
 * an integer action id and three untyped slots, and invoke switches on that id, casting each slot
 * to the type its branch expects. Branches write Compose state holders, navigate, launch
 * repository deletes on a given coroutine scope, or build reflection helpers and return them. Each
 * id must be paired at construction with objects of the exact types its branch casts to, or a cast
 * in invoke throws. The secondary constructors only reorder their arguments into the primary
 * slots.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.auth.CandidateProfile
import app.documents.DocumentItem
import app.hiring.Applicant
import app.hiring.ApprovalItem
import app.hiring.AssessmentRef
import app.hiring.CampusRowAction
import app.hiring.HiringRepository
import app.hiring.JoinRequest
import app.hiring.Opening
import app.hiring.Pipeline
import app.hiring.TalentProfile
import app.actions2.ActionHandler
import app.actions2.ScreenState
import app.jobs.ui.setAnimatedValue
import app.menu.NavController
import app.notifications.NotificationsViewModel
import app.privacy.openDocument
import app.records.RecordRef
import app.resume.editor.ResumeTemplate
import app.share.launchEmail
import app.tour.TourController
import app.tour.TourStep
import com.fenlelix.onecareer.core.model.AppNotification
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.org.OrgCandidateRoute
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute
import com.fenlelix.onecareer.feature.records.RecordEditRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import feature.applications.ui.CampusRowHandler
import feature.applications.ui.FollowupDue
import feature.applications.ui.FollowupTemplates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import reflect.loader.ProtoLoader
import reflect.model.ClassModel
import reflect.model.ParameterModel
import reflect.model.TypeModel
import reflect.proto.MessageParser
import reflect.proto.SerializerProtocol
import reflect.resolve.MemberComputation
import reflect.resolve.MemberProto
import reflect.resolve.MemberResolver
import reflect.resolve.ResolutionContext
import reflect.resolve.ResolvedParameterScope
import reflect.resolve.ResolverComponents
import reflect.runtime.ReflectedClass
import reflect.runtime.ReflectedType
import reflect.runtime.ReflectionFailure
import reflect.runtime.javaClassOf
import reflect.storage.LockedValue
import reflect.storage.StorageHandle
import java.io.ByteArrayInputStream

/**
 * Zero-argument callback whose work is picked by [actionId]; [context], [value] and [callback]
 * hold what the chosen action works on. Most actions return [Unit], a few return a computed value.
 */
class DeferredAction(
    val actionId: Int,
    val context: Any?,
    val value: Any?,
    val callback: Any?,
) : () -> Any? {

    /**
     * Puts the MutableState argument into the value slot and context into the context slot; any
     * action id may be passed, so that id alone decides how the slots are read.
     */
    constructor(actionId: Int, value: MutableState<*>, context: Any?, callback: Any?) :
        this(actionId, context, value, callback)

    /**
     * Always builds action 12. The storage handle goes into context, the parameter into value and
     * the resolution context into callback, which are the slots case 12 casts back when it creates
     * the ResolvedParameterScope.
     */
    constructor(resolution: ResolutionContext, storage: StorageHandle, parameter: ParameterModel) :
        this(12, storage, parameter, resolution)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // A slot's type depends on the id. For example, value is a MutableState in case 0 but an
        // ActivityRepository in case 3. Ids outside 0 to 25, including negative ones, fall to the
        // else branch, which expects a ResumeTemplate in context.
        when (actionId) {
            0 -> {
                // Writes the role key into value first and only then sets callback's state to 1.
                val key = (context as RoleChoice).key
                (value as MutableState<Any?>).value = key
                (callback as MutableState<Any?>).value = 1
            }
            1 -> {
                (value as MutableState<Any?>).value = context as CandidateProfile
                (callback as MutableState<Any?>).value = 2
            }
            // handle(4) runs before the screen text is passed to the value function.
            2 -> {
                (context as ActionHandler).handle(4)
                val text = (callback as ScreenState).text
                (value as (String) -> Any?).invoke(text)
            }
            // The delete runs in a coroutine launched on the given scope, so invoke returns Unit
            // before the delete finishes. Cases 7, 11 and 25 work the same way with other
            // repositories.
            3 -> {
                val record = callback as RecordRef
                val repository = value as ActivityRepository
                (context as CoroutineScope).launch { repository.delete(record) }
            }
            4 -> {
                val navController = callback as NavController
                val document = value as DocumentItem
                // The fallback passed to openDocument is a separate action built with id 6 around
                // the same nav controller and document.
                val onFallback = ScreenAction(navController, 6, document)
                openDocument(context as Context, document, onFallback)
            }
            // Clears the flag in value before the JSON object is published through callback.
            5 -> {
                (value as MutableState<Any?>).value = false
                (callback as MutableState<Any?>).value = context as JsonObject
            }
            6 -> {
                (context as ActionHandler).handle(0)
                val id = (callback as AppRow).id
                (value as NavController).navigate(ApplicationEditRoute(id))
            }
            7 -> {
                val record = callback as RecordRef
                val repository = value as JobApplicationRepository
                (context as CoroutineScope).launch { repository.delete(record) }
            }
            8 -> {
                // The extension registry comes from the loader's protocol, and that cast fails if
                // the loader holds any other protocol type.
                val registry = ((callback as ProtoLoader).components.protocol as SerializerProtocol).extensionRegistry
                val stream = value as ByteArrayInputStream
                // Returns the parsed message instead of Unit.
                return (context as MessageParser).parseFrom(stream, registry)
            }
            9 -> {
                val institution = value as Institution
                val entry = callback as RosterEntry
                (context as CampusRowHandler).invoke(CampusRowAction(institution, entry))
            }
            10 -> {
                // Finds the Java generic supertype that matches the classifier of this supertype.
                val classifier = (context as TypeModel).head().classifier()
                if (classifier !is ClassModel) {
                    throw ReflectionFailure("Supertype not a class: $classifier")
                }
                // Null means no Java class maps to the classifier, which is reported as an
                // unsupported superclass.
                val superJavaClass = javaClassOf(classifier)
                val owner = value as ReflectedType
                if (superJavaClass == null) {
                    throw ReflectionFailure("Unsupported superclass of $owner: $classifier")
                }
                val jClass = (callback as ReflectedClass).jClass
                // A direct superclass match returns the generic superclass. Otherwise the class
                // must be one of the declared interfaces. Because genericInterfaces uses the same
                // order as interfaces, the index found picks the generic form. For interfaces [A,
                // B] with the classifier mapping to B, index 1 returns the generic B.
                return if (jClass.superclass == superJavaClass) {
                    jClass.genericSuperclass!!
                } else {
                    val index = jClass.interfaces.indexOf(superJavaClass)
                    if (index < 0) {
                        throw ReflectionFailure("No superclass of $owner in Java reflection for $classifier")
                    }
                    jClass.genericInterfaces[index]!!
                }
            }
            11 -> {
                val repository = value as CoverLetterStore
                val record = callback as RecordRef
                (context as CoroutineScope).launch { repository.delete(record) }
            }
            12 -> {
                return ResolvedParameterScope(
                    callback as ResolutionContext,
                    context as StorageHandle,
                    value as ParameterModel,
                )
            }
            13 -> {
                val due = context as FollowupDue
                val name = (value as MutableState<*>).value as String
                // Blank covers both empty and whitespace-only names, so "" or "  " signs the draft
                // as "Me".
                val sender = if (name.isBlank()) "Me" else name
                val draft = FollowupTemplates.compose(due.jobTitle, due.company, due.contactName, sender)
                // The two parts of the composed pair are passed to launchEmail in order.
                launchEmail(callback as Context, draft.first, draft.second)
            }
            14 -> {
                // A null controller makes this action do nothing.
                val controller = context as TourController?
                if (controller != null) {
                    // Resumes only when the label equals "In progress" exactly. Any other label
                    // starts the chapter at 0.
                    val inProgress = (callback as String) == "In progress"
                    val step = value as TourStep
                    // When resuming, the index is the saved step of the chapter keyed by step.id.
                    // It falls back to 0 if there are no chapters or no entry for that id.
                    val index = if (inProgress) controller.chapters?.get(step.id)?.step ?: 0 else 0
                    controller.startChapter(step, false, index)
                }
            }
            15 -> {
                val resolver = context as MemberResolver
                val storage = (resolver.owner.components as ResolverComponents).storage
                // Wraps the member computation in a LockedValue tied to the resolver's storage and
                // returns it.
                val computation = MemberComputation(resolver, value as MemberProto, callback as kotlin.jvm.internal.x_2)
                return LockedValue(storage, computation)
            }
            16 -> {
                val notification = context as AppNotification
                // Only an unread notification is marked read, but the target is opened in both
                // cases.
                if (notification.unread) {
                    (value as NotificationsViewModel).setRead(notification, true)
                }
                (callback as NavController).openTarget(notification.entityType, notification.entityId, notification.link)
            }
            17 -> {
                val repository = value as HiringRepository
                val request = callback as JoinRequest
                (context as Pipeline).applyStatus("Declined") { repository.decline(request) }
            }
            18 -> {
                (value as MutableState<Any?>).value = ""
                (callback as MutableState<Any?>).value = context as ApprovalItem
            }
            19 -> {
                val reportId = (callback as AssessmentRef).id
                // For value "a1" and report id "r9", the path becomes
                // "/org/assessments/a1/report/r9".
                val path = "/org/assessments/${value as String}/report/$reportId"
                (context as NavController).navigateTo(path)
            }
            20 -> {
                val route = OrgCandidateRoute((value as Opening).id, (callback as Applicant).id)
                (context as NavController).navigate(route)
            }
            21 -> {
                (value as MutableState<Any?>).value = context as String
                (callback as MutableState<Any?>).value = 20
            }
            22 -> {
                val profile = context as TalentProfile
                // A profile that is neither unlocked nor connected stores itself in value, unless
                // a request is already pending, in which case nothing happens. An unlocked or
                // connected profile navigates straight to its page.
                if (!profile.unlocked && !profile.connected) {
                    if (!profile.requestPending) {
                        (value as MutableState<Any?>).value = profile
                    }
                } else {
                    (callback as NavController).navigate(OrgTalentProfileRoute(profile.id, profile.ownerId))
                }
            }
            23 -> {
                val id = (callback as RecordRef).id
                (context as NavController).navigate(RecordEditRoute(value as String, id))
            }
            24 -> {
                (value as MutableState<Any?>).value = null
                // Clears value, then animates the float state to 0, then runs the context
                // callback, in that order.
                setAnimatedValue(callback as MutableFloatState, 0.0f)
                (context as () -> Any?).invoke()
            }
            25 -> {
                val record = callback as RecordRef
                val repository = value as ResumeRepository
                (context as CoroutineScope).launch { repository.delete(record) }
            }
            else -> {
                (value as MutableState<Any?>).value = (context as ResumeTemplate).id
                (callback as ActionHandler).handle(4)
            }
        }
        // Only cases 8, 10, 12 and 15 return early with a value. Every other branch, including
        // else, reaches this line and returns Unit.
        return Unit
    }
}
