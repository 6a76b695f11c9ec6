package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

/** The text view the popups are built on. */
open class h1_2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr)
