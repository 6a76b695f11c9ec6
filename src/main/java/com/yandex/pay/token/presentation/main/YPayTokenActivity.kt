/*
 * Hosts the token payment flow. It inflates the activity layout, attaches lifecycle observers and
 * builds the navigation graph, choosing a start screen by authorization state. A retained
 * component feeds the RootViewModel factory and supplies the extra destinations added to the
 * graph. The RootViewModel's navigator holder gets the activity's Navigator only between
 * onResumeFragments and onPause.
 */
package com.yandex.pay.token.presentation.main

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import ap.TokenComponent
import com.yandex.pay.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarController
import com.yandex.pay.base.presentation.features.nfc.tools.NfcController
import pay.insets.InsetsHost
import ep.DialogController
import ep.NavigationController
import ep.ToastController
import fj.MainViewModel
import io.fitbase.jfoursevenfoursevennine.R
import kp.RootViewModel
import kp.RootViewModelFactory
import lp.Navigator
import app.pay.ui.ScreenHost
import ri.ActivityBinding
import uf.retainedComponent
import wg.TokenHost
import xm.AuthorizedUser
import zo.AppComponentProvider
import ru.cloudpayments.sdk.R as SdkR

/**
 * Yandex.Pay Main activity that inflates root graph.
 */
public class YPayTokenActivity : AppCompatActivity(), InsetsHost, ScreenHost, TokenHost {

    private lateinit var binding: ActivityBinding

    /**
     * These controllers are built with the activity at construction, before any base context is
     * attached.
     */
    private val navigationController = NavigationController(this)
    private val dialogController = DialogController(this)
    private val toastController = ToastController(this)

    @get:JvmName("componentDelegate")
    private val component: AppComponentProvider by retainedComponent { TokenComponent.create(this) }

    /** The retained component, read by FragmentProvider (the property getter is renamed to leave this name free). */
    fun getComponent(): AppComponentProvider = component

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * The factory receives the launching intent and the retained component.
     */
    private val rootViewModel: RootViewModel by viewModels { RootViewModelFactory(intent, component) }

    private val navigator: Navigator by lazy { Navigator(this) }
    private val snackBarController: NetworkSnackBarController by lazy { NetworkSnackBarController(this) }

    private val nfcController = NfcController()

    private val insetsController: ActivityInsetsController by lazy { ActivityInsetsController(this) }

    override fun attachBaseContext(newBase: Context) {
        applyConfiguration(newBase)
    }

    /**
     * Sets night mode to follow the system before attaching a context built from the new base's
     * configuration.
     */
    fun applyConfiguration(newBase: Context) {
        val configuration = newBase.resources.configuration
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupNavigation runs, because it looks up the nav host by
        // the container's id.
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(insetsController)
        lifecycle.addObserver(snackBarController)
        lifecycle.addObserver(nfcController)
        rootViewModel.indexOrientationStartup(resources.configuration)
        setupNavigation()
    }

    override fun onPause() {
        super.onPause()
        rootViewModel.navigatorHolder.removeNavigator()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        rootViewModel.navigatorHolder.setNavigator(navigator)
    }

    private fun setupNavigation() {
        // The cast throws if the container holds no NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.ypayContainer.id) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(SdkR.navigation.ypay_token_graph)
        // Destinations from the component are added before the start destination is set and the
        // graph is installed, so the graph can reach them.
        component.destinationProviders().forEach { (_, provider) ->
            graph.addDestination(provider.createDestination(navController))
        }

        // Either source is enough. A hidden config with an OAuth token opens the splash graph even
        // when the repository state is not AuthorizedUser. With neither, the user is sent to the
        // change-authorized-user graph.
        val isAuthorized = rootViewModel.hiddenConfig?.oAuthToken != null ||
            rootViewModel.authRepository.currentState().value is AuthorizedUser

        val startDestination = if (isAuthorized) {
            SdkR.id.splash_graph
        } else {
            R.id.change_authorized_user_graph
        }
        graph.setStartDestination(startDestination)
        navController.setGraph(graph, null)
    }

    public companion object {
        public const val INITIAL_FLAG: Int = 0
    }
}
