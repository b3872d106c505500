/*
 * Maps an integer kind to a newly built value on each call to provide: a mutable state with a set
 * starting value, a route serializer, an HTTP client provider, or a list of loaded services.
 * Nothing is cached in this class. The result type is Object, so callers must cast it to whatever
 * their kind yields.
 */
package app.ui;

import app.analytics.LoadedServices;
import app.client.DefaultClients;
import app.common.Placeholder;
import app.extension.ExtensionService;
import app.feedback.RouteLambdas;
import app.functional.ValueProvider;
import app.provider.BuiltInService;
import app.provider.ClientProvider;
import app.runtime.ComposeUtils;
import app.runtime.EmptyMarker;
import app.ui3.HttpClients;
import app.util.RegexCounter;
import com.fenlelix.onecareer.feature.tortevan.TorteVanRoute;
import com.fenlelix.onecareer.feature.portfolio.PortfolioRoute;
import com.fenlelix.onecareer.feature.profile.SignatureRoute;
import com.fenlelix.onecareer.feature.proof.ProofRoute;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/** Supplies initial states, route objects and loaded services by kind. */
public final class RouteSupplier implements ValueProvider {

    /**
     * Fixed at construction. Values 0 to 28 have their own branches, and any other value falls to
     * the default.
     */
    public final int kind;

    public RouteSupplier(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        Object dispatcher;
        switch (kind) {
            case 0: dispatcher = ComposeUtils.mutableStateOf("", EmptyMarker.DEFAULT);
                    break;
            // Kinds 0, 1, 9, 10, 18 and 23 share the same starting string. They stay separate
            // cases, and each call builds its own state.
            case 1: dispatcher = ComposeUtils.mutableStateOf("", EmptyMarker.DEFAULT);
                    break;
            // Kind 2 holds an Integer 0, unlike kinds 16, 21 and 22, whose numbers are kept as the
            // strings "5", "8" and "20".
            case 2: dispatcher = ComposeUtils.mutableStateOf(0, EmptyMarker.DEFAULT);
                    break;
            // Boolean states start FALSE for kinds 3, 7, 11, 13, 19 and 24; only kind 17 starts
            // TRUE.
            case 3: dispatcher = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT);
                    break;
            case 4: dispatcher = ComposeUtils.mutableStateOf("profiles", EmptyMarker.DEFAULT);
                    break;
            case 5: {
                    final RouteLambdas block = new RouteLambdas(22);
                    // A new HTTP client is built on every call, from DefaultClients.DEFAULT with a
                    // RouteLambdas block of kind 22, and wrapped in a ClientProvider.
                    dispatcher = new ClientProvider(HttpClients.createHttpClient(DefaultClients.DEFAULT, block));
                    break;
            }
            // Kinds 6 and 12 start with null, so readers must handle a missing value.
            case 6: dispatcher = ComposeUtils.mutableStateOf(null, EmptyMarker.DEFAULT);
                    break;
            case 7: dispatcher = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT);
                    break;
            // Kinds 8, 14, 25 and 28 return serializers from their route types rather than states.
            case 8: dispatcher = TorteVanRoute.createSerializer();
                    break;
            case 9: dispatcher = ComposeUtils.mutableStateOf("", EmptyMarker.DEFAULT);
                    break;
            case 10: dispatcher = ComposeUtils.mutableStateOf("", EmptyMarker.DEFAULT);
                     break;
            case 11: dispatcher = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT);
                     break;
            case 12: dispatcher = ComposeUtils.mutableStateOf(null, EmptyMarker.DEFAULT);
                     break;
            case 13: dispatcher = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT);
                     break;
            case 14: dispatcher = PortfolioRoute.createSerializer();
                     break;
            // Kind 15 never returns a value: it always throws IllegalStateException.
            case 15: throw new IllegalStateException("AppContainer not provided");
            case 16: dispatcher = ComposeUtils.mutableStateOf("5", EmptyMarker.DEFAULT);
                     break;
            case 17: dispatcher = ComposeUtils.mutableStateOf(Boolean.TRUE, EmptyMarker.DEFAULT);
                     break;
            case 18: dispatcher = ComposeUtils.mutableStateOf("", EmptyMarker.DEFAULT);
                     break;
            case 19: dispatcher = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT);
                     break;
            case 20: dispatcher = ComposeUtils.mutableStateOf("today", EmptyMarker.DEFAULT);
                     break;
            case 21: dispatcher = ComposeUtils.mutableStateOf("8", EmptyMarker.DEFAULT);
                     break;
            case 22: dispatcher = ComposeUtils.mutableStateOf("20", EmptyMarker.DEFAULT);
                     break;
            case 23: dispatcher = ComposeUtils.mutableStateOf("", EmptyMarker.DEFAULT);
                     break;
            case 24: dispatcher = ComposeUtils.mutableStateOf(Boolean.FALSE, EmptyMarker.DEFAULT);
                     break;
            case 25: dispatcher = SignatureRoute.createSerializer();
                     break;
            case 26: {
                     Iterator iterator;
                     try {
                         // Any Throwable while building the list is rethrown as
                         // ServiceConfigurationError, keeping the original message and cause.
                         iterator = Arrays.asList(new BuiltInService[]{new BuiltInService()}).iterator();
                     } catch (Throwable e) {
                         throw new ServiceConfigurationError(e.getMessage(), e);
                     }
                     // The iterator is turned into a sequence and then a list before
                     // LoadedServices.of. Here that list holds exactly one BuiltInService.
                     dispatcher = LoadedServices.of(RegexCounter.toList(RegexCounter.asSequence(iterator)));
                     break;
            }
            case 27: {
                     Iterator iterator;
                     try {
                         // The array is empty, so LoadedServices.of receives an empty list.
                         iterator = Arrays.asList(new ExtensionService[0]).iterator();
                     } catch (Throwable e) {
                         throw new ServiceConfigurationError(e.getMessage(), e);
                     }
                     dispatcher = LoadedServices.of(RegexCounter.toList(RegexCounter.asSequence(iterator)));
                     break;
            }
            case 28: dispatcher = ProofRoute.createSerializer();
                     break;
            // Negative kinds and kinds above 28 get the shared Placeholder.INSTANCE.
            default: dispatcher = Placeholder.INSTANCE;
        }
        return dispatcher;
    }
}
