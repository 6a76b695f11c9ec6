package androidx.recyclerview.widget

import android.view.ViewGroup

/** A RecyclerView adapter under short names: a() = item count, d() binds, f() creates a holder. */
abstract class t0_2 : RecyclerView.Adapter<s1_2>() {
    abstract fun a(): Int

    abstract fun d(holder: s1_2, position: Int)

    abstract fun f(parent: RecyclerView, viewType: Int): s1_2

    override fun getItemCount() = a()

    override fun onBindViewHolder(holder: s1_2, position: Int) = d(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = f(parent as RecyclerView, viewType)
}
