/*
 * LinearLayout that owns a coroutine scope for as long as it is attached to a window. Attaching
 * builds the scope from the main entry of the current scope holder and launches AttachBlock in it.
 * Detaching hands the scope to ScopeUtils.detach and clears the field, so getScope returns null
 * while the view is detached.
 */
package scopedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import coroutinescope.CoroutineScope;
import coroutinescope.DispatcherHolder;
import coroutinescope.ScopeHolder;
import coroutinescope.ScopeRegistry;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;
import launchers.CoroutineLauncher;
import scopes.LaunchScope;
import scopes.ScopeKeys;
import scopeutils.ScopeUtils;
import scopeviews.AttachBlock;
import scopeviews.ScopeAware;

public abstract class ScopedLinearLayout extends LinearLayout {

  public CoroutineScope scope;

  public ScopedLinearLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
    super(ctx, attrs, defStyleAttr, 0);
    Intrinsics.checkNotNullParameter(
        ctx,
        "context"
    );
  }

  public final CoroutineScope getScope() {
    return this.scope;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    ScopeHolder current = ScopeRegistry.current();
    CoroutineDispatcher dispatcher = DispatcherHolder.INSTANCE;
    this.scope = ScopeUtils.attach(current.resolve(ScopeKeys.main));
    // This cast requires the scope from ScopeUtils.attach to be a LaunchScope. The cast of this
    // below requires each subclass to implement ScopeAware; otherwise ClassCastException is
    // thrown.
    LaunchScope attachScope = (LaunchScope) this.scope;
    CoroutineLauncher.launch(
        attachScope,
        null,
        0,
        new AttachBlock((ScopeAware) this, null),
        3
    );
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    CoroutineScope coroutineScope = this.scope;
    if (coroutineScope != null) {
      ScopeUtils.detach(coroutineScope, null);
    }
    this.scope = null;
  }

  public final void setScope(CoroutineScope coroutineScope) {
    this.scope = coroutineScope;
  }
}
