/*
 * Shared analytics event with no parameters, sent when the 3ds check succeeds while adding a card
 * on the long path from startup.
 */
package app.analytics.events;

public final class ContinueAddCardCardSuccess3dsEvent extends AnalyticsEvent {
    public static final ContinueAddCardCardSuccess3dsEvent INSTANCE = new ContinueAddCardCardSuccess3dsEvent();

    public ContinueAddCardCardSuccess3dsEvent() {
        super("continue_add_card_screen_card_success_3ds", "Длинный путь с добавления карты на старте, успех 3ds при добавлении карты");
    }
}
