/*
 * Runs one batch of navigation commands as a coroutine body that NavigationManager.dispatch
 * creates with the manager and the batch. If the manager has a FullscreenNavigator attached, each
 * command is matched by its class, in list order, and turned into a NavController call or a result
 * delivery. Otherwise the whole batch is stored in the manager's pendingCommands for attach to
 * replay. The attached view is read once per run, so a detach during the loop does not stop the
 * batch.
 */
package navigation;

import android.net.Uri;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import payment.token.Cancelled;

import t3.c0_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * Coroutine body of arity two (scope and continuation). It has no suspension points, so
 * invokeSuspend runs to completion in one call.
 */
public final class CommandExecutor extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Read for its current view and, when none is attached, for its pending queue.
     */
    public final NavigationManager navigationManager;

    /**
     * The batch to apply, processed front to back. Each element must be a NavCommand or the cast
     * throws.
     */
    public final List commands;

    public CommandExecutor(NavigationManager navigationManager, List list, Continuation continuation) {
        super(2, continuation);
        this.navigationManager = navigationManager;
        this.commands = list;
    }

    /**
     * Builds a fresh instance for each start, carrying the same manager and batch with the new
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CommandExecutor(this.navigationManager, this.commands, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, as the casts
        // require. The result of invokeSuspend is ignored and Unit is returned.
        CommandExecutor commandExecutor = (CommandExecutor) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        commandExecutor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value the coroutine was resumed with is a failed Result. On a normal
        // start that value is Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        NavigationManager navigationManager = this.navigationManager;
        FullscreenNavigator fullscreenNavigator = navigationManager.view;
        List list = this.commands;
        if (fullscreenNavigator != null) {
            Intrinsics.checkNotNullParameter(list, "commands");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                NavCommand navCommand = (NavCommand) it.next();
                Intrinsics.checkNotNullParameter(navCommand, "command");
                FullscreenNavigatorSettings fullscreenNavigatorSettings = fullscreenNavigator.settings;
                if (navCommand instanceof NavigateUp) {
                    // Nothing left to pop: the flow ends as cancelled
                    if (!fullscreenNavigatorSettings.navController.popBackStack()) {
                        fullscreenNavigator.deliverResult(Cancelled.INSTANCE);
                    }
                } else if (navCommand instanceof BackToScreen) {
                    // Pops down to the destination with this id and keeps it on top, since
                    // inclusive is false. If the id isn't on the back stack, NavController leaves
                    // the stack as it is.
                    fullscreenNavigatorSettings.navController.popBackStack(((BackToScreen) navCommand).id, false);
                } else if (navCommand instanceof Finish) {
                    // Hands the stored result to the concrete navigator. The back stack is not
                    // touched here.
                    fullscreenNavigator.deliverResult(((Finish) navCommand).result);
                } else if (navCommand instanceof NavigateToGraph) {
                    NavigateToGraph navigateToGraph = (NavigateToGraph) navCommand;
                    String arg = navigateToGraph.arg;
                    String link = navigateToGraph.rootLink;
                    if (arg != null) {
                        // The arg is appended with no separator, so rootLink "graph/" with arg "7"
                        // yields "graph/7". A null arg leaves the link as rootLink.
                        link = link + arg;
                    }
                    c0_2 navOptions = navigateToGraph.navOptions;
                    if (navOptions == null) {
                        // Without explicit options, falls back to the navigator's defaults, built
                        // with no destination id.
                        navOptions = fullscreenNavigator.buildNavOptions(null);
                    }
                    fullscreenNavigatorSettings.navController.navigate(Uri.parse(link), navOptions.toNavOptions());
                    // args go into the current back-stack entry after navigating, not into the link.
                    // If that entry or its bundle is null, they are dropped.
                    NavBackStackEntry currentEntry = fullscreenNavigatorSettings.navController.getCurrentBackStackEntry();
                    if (currentEntry != null) {
                        Bundle bundle = currentEntry.getArguments();
                        if (bundle != null) {
                            bundle.putAll(ab.a_2.q0(navigateToGraph.args));
                        }
                    }
                } else if (navCommand instanceof NavigateLocal) {
                    NavigateLocal navigateLocal = (NavigateLocal) navCommand;
                    c0_2 navOptions = navigateLocal.navOptions;
                    if (navOptions == null) {
                        navOptions = fullscreenNavigator.buildNavOptions(null);
                    }
                    // Navigates by destination id with the command's bundle, which may be null.
                    // The trailing null passes no navigator extras.
                    fullscreenNavigatorSettings.navController.navigate(navigateLocal.id, navigateLocal.bundle, navOptions.toNavOptions(), null);
                } else if (navCommand instanceof NewRootChain) {
                    NewRootChain newRootChain = (NewRootChain) navCommand;
                    String arg = newRootChain.arg;
                    String link = newRootChain.rootLink;
                    if (arg != null) {
                        link = link + arg;
                    }
                    NavController navController = fullscreenNavigatorSettings.navController;
                    NavDestination destination = navController != null ? navController.getCurrentDestination() : null;
                    // Climb up to the outermost graph
                    while (destination != null && destination.getParent() != null) {
                        destination = destination.getParent();
                    }
                    // With no current destination there is no graph to start from, so the command
                    // is dropped without navigating.
                    if (destination != null) {
                        c0_2 navOptions = newRootChain.navOptions;
                        if (navOptions == null) {
                            // Default options carry the outermost graph's id, which
                            // buildNavOptions uses as the pop-up target.
                            navOptions = fullscreenNavigator.buildNavOptions(Integer.valueOf(destination.getId()));
                        }
                        navController.navigate(Uri.parse(link), navOptions.toNavOptions());
                    }
                } else if (navCommand instanceof RootNavCommand) {
                    NavBackStackEntry currentEntry = fullscreenNavigatorSettings.navController.getCurrentBackStackEntry();
                    // The pop-up target is the parent graph of the current entry. With no entry or
                    // no parent graph, default options with no id are used instead.
                    c0_2 buildNavOptions = (currentEntry == null || currentEntry.getDestination().getParent() == null) ? null : fullscreenNavigator.buildNavOptions(Integer.valueOf(currentEntry.getDestination().getParent().getId()));
                    Intrinsics.checkNotNullParameter(null, "rootLink");
                    if (buildNavOptions == null) {
                        buildNavOptions = fullscreenNavigator.buildNavOptions(null);
                    }
                    NavController navController = fullscreenNavigatorSettings.navController;
                    navController.navigate(Uri.parse(null), buildNavOptions.toNavOptions());
                    NavBackStackEntry newEntry = navController.getCurrentBackStackEntry();
                    if (newEntry != null) {
                        Bundle bundle2 = newEntry.getArguments();
                        if (bundle2 != null) {
                            bundle2.putAll(ab.a_2.q0(MapsKt.emptyMap()));
                        }
                    }
                }
            }
        } else {
            // No view is attached, so the batch waits in the manager until attach replays it,
            // keeping its order among other queued batches.
            navigationManager.pendingCommands.add(list);
        }
        return Unit.INSTANCE;
    }
}
