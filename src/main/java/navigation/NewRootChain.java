/*
 * Command to start a new root chain from a deep link built from rootLink plus an optional arg.
 * When no options are given, the executor builds default options around the outermost graph's id.
 * Equality and hashing cover all three fields.
 */
package navigation;

import kotlin.jvm.internal.Intrinsics;
import t3.c0_2;

public final class NewRootChain implements NavCommand {

    public final String rootLink;
    /**
     * Appended to rootLink with no separator, and may be null.
     */
    public final String arg;

    /**
     * Null lets the executor build options from the outermost graph, which it finds by walking up
     * the parents of the current destination.
     */
    public final c0_2 navOptions;

    public NewRootChain(String rootLink, String arg, c0_2 navOptions) {
        Intrinsics.checkNotNullParameter(rootLink, "rootLink");
        this.rootLink = rootLink;
        this.arg = arg;
        this.navOptions = navOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewRootChain)) {
            return false;
        }
        NewRootChain newRootChain = (NewRootChain) obj;
        if (!Intrinsics.areEqual(this.rootLink, newRootChain.rootLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arg, newRootChain.arg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navOptions, newRootChain.navOptions)) {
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
        // Example: with null arg and null options, the result is rootLink's hash times 961.
        return partial + navOptionsHash;
    }

    @Override
    public final String toString() {
        return "NewRootChain(rootLink=" + this.rootLink + ", arg=" + this.arg + ", navOptions=" + this.navOptions + ")";
    }
}
