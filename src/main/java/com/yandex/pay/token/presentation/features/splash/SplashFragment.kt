/*
 * Splash fragment that hands its base class one SplashViewModel under two properties, viewModel
 * and splashViewModel, both backed by the same lazily obtained instance.
 */
package com.yandex.pay.token.presentation.features.splash

import jl.BaseSplashFragment
import jp.SplashViewModel
import ju.fragmentViewModels
import nm.BaseViewModel

public class SplashFragment : BaseSplashFragment<Unit>() {
    private val splashModel: SplashViewModel by fragmentViewModels { tokenComponent.splashViewModel.get() }

    override val viewModel: BaseViewModel
        get() = splashModel

    override val splashViewModel: SplashViewModel get() = splashModel
}
