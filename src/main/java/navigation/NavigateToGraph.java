/*
 * Command to open a graph by deep link. The link is rootLink plus an optional arg, the options may
 * be null, and the args map is merged into the new back-stack entry's arguments after navigating.
 * Equality and hashing cover all four fields.
 */
package navigation;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import t3.c0_2;

public final class NavigateToGraph implements NavCommand {

    public final String rootLink;
    /**
     * Appended to rootLink with no separator. Null leaves the link as rootLink.
     */
    public final String arg;

    public final c0_2 navOptions;

    /**
     * Required to be non-null. It is converted and merged into the destination entry's bundle
     * rather than encoded into the link.
     */
    public final Map args;

    public NavigateToGraph(String rootLink, String arg, c0_2 navOptions, Map args) {
        Intrinsics.checkNotNullParameter(rootLink, "rootLink");
        Intrinsics.checkNotNullParameter(args, "args");
        this.rootLink = rootLink;
        this.arg = arg;
        this.navOptions = navOptions;
        this.args = args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToGraph)) {
            return false;
        }
        NavigateToGraph navigateToGraph = (NavigateToGraph) obj;
        if (!Intrinsics.areEqual(this.rootLink, navigateToGraph.rootLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arg, navigateToGraph.arg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navOptions, navigateToGraph.navOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.args, navigateToGraph.args)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.rootLink.hashCode() * 31;
        String arg = this.arg;
        int navOptionsHash = 0;
        int argHash;
        if (arg == null) {
            argHash = 0;
        } else {
            argHash = arg.hashCode();
        }
        int partial = (hashCode + argHash) * 31;
        c0_2 navOptions = this.navOptions;
        if (navOptions != null) {
            navOptionsHash = navOptions.hashCode();
        }
        // Folds rootLink, arg, navOptions and args in that order with factor 31, counting nulls as
        // 0. With null arg and options and an empty args map, the result is rootLink's hash times
        // 29791.
        return this.args.hashCode() + ((partial + navOptionsHash) * 31);
    }

    @Override
    public final String toString() {
        return "NavToGraph(rootLink=" + this.rootLink + ", arg=" + this.arg + ", navOptions=" + this.navOptions + ", args=" + this.args + ")";
    }
}
