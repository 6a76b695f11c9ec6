/*
 * Resolves, for one fragment, either a view-model store owner or a view-model provider factory,
 * choosing between them by an integer kind fixed at construction. invoke dispatches on the kind: a
 * few kinds return the navigation back stack entry with id index, and the rest build a
 * ViewModelFactory. To build a factory, the code resolves a dependency component keyed on that
 * same back stack entry and takes one typed factory from it. It wraps that factory in
 * SessionArguments or SessionFactory and passes it on together with a saved-state owner and the
 * fragment's arguments. Nothing is cached in this class, so each call looks up the navigation host
 * and the entry again.
 */
package fragmentviewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.v1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import auth.SessionArguments

import cardbinding.CardBindingViewModelFactory
import cardbindingconfirm.CardBindingConfirmViewModelFactory
import cardbindingflow.BindingSharedViewModelFactory
import cardbindingflow.BindingStatusViewModelFactory

import pay.cardinput.CardInputViewModelFactory
import cardinputconfirm.CardConfirmViewModelFactory
import cardinputflow.CardFormSharedViewModelFactory
import cardinputflow.CardFormViewModelFactory

import di.CardBindingComponent
import di.CardInputComponent
import di.SplitInfoComponent
import di.JalviLiaComponent
import di.UserDetailsComponent

import diproducers.ComponentProducer

import kotlin.jvm.functions.Function0

import navhost.NavHostLookup

import split.SplitInfoViewModelFactory

import tokencheckout.TokenListViewModelFactory
import tokencheckout.TokenSharedViewModelFactory

import jalvilia.SessionFactory
import jalvilia.TokenCheckoutViewModelFactory
import jalvilia.JalviLiaViewModelFactory

import tokenresult.TokenResultViewModelFactory

import userdetails.UserDetailsViewModelFactory
import userdetailsconfirm.ConfirmViewModelFactory
import userdetailsreview.ReviewViewModelFactory
import userdetailsstart.StartSharedViewModelFactory
import userdetailsstart.StartViewModelFactory

import util.Checks

import viewmodel.ViewModelFactory

/**
 * Supplies either the view-model store owner or the view-model factory for a fragment,
 * both taken from the navigation back stack entry with the id [index].
 */
