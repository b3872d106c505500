/*
 * Runs one of many unrelated small actions chosen by an integer kind, using the two values
 * captured at construction. invoke casts receiver and arg to the types that kind expects, then
 * either performs a side effect and returns Unit or returns a computed value. The branches share
 * no state, and every call to invoke runs the chosen branch again. A receiver or arg of the wrong
 * type for its kind fails with ClassCastException at the first cast. The secondary constructor
 * fixes kind 13, which drains an HTTP/2 frame reader.
 */
package app.screens

import androidx.compose.runtime.MutableState
import alumni.LeaveAction
import alumni.LogAction
import app.assessment.PersonRef
import app.calendar.CalendarViewModel
import app.certs.CertRecord
import app.certs.CertRegistry
import app.chat.ChatRow
import app.checklist.ui.KitItem
import app.checklist.ui.TransitionItem
import app.coach.CoachMode
import app.coach.CoachViewModel
import app.documents.DocumentHandle
import app.storage.Pack
import app.storage.TrashItem
import app.navigation.Router
import app.repo.contracts.TaskProcessor
import app.sharing.ItemAction
import app.sharing.ItemRef
import app.sharing.ModeItems
import app.support.Holder
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessRow
import com.fenlelix.onecareer.feature.campus.AlumniEligible
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.jobs.common.runAction
import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import com.fenlelix.onecareer.feature.vault.DocumentRoute
import java.io.IOException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject
import net.http2.FrameConnection
import net.http2.FrameReader
import net.util.closeQuietly
import reflect.annotations.AnnotationEntryRenderer
import reflect.api.ArgumentVariance
import reflect.api.TypeArgument
import reflect.builtins.BuiltInScope
import reflect.builtins.BuiltInsCustomizer
import reflect.builtins.InterfaceFactory
import reflect.builtins.JvmBuiltInsModel
import reflect.descriptors.ClassFinder
import reflect.descriptors.ConstructorModel
import reflect.descriptors.DeclarationContainer
import reflect.descriptors.DeclarationKind
import reflect.descriptors.DeclarationModality
import reflect.descriptors.FunctionModel
import reflect.deserialize.ArgumentTypeLambda
import reflect.deserialize.DecodeComponents
import reflect.deserialize.DecodeContext
import reflect.errors.ReflectionError
import reflect.factory.TypeArgumentFactory
import reflect.ids.DeclarationIds
import reflect.impl.ClassModelImpl
import reflect.inline.InlineClasses
import reflect.jvm.JvmDescriptors
import reflect.lookup.MissingClasses
import reflect.markers.TypeMarker
import reflect.names.MemberName
import reflect.proto.QueryArg
import reflect.proto.TypeArg
import reflect.providers.SettingsProvider
import reflect.refine.SupertypeRefinement
import reflect.refine.TypeRefiner
import reflect.runtime.MemberDescriber
import reflect.runtime.ReflectFunction
import reflect.runtime.ReflectType
import reflect.runtime.ReflectTypeTask
import reflect.runtime.SignatureMapper
import reflect.storage.LazyStorage
import reflect.tables.ProcessMode
import reflect.types.LazyTypeModel
import reflect.types.TypeModel
import reflect.types.TypeNode
import reflect.types.TypeProjectionModel

/**
 * A no-argument function whose behaviour is selected by [kind]; [arg] and
 * [receiver] are the two values captured when it was built.
 */
