/*
 * Implements the navigator API by turning each call into a one-element command list and
 * dispatching it on the main dispatcher, where a CommandExecutor applies it to the attached
 * FullscreenNavigator. Route targets given as classes are resolved to root links through
 * routeProviders, and a class with no provider makes the call do nothing. Batches that run while
 * no view is attached are kept in pendingCommands. attach replays them in order on the calling
 * thread, with the same per-command rules as CommandExecutor, then empties the queue. detach
 * clears the view so later batches queue again.
 */
package navigation;

import android.net.Uri;
import android.os.Bundle;

import coroutine.DefaultDispatcherProvider;
import coroutine.DispatcherProvider;
import coroutine.MainDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import payment.token.Cancelled;

import t3.c0_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlinx.coroutines.CompletableJob;

import router.NavHostListener;
import router.NavView;
import router.RouteProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.collections.MapsKt;
import launchers.CoroutineLauncher;

public final class NavigationManager implements Navigator, NavHostListener {

    /**
     * Must be a DefaultDispatcherProvider whose main dispatcher is a MainDispatcher. dispatch
     * casts to both and would throw ClassCastException otherwise.
     */
    public final DispatcherProvider dispatcherProvider;
    /**
     * Keyed by the route Class passed to navigateNewRoot and navigateToGraph. The values are
     * RouteProvider instances that supply the root link.
     */
    public final Map routeProviders;

    // Command batches issued while no view is attached
    public final ArrayList pendingCommands;

    /**
     * Null while detached. Written by attach and detach, and read by each CommandExecutor run to
     * choose between applying and queueing.
     */
    public FullscreenNavigator view;

    public NavigationManager(DispatcherProvider dispatcherProvider, Map map) {
        this.dispatcherProvider = dispatcherProvider;
        this.routeProviders = map;
        this.pendingCommands = new ArrayList();
    }

    @Override
    public final void attach(NavView navView) {
        // The NavView passed in must be a FullscreenNavigator, or the cast throws. It is set
        // before the replay so the queued batches see it.
        this.view = (FullscreenNavigator) navView;
        // Replays queued batches oldest first, handling each command the same way as
        // CommandExecutor.invokeSuspend.
        for (List list : (ArrayList<List>) this.pendingCommands) {
            FullscreenNavigator fullscreenNavigator = this.view;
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
                        fullscreenNavigatorSettings.navController.popBackStack(((BackToScreen) navCommand).id, false);
                    } else if (navCommand instanceof Finish) {
                        fullscreenNavigator.deliverResult(((Finish) navCommand).result);
                    } else if (navCommand instanceof NavigateToGraph) {
                        NavigateToGraph navigateToGraph = (NavigateToGraph) navCommand;
                        String arg = navigateToGraph.arg;
                        String link = navigateToGraph.rootLink;
                        if (arg != null) {
                            link = link + arg;
                        }
                        c0_2 navOptions = navigateToGraph.navOptions;
                        if (navOptions == null) {
                            navOptions = fullscreenNavigator.buildNavOptions(null);
                        }
                        fullscreenNavigatorSettings.navController.navigate(Uri.parse(link), navOptions.toNavOptions());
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
                        if (destination != null) {
                            c0_2 navOptions = newRootChain.navOptions;
                            if (navOptions == null) {
                                // When no options were given, pops up to the outermost graph's id.
                                navOptions = fullscreenNavigator.buildNavOptions(Integer.valueOf(destination.getId()));
                            }
                            navController.navigate(Uri.parse(link), navOptions.toNavOptions());
                        }
                    } else if (navCommand instanceof RootNavCommand) {
                        NavBackStackEntry currentEntry = fullscreenNavigatorSettings.navController.getCurrentBackStackEntry();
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
                this.pendingCommands.add(list);
            }
        }
        // Each batch is replayed once. The queue is emptied afterwards so a later attach does not
        // repeat it.
        this.pendingCommands.clear();
    }

    @Override
    public final void backTo(int id) {
        // Each navigator call sends a single-command batch, so commands from separate calls are
        // never grouped.
        dispatch(CollectionsKt.listOf(new BackToScreen(id)));
    }

    public final void dispatch(List list) {
        // Starts a new coroutine per batch in a fresh scope with its own SupervisorJob on the main
        // dispatcher's delegate. The commands therefore run later on that dispatcher, not inside
        // this call, and each batch has its own job.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = ((MainDispatcher) ((DefaultDispatcherProvider) this.dispatcherProvider).mainDispatcher).delegate;
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(job)), null, 0, new CommandExecutor(this, list, null), 3);
    }

    @Override
    public final void detach() {
        // Later batches find no view and are queued until the next attach. A run already in
        // progress keeps the navigator it read at its start.
        this.view = null;
    }

    @Override
    public final void navigateLocal(int id, Bundle bundle, c0_2 navOptions) {
        dispatch(CollectionsKt.listOf(new NavigateLocal(id, bundle, navOptions)));
    }

    @Override
    public final void navigateNewRoot(Class cls, String arg, c0_2 navOptions) {
        // A class missing from routeProviders makes this call a silent no-op: nothing is
        // dispatched or queued.
        RouteProvider routeProvider = (RouteProvider) this.routeProviders.get(cls);
        if (routeProvider != null) {
            dispatch(CollectionsKt.listOf(new NewRootChain(routeProvider.getRootLink(), arg, navOptions)));
        }
    }

    @Override
    public final void navigateToGraph(Class cls, String arg, c0_2 navOptions, Map map) {
        // args is checked before the lookup, so a null map throws even when the class has no
        // provider.
        Intrinsics.checkNotNullParameter(map, "args");
        RouteProvider routeProvider = (RouteProvider) this.routeProviders.get(cls);
        if (routeProvider != null) {
            dispatch(CollectionsKt.listOf(new NavigateToGraph(routeProvider.getRootLink(), arg, navOptions, map)));
        }
    }

    @Override
    public final void navigateUp() {
        // Uses the shared NavigateUp instance. When the back stack cannot be popped, the executor
        // delivers Cancelled instead.
        dispatch(CollectionsKt.listOf(NavigateUp.INSTANCE));
    }
}
