/*
 * Registers two screen entries with ScreenGroup, a list layout and a split layout, each binding a
 * saved-view inflater, an IntFactory and a primary and secondary route callback.
 */
package items;

import ui.bindings.ViewBindingInflater;
import factories.IntFactory;
import screenbinding.ScreenBinding;
import screens.ScreenEntry;
import screens.ScreenGroup;

public final class ScreenRoutes extends ScreenGroup {

  public ScreenRoutes() {
    super(createEntries());
  }

  /**
   * Static because it runs inside the super call, before the instance exists; the list entry comes
   * before the split entry.
   */
  private static ScreenEntry[] createEntries() {
    return new ScreenEntry[]{
        new ScreenBinding(
            ViewBindingInflater.savedListSaver,
            new IntFactory(14),
            RouteCallbacks.listPrimary,
            RouteCallbacks.listSecondary
        ),
        new ScreenBinding(
            ViewBindingInflater.savedSplitSaver,
            new IntFactory(15),
            RouteCallbacks.splitPrimary,
            RouteCallbacks.splitSecondary
        )
    };
  }
}
