/*
 * Runs one of many small deferred actions as a no-argument function, picking the action by the
 * integer kind and reading its inputs from the two untyped values first and second. Each case
 * casts those values to the types it expects, so the kind and the argument types must match or a
 * ClassCastException is thrown when the function is invoked. Some cases build resolver objects
 * such as class descriptors, types, qualifiers and constructor copies and return them. Other cases
 * navigate, update Compose state or call view models, and then return Unit.
 */
package app.actions3

import activityfeed.ActivityEntry
import androidx.compose.runtime.MutableState
import annotated.Annotated
import annotationsets.Annotations
import app.career.GrowItemModel
import app.career.UpNextItem
import app.home.JobMatch
import app.home.TaskItem
import app.journey.ui2.JourneyViewModel
import applicationlist.ApplicationSummary
import billing.CreditPack
import billing.SubscriptionPlan
import builtinrefs.BuiltInReference
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.core.nav.WebRoute
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventRoute
import com.fenlelix.onecareer.feature.grow.DigestItem
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.help.HelpArticleRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeItem
import deserialized.DeserializedTypeAlias
import descriptorimpl.ClassConstructorImpl
import descriptorimpl.ClassDescriptorBase
import descriptorimpl.DeclarationWithSource
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.ReceiverParameter
import descriptorimpl.TypeAliasBase
import descriptorimpl.TypeAliasConstructor
import descriptors.AnnotatedDeclaration
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.Modality
import feature.help.HelpArticle
import hiringlist.BoardPosting
import javamodel.JavaTypeParameter
import javaresolve.LazyTypeParameterResolver
import javaresolve.ResolverComponents
import javaresolve.TypeParameterResolver
import lazydescriptors.LazyJavaClassDescriptor
import lazydescriptors.LazyJavaTypeParameter
import lazydescriptors.LazyPackageScope
import matches.PostingMatch
import navigation.AppNavigator
import qualifiers.TypeQualifiers
import resolvecontext.ResolverContext
import routing.RouteResolver
import scopes.LazyScopeAdapter
import scopes.ScopeComputation
import selection.SelectionItem
import smartsets.SmartSet
import storage.LockBasedStorageManager
import types.TypeAttributes
import types.TypeFactory
import types.TypeSubstitutor

