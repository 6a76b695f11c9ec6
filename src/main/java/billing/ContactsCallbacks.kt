/*
 * Adapts one stored target object to several callback interfaces, casting target to whatever type
 * the called method needs each time it runs. Methods shared by several call sites branch on kind:
 * onFragmentResult treats 11 and 12 as the two contact-editing fragments and any other value as
 * the bottom-sheet fragment, and bindTo picks a binding by kind. Both fields are fixed at
 * construction, so a target that does not match its kind fails only when the method runs, with a
 * ClassCastException.
 */
package billing

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentResultListener

import com.bumptech.glide.e_2
import com.google.android.gms.tasks.OnSuccessListener
import com.shazam.android.widget.text.reflow.BoundsCalculator
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactFragment
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactFragment
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavFragment

import reflow.ReflowAnimator

import flow.Resolver
import flow.ResultHandler

import callbacks.ValueBinder

import androidx.fragment.app.setFragmentResult

import contactactions.RemoveContactAction

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory

import router.Router

import engine.Request

import widgets.StyledView

import styles.Style
import styles.ValueSpec

import store.StateStore

import model.Snapshot

import engine.Engine

import transitions.DefaultTransition

import app.navigation.DialogDestination
import app.navigation.Destination
import app.navigation.ScreenOptions

// One callback class shared by several call sites; kind selects the behaviour.
class ContactsCallbacks(val target: Any, val kind: Int) : Resolver, ResultHandler, ValueBinder, BoundsCalculator, FragmentResultListener, EventListener.Factory, OnSuccessListener<Any?> {

    /**
     * Hands the stored request to the engine passed in and returns whatever its process call
     * yields; o must be an Engine and target a Request.
     */
    override fun resolve(o: Any?): Any? {
        val request = target as Request
        val engine = o as Engine
        return engine.process(request)
    }
    /**
     * Measures a view for the reflow animator held in target. For the animator's own target view
     * the origin comes from its left and top margins, and for any other view from its position in
     * the window; the size is the view's current width and height. Example: a 200x40 view at
     * window position (16, 300) gives Rect(16, 300, 216, 340).
     */
    override fun b(view: TextView): Rect {
        val animator = target as ReflowAnimator
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val anchor = animator.targetView
        val x = if (view == anchor) {
            ((anchor as TextView).layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        } else {
            location[0]
        }
        val y = if (view == anchor) {
            ((anchor as TextView).layoutParams as ViewGroup.MarginLayoutParams).topMargin
        } else {
            location[1]
        }
        return Rect(x, y, view.width + x, view.height + y)
    }
    /**
     * Shows the default screen with a default transition only for a dialog destination whose
     * options value is true; every other destination, including a dialog whose value is false, is
     * navigated to by its route.
     */
    override fun handleResult(q: Destination) {
        val m = target as Router
        if (q is DialogDestination && q.options.valueOr(true) as Boolean) {
            m.show(ScreenOptions.DEFAULT, DefaultTransition())
        } else {
            m.navigate(q.route)
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            11 -> {
                val e = target as EditContactFragment
                // Only a true remove_accepting_key starts the removal, and a bundle without the
                // key reads as false and does nothing.
                if (bundle.getBoolean("remove_accepting_key", false)) {
                    val viewModel = e.viewModel
                    // Passes the view model, together with a new RemoveContactAction built on that
                    // same view model, to e_2.t.
                    e_2.t(viewModel, RemoveContactAction(viewModel))
                }
            }
            12 -> {
                val c = target as CreateBillingContactFragment
                if (bundle.getBoolean("remove_accepting_key", false)) {
                    val viewModel = c.viewModel
                    e_2.t(viewModel, RemoveContactAction(viewModel))
                }
            }
            else -> {
                // Any kind other than 11 and 12 reaches this branch and forwards the bundle
                // unchanged under REQUEST_KEY, so the target must be the bottom-sheet fragment.
                val m = target as BottomSheetNavFragment
                m.setFragmentResult("REQUEST_KEY", bundle)
            }
        }
    }

    override fun create(call: Call): EventListener {
        // Wraps the target listener in a factory and asks it for this call's listener, so a new
        // factory is built on every call.
        return (target as EventListener).asFactory().create(call)
    }

    /**
     * Passes the success value straight to the function held in target, and its return value is
     * dropped.
     */
    override fun onSuccess(o: Any?) {
        (target as Function1<Any?, Any?>).invoke(o)
    }

    /**
     * Applies target to o in a way chosen by kind. Kinds 1, 4, 5, 6 and 8 have their own branches,
     * and every other value, including 2, 3 and 7, is treated as a text size spec.
     */
    override fun bindTo(o: Any?) {
        when (kind) {
            1 -> {
                val style = target as Style
                (o as StyledView).applyStyle(style)
            }
            4 -> {
                val store = target as StateStore
                (o as Engine).update(store.current() as Snapshot)
            }
            5 -> {
                val label = target as String
                (o as StyledView).setLabel(label)
            }
            6 -> {
                val handler = target as ResultHandler
                (o as Engine).register(handler)
            }
            8 -> {
                val typeface = target as Typeface
                (o as TextView).typeface = typeface
            }
            else -> {
                // The spec value is read as an Int and passed as a float, which TextView applies
                // in scaled pixels; for example, 14 becomes 14f sp.
                val spec = target as ValueSpec
                (o as TextView).setTextSize((spec.value() as Int).toFloat())
            }
        }
    }
}
