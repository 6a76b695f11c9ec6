package androidx.fragment.app

import ap.TokenComponent

// One lambda per component type (see diproducers.ComponentProducer).
fun v1_2(fragment: Fragment, kind: Int): () -> Any? = when (kind) {
    29 -> { { TokenComponent.of(fragment).tokenViewModelHolder() } }
    else -> { { TokenComponent.of(fragment).userDetailsComponent() } }
}
