/*
 * Stateless singleton command that pops one screen, or cancels when the back stack can't be
 * popped.
 */
package navigation;

public final class NavigateUp implements NavCommand {
    public static final NavigateUp INSTANCE = new NavigateUp();
}
