package preview

import addcard.CardDetails
import android.graphics.drawable.Drawable
import cardpreview.CardPreviewHolder
import statechanges.StoreUpdate

/** A new card preview: the card face, details and the load result. */
class CardPreviewUpdate(
    val holder: CardPreviewHolder,
    val drawable: Drawable?,
    val details: CardDetails,
    val result: Result<Any?>,
    val kind: Int,
) : StoreUpdate
