package cardpreview

/** Where a card preview is shown. */
interface CardPreviewHolder
