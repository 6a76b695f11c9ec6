package uf

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelLazy

/** The value of [producer], created once and retained in this owner's view-model store. */
@Suppress("UNCHECKED_CAST")
fun <T> ViewModelStoreOwner.retainedComponent(producer: () -> T): Lazy<T> = ViewModelLazy(this, producer) as Lazy<T>
