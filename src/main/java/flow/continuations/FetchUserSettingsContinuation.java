/*
 * Keeps the suspended state of LoadUserSettingsInitializer.fetchUserSettings and, on resumption,
 * calls that method again passing itself along.
 */
package flow.continuations;

import billing.contact.LoadUserSettingsInitializer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchUserSettingsContinuation extends ContinuationImpl {

    public final LoadUserSettingsInitializer owner;

    public int label;

    public Object result;

    public FetchUserSettingsContinuation(LoadUserSettingsInitializer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Only the top bit is added and the lower bits stay as they were, so a label of 2 becomes
        // 0x80000002; result stores the resumed value.
        this.label |= Integer.MIN_VALUE;
        return LoadUserSettingsInitializer.fetchUserSettings(this.owner, this);
    }
}
