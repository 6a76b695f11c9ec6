/*
 * Abstract NavCommand with no members. The executor's final branch handles its subclasses.
 */
package navigation;

public abstract class RootNavCommand implements NavCommand {
}
