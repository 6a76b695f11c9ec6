/*
 * Shows the scopes being asked for and launches either the sign-in or the change-user login, whose
 * results go to the view model. onCreate registers both launchers. onViewCreated picks between
 * them by whether someone is already signed in. render fills in the scopes text from each state.
 */
package auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import ap.TokenComponent
import authoptions.LoginOptions
import io.fitbase.jfoursevenfoursevennine.R
import nm.BaseFragment
import results.ResultBox
import viewmodel.ViewModelFactory
import xm.AuthorizedUser

/** The sign-in screen of change_authorized_user_graph: shows the scopes asked for and starts the sign-in. */
class AuthFragment : BaseFragment<AuthUiState, Any?>(R.layout.ypay_fragment_auth) {
    override val viewModel: AuthViewModel by viewModels {
        ViewModelFactory(this, arguments) { TokenComponent.of(this).authViewModelFactory().create(it) }
    }

    /**
     * Both launchers use the same contract. They differ only in the handler kind: 0 for sign-in
     * and 1 for change user.
     */
    private lateinit var signIn: ActivityResultLauncher<LoginOptions>
    private lateinit var changeUser: ActivityResultLauncher<LoginOptions>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before the fragment starts, so it sits here rather than in the
        // click listener.
        signIn = registerForActivityResult(viewModel.authContract, ActivityResultHandler(viewModel, 0) as ActivityResultCallback<ResultBox>)
        changeUser = registerForActivityResult(viewModel.authContract, ActivityResultHandler(viewModel, 1) as ActivityResultCallback<ResultBox>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A signed-in user who comes here is changing account: the sign-in asks again.
        val changing = viewModel.authFacade.currentState().value is AuthorizedUser
        val button = view.requireViewById<Button>(R.id.ypay_auth_button)
        if (changing) button.setText(R.string.ypay_auth_change_user)
        button.setOnClickListener {
            // Reads the latest state at click time. The scopes are copied into a new list, with no
            // uid or hint, and forceConfirm is true when changing user.
            val state = viewModel.stateFlow.value as AuthUiState
            (if (changing) changeUser else signIn).launch(LoginOptions(ArrayList(state.authScopes), null, null, changing))
        }
    }

    override fun render(state: AuthUiState) {
        requireView().requireViewById<TextView>(R.id.ypay_auth_scopes).text =
            getString(R.string.ypay_auth_scopes, state.authScopes.joinToString(", "))
    }
}