class DispatchRunnable(
    private val receiver: Any?,
    private val kind: Int,
    private val arg: Any?,
) : () -> Any? {

    /** Reads frames from [reader] until it is exhausted, then closes [connection]. */
    constructor(connection: FrameConnection, reader: FrameReader) : this(reader, 13, connection)

    /**
     * The casts to function types and MutableState of a given type cannot be checked at runtime
     * because of erasure, so a mismatched value fails where it is first used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 28 falls through to the else branch, which builds a built-ins
        // type.
        return when (kind) {
            0 -> {
                val bundle = arg as CertRecord
                // If the registry has no descriptor or the descriptor's doc is null, the record's
                // own name is used as the path, and the record bytes are passed along either way.
                val desc = CertRegistry.lookup(bundle.name)
                val path = desc?.doc ?: bundle.name
                (receiver as Router).openLink(path, bundle.bytes, null)
                Unit
            }
            1 -> (receiver as (Pack) -> Unit).invoke(arg as Pack)
            // Kinds 2 and 3 do the same thing: both pass the trash item's id to the captured
            // callback.
            2 -> (receiver as (String) -> Unit).invoke((arg as TrashItem).id)
            3 -> (receiver as (String) -> Unit).invoke((arg as TrashItem).id)
            // Toggles the selected kit key.
            4 -> {
                val state = arg as MutableState<String?>
                val key = (receiver as KitItem).id
                // If the state holds "k1" and this item's id is "k1", the state is cleared to
                // null; if it holds anything else, it becomes "k1". Tapping another item therefore
                // moves the selection.
                state.value = if (state.value == key) null else key
                Unit
            }
            5 -> (receiver as Router).open(TransitionRoute((arg as TransitionItem).id))
            6 -> (receiver as Router).open(DocumentRoute((arg as DocumentHandle).id))
            7 -> {
                // The Holder must already contain a DecodeContext whose components are
                // DecodeComponents and whose resolver is a ProcessMode; the lookup result is
                // returned as is.
                val context = (receiver as Holder).value as DecodeContext
                val service = (context.components as DecodeComponents).service
                val resolver = context.resolver as ProcessMode
                service.find(arg as QueryArg, resolver)
            }
            // The person was fixed when this object was built, so each invoke writes the same
            // value into the state.
            8 -> {
                (arg as MutableState<PersonRef>).value = receiver as PersonRef
                Unit
            }
            9 -> (receiver as Router).open(ApplicationRoute((arg as AppRow).id))
            10 -> {
                val processor = receiver as TaskProcessor
                val service = (processor.context.components as DecodeComponents).service
                // toList turns whatever findAll returns into a List before it is returned.
                service.findAll(processor.container, arg as TypeArg).toList()
            }
            11 -> {
                val id = (arg as ItemRef).id
                val vm = receiver as ModeItems
                // The action key is "rev:" followed by the id, so id 42 gives "rev:42", and the
                // ItemAction is built for the same id.
                runAction(
                    vm,
                    "rev:$id",
                    "Revoked. They see the masked version again.",
                    null,
                    ItemAction(vm, id, null),
                    12,
                )
                Unit
            }
            12 -> {
                // The lazy model's computation runs on each invoke, and its result must be both a
                // TypeMarker and a TypeModel.
                val type = (arg as LazyTypeModel).computation() as TypeMarker
                receiver as TypeRefiner
                type as TypeModel
            }
            13 -> {
                val connection = arg as FrameConnection
                val reader = receiver as FrameReader
                try {
                    // The first frame is read with the flag set to true; if the reader yields
                    // nothing, an IOException is thrown so that the same close path as a read
                    // failure runs.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // nextFrame does all the work, so the loop has no body and ends when it
                    // returns false.
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (e: IOException) {
                    // A read failure closes the connection with the exception attached and returns
                    // normally, so the error is not rethrown.
                    connection.close(2, 2, e)
                    closeQuietly(reader)
                    return Unit
                } catch (t: Throwable) {
                    // Any other throwable closes the connection without a cause and is rethrown
                    // only after the reader is closed, so the reader is released on every path.
                    connection.close(3, 3, null)
                    closeQuietly(reader)
                    throw t
                }
                // Normal end of input closes the connection with its own code pair.
                connection.close(1, 9, null)
                closeQuietly(reader)
                Unit
            }
            14 -> (receiver as Router).open(AssessRoute((arg as AssessRow).id))
            15 -> {
                val refinement = receiver as SupertypeRefinement
                // Reading the Lazy forces the supertypes to be computed. A null list gives an
                // empty result, and each node is refined with the refiner in arg.
                val value = (refinement.lazySupertypes as Lazy<List<Any?>?>).value
                (value ?: emptyList()).map { (it as TypeNode).refine(arg as TypeRefiner) }
            }
            // Expands or collapses the tapped day.
            16 -> {
                val vm = receiver as CalendarViewModel
                val code = arg as String
                // update from kotlinx.coroutines retries its lambda until the write lands, so
                // concurrent toggles are not lost. With expandedDays {"mon"}, code "mon" gives an
                // empty set and code "tue" gives {"mon", "tue"}.
                vm.state.update { cur ->
                    cur.copy(
                        expandedDays = if (cur.expandedDays.contains(code)) {
                            cur.expandedDays - code
                        } else {
                            cur.expandedDays + code
                        },
                    )
                }
                Unit
            }
            // Kinds 17, 18 and 21 follow the pattern of kind 8, storing the fixed receiver into
            // the state held in arg.
            17 -> {
                (arg as MutableState<AlumniRow?>).value = receiver as AlumniRow
                Unit
            }
            18 -> {
                (arg as MutableState<AlumniEligible?>).value = receiver as AlumniEligible
                Unit
            }
            // The roster entry is wrapped in a LeaveAction before it goes to the callback, and
            // kind 20 does the same with a LogAction.
            19 -> (receiver as (Any) -> Unit).invoke(LeaveAction(arg as RosterEntry))
            20 -> (receiver as (Any) -> Unit).invoke(LogAction(arg as Internship))
            21 -> {
                (arg as MutableState<JsonObject?>).value = receiver as JsonObject
                Unit
            }
            // Finds the single member of the container matching the name and JVM signature.
            22 -> {
                val function = receiver as ReflectFunction
                val container = function.container
                val name = arg as String
                val signature = function.signature
                // All candidates are kept separate from matches so that the error message can list
                // every one of them.
                val members: Collection<Any?>
                val matches = ArrayList<Any?>()
                // "<init>" is the JVM name for constructors, so in that case constructors are
                // searched instead of functions with that name.
                if (name == "<init>") {
                    members = container.constructors().toList()
                    for (member in members) {
                        val constructor = member as ConstructorModel
                        val memberSignature = if (constructor.isPrimary()) {
                            if (InlineClasses.isInlineClass(constructor.containingDeclaration)) {
                                val raw = SignatureMapper.mapSignature(constructor).asString()
                                // A primary constructor of an inline class must map to a name
                                // starting with constructor-impl and ending in ")V", or require
                                // throws IllegalArgumentException.
                                require(raw.startsWith("constructor-impl") && raw.endsWith(")V")) {
                                    "Invalid signature of $constructor: $raw"
                                }
                                val classId = DeclarationIds.classIdOf(constructor.containingDeclaration)
                                // The trailing V is replaced by the class's descriptor. For
                                // example, "constructor-impl(I)V" becomes "constructor-impl(I)"
                                // followed by the descriptor for the class's fully qualified name.
                                // classId!! throws if no class id is found.
                                raw.removeSuffix("V") + JvmDescriptors.of(classId!!.fqName())
                            } else {
                                SignatureMapper.mapSignature(constructor).asString()
                            }
                        } else {
                            SignatureMapper.mapSignature(constructor).asString()
                        }
                        if (memberSignature == signature) {
                            matches.add(member)
                        }
                    }
                } else {
                    members = container.functionsNamed(MemberName.identifier(name))
                    for (member in members) {
                        if (SignatureMapper.mapSignature(member as FunctionModel).asString() == signature) {
                            matches.add(member)
                        }
                    }
                }
                // Both zero and several matches fail. The message lists every candidate, one per
                // line, as rendered by MemberDescriber, or says "no members found" when there are
                // none.
                if (matches.size != 1) {
                    val found = members.joinToString("\n", transform = MemberDescriber)
                    throw ReflectionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (found.isEmpty()) " no members found" else "\n$found",
                    )
                }
                // single() cannot throw here because the size was just checked.
                matches.single() as FunctionModel
            }
            23 -> {
                val reflectType = receiver as ReflectType
                val arguments = reflectType.type.arguments()
                // With no type arguments, an empty list is returned and the lazy parameterized
                // type is never created.
                if (arguments.isEmpty()) {
                    emptyList<TypeArgument>()
                } else {
                    // One lazy instance is shared by every argument's lambda. PUBLICATION lets
                    // concurrent initialisers run, and the first result is kept.
                    val parameterizedType = lazy(LazyThreadSafetyMode.PUBLICATION, ReflectTypeTask(reflectType, 1))
                    arguments.mapIndexed { index, item ->
                        val projection = item as TypeProjectionModel
                        // A star projection becomes TypeArgument.STAR and carries no type.
                        if (projection.isStarProjection()) {
                            TypeArgument.STAR
                        } else {
                            val argumentType = projection.type
                            // When arg is null, argument types get no Java type; otherwise each
                            // one gets a lambda bound to its own index.
                            val javaType = if (arg as (() -> Any?)? == null) {
                                null
                            } else {
                                ArgumentTypeLambda(reflectType, index, parameterizedType)
                            }
                            val argumentReflectType = ReflectType(argumentType, javaType)
                            // Ordinal 0 gives an invariant argument, 1 gives IN and 2 gives OUT;
                            // any other ordinal throws.
                            when (projection.projectionKind().ordinal) {
                                0 -> TypeArgumentFactory.invariant(argumentReflectType)
                                1 -> TypeArgument(ArgumentVariance.IN, argumentReflectType)
                                2 -> TypeArgument(ArgumentVariance.OUT, argumentReflectType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            // A chat handle "abc" opens "/c/abc".
            24 -> (receiver as Router).openPath("/c/${(arg as ChatRow).handle}")
            25 -> {
                val front = receiver as Class<*>
                // For class a.Ann and a map with two entries, this gives "@a.Ann(" plus both
                // entries, each rendered by AnnotationEntryRenderer and joined with ", ", then
                // ")". An empty map gives "@a.Ann()".
                buildString {
                    append('@')
                    append(front.canonicalName)
                    (arg as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = AnnotationEntryRenderer)
                }
            }
            26 -> {
                val modeId = (arg as CoachMode).id
                val vm = receiver as CoachViewModel
                val state = vm.state
                // While no items are loaded, only the requested open mode is recorded; once items
                // exist, selectMode handles the switch.
                if (state.value.items.isEmpty()) {
                    state.update { current -> current.copy(openMode = modeId) }
                } else {
                    vm.selectMode(modeId)
                }
                Unit
            }
            27 -> {
                val factory = receiver as InterfaceFactory
                val classFactory = factory.classFactory
                val module = factory.module
                // The owner is produced by the class factory for the module, and the new
                // interface's only supertype comes from that module.
                val owner = classFactory.invoke(module) as DeclarationContainer
                val supertypes = listOf(module.supertypeProvider())
                val storage = arg as LazyStorage
                val classModel = ClassModelImpl(
                    owner,
                    InterfaceFactory.NAME,
                    DeclarationModality.ABSTRACT,
                    DeclarationKind.INTERFACE,
                    supertypes,
                    storage,
                )
                // The model must be initialised with a built-in scope over the same storage before
                // it is returned.
                classModel.initialize(BuiltInScope(storage, classModel), emptySet(), null)
                classModel
            }
            28 -> {
                val builtIns = receiver as JvmBuiltInsModel
                val module = builtIns.builtInsModule
                val settings = SettingsProvider(17, builtIns)
                // Each invoke builds a new customizer over the built-ins module and the storage
                // passed in arg.
                BuiltInsCustomizer(module, arg as LazyStorage, settings)
            }
            else -> {
                val customizer = receiver as BuiltInsCustomizer
                val module = customizer.settings().module
                val classId = InterfaceFactory.CLASS_ID
                val lookupModule = customizer.settings().module
                // Looks up InterfaceFactory.CLASS_ID in the customizer's settings module, passing
                // a MissingClasses built from the storage and that module, and returns the class's
                // default type.
                ClassFinder.find(module, classId, MissingClasses(arg as LazyStorage, lookupModule)).defaultType()
            }
        }
    }
}
