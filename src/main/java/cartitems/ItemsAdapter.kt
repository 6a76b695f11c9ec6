package cartitems

/** The cart list: cart lines (Item.Cart) and loading placeholders (Item.Placeholder). */
typealias ItemsAdapter = items.ScreenRoutes
