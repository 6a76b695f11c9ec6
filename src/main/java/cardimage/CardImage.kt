package cardimage

import android.graphics.drawable.Drawable

/** A card's face, when it could be loaded. */
class CardImage(val drawable: Drawable?)