class FragmentViewModelLambda(
    val fragment: Fragment,
    val index: Int,
    val kind: Int,
) : Function0<Any> {
    // Kinds 0, 17 and 20 produce the store owner, all others the factory.
    override fun invoke(): Any = when (kind) {
        // Kind 0 reaches owner() only through this branch, because factory() has no case for it;
        // calling factory() directly with kind 0 would fall through to the token result branch.
        0 -> owner()
        // Kinds 17 and 20 likewise have no factory case of their own, so a direct factory() call
        // with either would also land in the else branch.
        17 -> owner()
        20 -> owner()
        else -> factory()
    }

    /**
     * Every branch makes the same call, so the kind does not change the result. The returned back
     * stack entry acts as the store owner, which places view models in that destination's store
     * rather than in the fragment's.
     */
    fun owner(): ViewModelStoreOwner = when (kind) {
        0 -> NavHostLookup.findNavHost(fragment).getEntry(index)
        17 -> NavHostLookup.findNavHost(fragment).getEntry(index)
        else -> NavHostLookup.findNavHost(fragment).getEntry(index)
    }

    // Kinds 2, 8, 12, 18 and 21 take their saved state from the back stack entry instead of the fragment.
    fun factory(): ViewModelProvider.Factory {
        // These are local copies of the properties. Here owner is the Int entry id, not a
        // ViewModelStoreOwner, and every branch passes it to getEntry.
        val fragment = fragment
        val owner = index
        // Each branch follows one shape. Checks.lazyComponent resolves a component keyed on the
        // back stack entry, its value is cast to the expected component type, one factory's
        // instance is read and cast, and the result is handed to ViewModelFactory. A mismatched
        // cast throws ClassCastException at this call.
        return when (kind) {
            // Kinds 1 to 5 use v1_2 as the producer, with number kind + 13 and SessionArguments
            // number kind + 3. For kind 1 that gives v1_2(fragment, 14) and
            // SessionArguments(provider, 4), with the fragment itself as the saved-state owner.
            1 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), v1_2(fragment, 14)).value as UserDetailsComponent).startFactory.instance as StartViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 4))
            }
            // findNavHost and getEntry run a second time here to obtain the saved-state owner,
            // rather than reusing the entry already looked up for the component.
            2 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), v1_2(fragment, 15)).value as UserDetailsComponent).startSharedFactory.instance as StartSharedViewModelFactory).let { provider ->
                ViewModelFactory(NavHostLookup.findNavHost(fragment).getEntry(owner), fragment.getArguments(), SessionArguments(provider, 5))
            }
            3 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), v1_2(fragment, 16)).value as UserDetailsComponent).reviewFactory.instance as ReviewViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 6))
            }
            4 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), v1_2(fragment, 17)).value as UserDetailsComponent).confirmFactory.instance as ConfirmViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 7))
            }
            // Kind 5 reads userDetailsFactory from UserDetailsComponent, while kind 14 reads a
            // field of the same name from CardInputComponent and casts it to a different type.
            5 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), v1_2(fragment, 18)).value as UserDetailsComponent).userDetailsFactory.instance as UserDetailsViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 8))
            }
            // Kinds 6 to 15 switch to ComponentProducer, with number kind - 5 and SessionArguments
            // number kind + 9. For kind 6 that gives ComponentProducer(fragment, 1) and
            // SessionArguments(provider, 15).
            6 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 1)).value as CardBindingComponent).cardBindingFactory.instance as CardBindingViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 15))
            }
            7 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 2)).value as CardBindingComponent).bindingStatusFactory.instance as BindingStatusViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 16))
            }
            8 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 3)).value as CardBindingComponent).bindingSharedFactory.instance as BindingSharedViewModelFactory).let { provider ->
                ViewModelFactory(NavHostLookup.findNavHost(fragment).getEntry(owner), fragment.getArguments(), SessionArguments(provider, 17))
            }
            9 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 4)).value as CardBindingComponent).confirmFactory.instance as CardBindingConfirmViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 18))
            }
            // Kinds 10 to 14 all cast the component to CardInputComponent, so producer numbers 5
            // to 9 must each yield that type or the cast fails.
            10 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 5)).value as CardInputComponent).cardInputFactory.instance as CardInputViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 19))
            }
            11 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 6)).value as CardInputComponent).cardFormFactory.instance as CardFormViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 20))
            }
            12 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 7)).value as CardInputComponent).cardFormSharedFactory.instance as CardFormSharedViewModelFactory).let { provider ->
                ViewModelFactory(NavHostLookup.findNavHost(fragment).getEntry(owner), fragment.getArguments(), SessionArguments(provider, 21))
            }
            13 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 8)).value as CardInputComponent).cardConfirmFactory.instance as CardConfirmViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 22))
            }
            // The factory type is written fully qualified because the import already binds the
            // simple name UserDetailsViewModelFactory to the userdetails package type used by kind
            // 5.
            14 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 9)).value as CardInputComponent).userDetailsFactory.instance as userdetails2.UserDetailsViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 23))
            }
            // Only kind 15 resolves SplitInfoComponent; by the formula above it gives
            // ComponentProducer(fragment, 10) and SessionArguments(provider, 24).
            15 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 10)).value as SplitInfoComponent).splitInfoFactory.instance as SplitInfoViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 24))
            }
            // The token kinds share JalviLiaComponent. Kinds 17 and 20 are missing from this
            // sequence because invoke routes them to owner().
            16 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 17)).value as JalviLiaComponent).tokenListFactory.instance as TokenListViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 27))
            }
            // For the token kinds the producer number is kind + 1. Kind 18 therefore uses
            // ComponentProducer(fragment, 19) with SessionArguments(provider, 28), while kind 16
            // uses 17 and 27, and kind 19 uses 20 and 29.
            18 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 19)).value as JalviLiaComponent).tokenSharedFactory.instance as TokenSharedViewModelFactory).let { provider ->
                ViewModelFactory(NavHostLookup.findNavHost(fragment).getEntry(owner), fragment.getArguments(), SessionArguments(provider, 28))
            }
            19 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 20)).value as JalviLiaComponent).jalviLiaFactory.instance as JalviLiaViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionArguments(provider, 29))
            }
            // Kind 21 and the fallback wrap their factories in SessionFactory with numbers 0 and 1
            // instead of SessionArguments, and of the two only kind 21 uses the back stack entry
            // as the saved-state owner. Any kind not matched above, such as 22 or a negative
            // value, ends in the else branch and gets the token result factory.
            21 -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 22)).value as JalviLiaComponent).tokenCheckoutFactory.instance as TokenCheckoutViewModelFactory).let { provider ->
                ViewModelFactory(NavHostLookup.findNavHost(fragment).getEntry(owner), fragment.getArguments(), SessionFactory(provider, 0))
            }
            else -> ((Checks.lazyComponent(NavHostLookup.findNavHost(fragment).getEntry(owner), ComponentProducer(fragment, 23)).value as JalviLiaComponent).tokenResultFactory.instance as TokenResultViewModelFactory).let { provider ->
                ViewModelFactory(fragment, fragment.getArguments(), SessionFactory(provider, 1))
            }
        }
    }
}
