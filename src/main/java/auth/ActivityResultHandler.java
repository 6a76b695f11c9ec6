/*
 * Routes an activity result to one of two jobs chosen by kind. Each job is built from the result's
 * boxed value and the owning AuthViewModel, then handed to e_2.t together with that view model.
 */
package auth;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.e_2;

import results.ResultBox;

public final class ActivityResultHandler implements ActivityResultCallback {

    /**
     * Selects the branch: 0 picks FirstResultJob, and any other value, negatives included, picks
     * SecondResultJob.
     */
    public final int kind;
    public final AuthViewModel viewModel;

    public ActivityResultHandler(AuthViewModel authViewModel, int kind) {
        this.kind = kind;
        this.viewModel = authViewModel;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        AuthViewModel authViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // A result that is not a ResultBox fails here with ClassCastException.
                Object firstValue = ((ResultBox) obj).value;
                e_2.t(authViewModel, new FirstResultJob(firstValue, authViewModel, null));
                return;
            default:
                Object secondValue = ((ResultBox) obj).value;
                e_2.t(authViewModel, new SecondResultJob(secondValue, authViewModel, null));
                return;
        }
    }
}
