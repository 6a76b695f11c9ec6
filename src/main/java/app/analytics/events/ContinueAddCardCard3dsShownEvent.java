/*
 * Shared analytics event with no parameters, sent when the 3ds check is shown while adding a card
 * on the long path from startup.
 */
package app.analytics.events;

public final class ContinueAddCardCard3dsShownEvent extends AnalyticsEvent {
    public static final ContinueAddCardCard3dsShownEvent INSTANCE = new ContinueAddCardCard3dsShownEvent();

    public ContinueAddCardCard3dsShownEvent() {
        super("continue_add_card_screen_card_3ds_shown", "Длинный путь с добавления карты на старте, показ 3ds при добавлении карты");
    }
}
