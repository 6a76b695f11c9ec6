/*
 * Works as a no-argument function bound to one fragment, where kind selects what it returns. It
 * can return a component factory from the hosting activity's component, an object built by a
 * TokenUseCase, the fragment's navigation arguments, the fragment itself, or a
 * ViewModelProvider.Factory. Every activity-based kind calls requireActivity, so the fragment must
 * be attached (otherwise IllegalStateException) and its activity must be a YPayTokenActivity
 * (otherwise ClassCastException). The return type is Any?, so each caller has to cast the result
 * to the type its kind produces.
 */
package app.pay.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.v1_2
import androidx.lifecycle.ViewModelProvider
import auth.SessionArguments
import com.yandex.pay.token.presentation.main.YPayTokenActivity
import ap.TokenComponent
import di.TokenDataHolder
import diproducers.ComponentProducer
import di.TokenLoader
import di.TokenStateHolder
import di.TokenUseCase
import di.TokenViewModelHolder
import wg.TokenHost
import navigation.NavigationHelper
import jalvilia.SessionFactory
import util.Checks
import viewmodel.ViewModelFactory

class FragmentProvider(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any? {

    /**
     * Only kinds 0, 12, 14 and 26 reach here from invoke, and 26 takes the else branch. Each
     * branch fetches a holder through Checks.lazyComponent and casts it to the holder type that
     * branch expects, throwing ClassCastException on a mismatch. It then wraps
     * holder.factory.instance in a ViewModelFactory together with the fragment and its arguments
     * Bundle, which may be null.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return when (kind) {
            0 -> {
                // Reading value resolves the lazy holder right away, so building the factory also
                // builds the holder.
                val holder: TokenViewModelHolder = Checks.lazyComponent(
                    fragment,
                    v1_2(fragment, 29)
                ).value as TokenViewModelHolder
                ViewModelFactory(
                    fragment,
                    fragment.arguments,
                    SessionArguments(holder.factory.instance, 14)
                )
            }

            12 -> {
                val holder: TokenStateHolder = Checks.lazyComponent(
                    fragment,
                    ComponentProducer(
                        fragment,
                        11
                    )
                ).value as TokenStateHolder
                ViewModelFactory(
                    fragment,
                    fragment.arguments,
                    SessionArguments(holder.factory.instance, 25)
                )
            }

            14 -> {
                val holder: TokenLoader = Checks.lazyComponent(
                    fragment,
                    ComponentProducer(
                        fragment,
                        13
                    )
                ).value as TokenLoader
                ViewModelFactory(
                    fragment,
                    fragment.arguments,
                    SessionArguments(holder.factory.instance, 26)
                )
            }

            else -> {
                // Unlike the other branches, this one wraps the instance in SessionFactory rather
                // than SessionArguments.
                val holder: TokenDataHolder = Checks.lazyComponent(
                    fragment,
                    ComponentProducer(
                        fragment,
                        25
                    )
                ).value as TokenDataHolder
                ViewModelFactory(
                    fragment,
                    fragment.arguments,
                    SessionFactory(holder.factory.instance, 2)
                )
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Each call asks the activity's component for a new factory lookup, and nothing is
            // cached in this class.
            1, 2, 3, 4 -> {
                // The fragment's activity must be a YPayTokenActivity, or these casts throw
                // ClassCastException.
                val activity = fragment.requireActivity() as TokenHost
                (activity as YPayTokenActivity).getComponent().paymentComponent().factory()
            }

            5, 6, 7, 8, 9 -> {
                val activity = fragment.requireActivity() as TokenHost
                (activity as YPayTokenActivity).getComponent().cardComponent().factory()
            }

            10 -> {
                val activity = fragment.requireActivity() as TokenHost
                // The cast to TokenComponent throws if getComponent returns another component
                // type.
                val component = (activity as YPayTokenActivity).getComponent() as TokenComponent
                // Kinds 10, 11, 13 and 25 differ only in the fourth TokenUseCase argument (14, 15,
                // 2 and 13 respectively), and each call builds a fresh TokenUseCase.
                val useCase = TokenUseCase(component.coreDependencies, component.paymentDependencies, component.tokenDependencies, 14, 0)
                useCase.create()
            }

            11 -> {
                val activity = fragment.requireActivity() as TokenHost
                val component = (activity as YPayTokenActivity).getComponent() as TokenComponent
                val useCase = TokenUseCase(component.coreDependencies, component.paymentDependencies, component.tokenDependencies, 15, 0)
                useCase.create()
            }

            13 -> {
                val activity = fragment.requireActivity() as TokenHost
                val component = (activity as YPayTokenActivity).getComponent() as TokenComponent
                val useCase = TokenUseCase(component.coreDependencies, component.paymentDependencies, component.tokenDependencies, 2, 0)
                useCase.create()
            }

            // This is the only non-fragment result that needs no activity.
            15, 16 -> NavigationHelper.argsOf(fragment)
            17, 19, 20, 22, 23 -> {
                val activity = fragment.requireActivity() as TokenHost
                (activity as YPayTokenActivity).getComponent().sessionComponent().factory()
            }

            25 -> {
                val activity = fragment.requireActivity() as TokenHost
                val component = (activity as YPayTokenActivity).getComponent() as TokenComponent
                val useCase = TokenUseCase(component.coreDependencies, component.paymentDependencies, component.tokenDependencies, 13, 0)
                useCase.create()
            }

            // These kinds, and any unlisted kind through else, return the fragment instance
            // unchanged.
            18, 21, 24 -> fragment
            // Factory creation is delegated so that the holder lookup runs only when invoke is
            // called with one of these kinds.
            0, 12, 14, 26 -> createViewModelFactory()
            else -> fragment
        }
    }
}