class SignUpContinuation(val first: Any?, val kind: Int, val second: Any?) : Function0<Any?> {
/**
 * The secondary constructor stores the declaration as second, so callers pass it first here but
 * kind comes last.
 */
constructor(declaration: DeclarationWithSource, first: Any?, kind: Int) : this(first, kind, declaration)

/**
 * Kinds 0 to 28 each have a case, and any other kind falls into the final branch, which returns
 * null.
 */
override fun invoke(): Any? {
    when (kind) {
        0 -> {
            // Kind 0 rebuilds the context around a new components object holding the same members,
            // then returns a fresh class descriptor for the same source class with second as its
            // last argument.
            val descriptor = first as LazyJavaClassDescriptor
            val context = descriptor.context
            val components = context.components as ResolverComponents
            // Arguments are passed by position, so their order must follow the ResolverComponents
            // constructor exactly.
            val copiedComponents = ResolverComponents(
                components.storageManager,
                components.finder,
                components.classFinder,
                components.descriptorResolver,
                components.signaturePropagator,
                components.errorReporter,
                components.propertyEvaluator,
                components.conversionResolver,
                components.resolverCache,
                components.sourceFactory,
                components.classResolver,
                components.partProvider,
                components.loopChecker,
                components.module,
                components.reflectionTypes,
                components.typeQualifierResolver,
                components.signatureEnhancement,
                components.classesTracker,
                components.settings,
                components.typeChecker,
                components.enhancementState,
                components.moduleResolver,
            )
            // The original type parameter resolver and the default qualifiers Lazy are reused as
            // they are, so the qualifiers are not computed here.
            val copiedContext = ResolverContext(
                copiedComponents,
                context.typeParameterResolver as TypeParameterResolver,
                context.defaultQualifiers as Lazy<TypeQualifiers>,
            )
            val containingDeclaration = descriptor.containingDeclaration
            return LazyJavaClassDescriptor(
                copiedContext,
                containingDeclaration,
                descriptor.sourceClass,
                second as ClassDescriptor,
            )
        }
        // Kinds 1 and 2 open the same credits route and differ only in the title text, which is
        // built from the pack or plan name.
        1 -> {
            (first as AppNavigator).navigate(WebRoute("/dashboard/credits", "Buy ${(second as CreditPack).name}"))
            return Unit
        }
        2 -> {
            (first as AppNavigator).navigate(
                WebRoute("/dashboard/credits", "Subscribe to ${(second as SubscriptionPlan).name}"),
            )
            return Unit
        }
        3 -> {
            (second as MutableState<Any?>).value = first as SelectionItem
            return Unit
        }
        4 -> {
            (first as AppNavigator).navigate(EventRoute((second as Event).id))
            return Unit
        }
        5 -> {
            (first as (ActivityEntry) -> Any?).invoke(second as ActivityEntry)
            return Unit
        }
        6 -> {
            val entry = second as ActivityEntry
            (first as AppNavigator).navigate(RouteResolver.routeFor(entry.entityType, entry.entityId, entry.title))
            return Unit
        }
        7 -> {
            val attributes = TypeAttributes.Empty
            // Kind 7 builds a simple type from the class's type constructor, with empty attributes
            // and no type arguments.
            val constructor = (second as ClassDescriptorBase).typeConstructor()
            // The scope is wrapped for lazy computation, and NO_LOCKS means that computation runs
            // without any lock.
            val scope = LazyScopeAdapter(LockBasedStorageManager.NO_LOCKS, ScopeComputation(21, this))
            return TypeFactory.simpleTypeWithScope(scope, attributes, constructor, emptyList(), false)
        }
        8 -> {
            val result = SmartSet<Any?>()
            // Kind 8 substitutes each overridden function with the substitutor in first and
            // collects the results, so a function with no overrides yields an empty set.
            for (function in (second as FunctionDescriptorImpl).overriddenFunctions() as Collection<FunctionDescriptor>) {
                result.add(function.substitute(first as TypeSubstitutor))
            }
            return result
        }
        9 -> {
            // Kind 9 creates a type alias constructor that wraps the underlying class constructor,
            // reusing its annotations and kind and taking the alias's source.
            val typeAliasConstructor = first as TypeAliasConstructor
            val storageManager = typeAliasConstructor.storageManager
            val underlying = second as ClassConstructorImpl
            val annotations = (underlying as Annotated).annotations
            val underlyingFunction = underlying as FunctionDescriptorImpl
            val callableKind = underlyingFunction.kind
            val typeAlias = typeAliasConstructor.typeAlias
            val source = (typeAlias as DeclarationWithSource).source
            // The copy is created before the substitutor is known, and it is dropped when the
            // method returns null below.
            val copy: FunctionDescriptorImpl = TypeAliasConstructor(
                storageManager,
                typeAliasConstructor.typeAlias,
                underlying,
                typeAliasConstructor,
                annotations,
                callableKind,
                source,
            )
            val deserializedTypeAlias = typeAlias as DeserializedTypeAlias
            // Without a class behind the alias there is nothing to substitute.
            val substitutor = if (deserializedTypeAlias.classDescriptor() == null) {
                null
            } else {
                // The substitutor comes from the alias's expanded type, which is what the
                // underlying constructor's receivers are rewritten against.
                TypeSubstitutor.create(deserializedTypeAlias.expandedType())
            }
            if (substitutor == null) {
                return null
            }
            // A missing dispatch receiver stays null through the safe call.
            val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
            val contextReceivers = underlyingFunction.contextReceiverParameters
            // Context receivers are substituted one by one in their original order into a list
            // sized to match.
            val substitutedReceivers = ArrayList<Any?>(contextReceivers.size)
            for (receiver in contextReceivers as Iterable<ReceiverParameter>) {
                substitutedReceivers.add(receiver.substitute(substitutor))
            }
            val typeAliasBase = typeAlias as TypeAliasBase
            // The copy takes the alias's own type parameters and visibility, the alias
            // constructor's value parameters and a FINAL modality, and it throws if the alias
            // constructor has no return type yet.
            copy.initialize(
                null,
                dispatchReceiver,
                substitutedReceivers,
                typeAliasBase.declaredTypeParameters(),
                typeAliasConstructor.valueParameters(),
                typeAliasConstructor.returnType!!,
                Modality.FINAL,
                typeAliasBase.visibility,
            )
            return copy
        }
        10 -> {
            (first as AppNavigator).navigate(
                ApplicationRoute((second as ApplicationSummary).id),
            )
            return Unit
        }
        11 -> {
            (first as AppNavigator).navigateUrl((second as UpNextItem).link)
            return Unit
        }
        12 -> {
            (second as MutableState<Any?>).value = first as GrowItemModel
            return Unit
        }
        13 -> {
            (first as GrowViewModel).onItemAction(
                second as GrowItemModel,
                "open",
                null,
            )
            return Unit
        }
        14 -> {
            (first as AppNavigator).navigateUrl((second as DigestItem).link)
            return Unit
        }
        15 -> {
            (second as MutableState<Any?>).value = (first as NewsItem).id
            return Unit
        }
        16 -> {
            (first as AppNavigator).navigate(HelpArticleRoute((second as HelpArticle).slug))
            return Unit
        }
        17 -> {
            (first as AppNavigator).navigate(JobPostingRoute((second as BoardPosting).id))
            return Unit
        }
        18 -> {
            val todayItem = second as TodayItem
            (first as AppNavigator).openActivity(
                todayItem.sourceType,
                todayItem.sourceId,
                todayItem.href ?: "/dashboard/activities",
            )
            return Unit
        }
        19 -> {
            (first as AppNavigator).navigateUrl(
                "/dashboard/hiring/" + (second as JobMatch).openingId,
            )
            return Unit
        }
        20 -> {
            // Here the roles are swapped: first is the task and second is the navigator, and a
            // task without an href does nothing.
            val it = first as TaskItem
            val href = it.href
            if (href != null) {
                (second as AppNavigator).navigateUrl(href)
            }
            return Unit
        }
        21 -> {
            // Kind 21 looks up the built-in class named by the reference in the module's built-ins
            // and returns its default type.
            return ((first as ResolverContext).components as ResolverComponents).module.builtIns
                .builtInClass((second as BuiltInReference).name).defaultType
        }
        22 -> {
            (first as AppNavigator).navigate(JobPostingRoute((second as PostingMatch).id))
            return Unit
        }
        23 -> {
            // Kinds 23 and 24 do the same work, differing only in whether the annotations come
            // from a declaration or are passed directly, and both force the context's default
            // qualifiers.
            val annotations = (second as AnnotatedDeclaration).annotations
            val context = first as ResolverContext
            val components = context.components as ResolverComponents
            val qualifiers = (context.defaultQualifiers as Lazy<*>).value as TypeQualifiers
            return components.typeQualifierResolver.withAdditionalAnnotations(qualifiers, annotations)
        }
        24 -> {
            val context = first as ResolverContext
            val annotations = second as Annotations
            val components = context.components as ResolverComponents
            val qualifiers = (context.defaultQualifiers as Lazy<*>).value as TypeQualifiers
            return components.typeQualifierResolver.withAdditionalAnnotations(qualifiers, annotations)
        }
        25 -> {
            val typeParameter = second as JavaTypeParameter
            // Kind 25 creates a lazy type parameter in the resolver's context for the given Java
            // type parameter.
            return LazyJavaTypeParameter((first as LazyTypeParameterResolver).context, typeParameter)
        }
        26 -> {
            (first as JourneyViewModel).openRow((second as JourneyRow).id)
            return Unit
        }
        27 -> {
            (first as JourneyViewModel).openEntry(second as String)
            return Unit
        }
        28 -> {
            // For a d of "2021-05-03", take(4) gives "2021" and the callback receives 2021; "98"
            // is shorter than four characters and passes 98; "20a1-01" fails to parse and is
            // skipped.
            val date = (first as LifeItem).d
            if (date != null) {
                // The year is the first four characters of the date.
                val year = date.take(4).toIntOrNull()
                if (year != null) {
                    (second as (Int) -> Unit).invoke(year)
                }
            }
            return Unit
        }
        else -> {
            // Package lookup through the finder always yields null.
            val finder = ((first as ResolverContext).components as ResolverComponents).finder
            val packageFqName = (second as LazyPackageScope).ownerFragment.fqName
            return null
        }
    }
}
}
