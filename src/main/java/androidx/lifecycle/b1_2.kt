package androidx.lifecycle

typealias b1_2 = ViewModelProvider.Factory

typealias f1_2 = ViewModelStoreOwner
