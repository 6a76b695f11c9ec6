package addcardresult

import navigation.Router

/** Opens the screen after a card was added. */
fun interface AddCardNavigation {
    fun openCardAdded(router: Router)
}

/** What the kind 6 collector needs to leave the add-card flow. */
class AddCardResultHandler(val navigation: AddCardNavigation, val router: Router)
