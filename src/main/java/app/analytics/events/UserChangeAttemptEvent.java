/*
 * Shared analytics event with no parameters, sent when tapping the avatar leads to the
 * authorisation screen.
 */
package app.analytics.events;

public final class UserChangeAttemptEvent extends AnalyticsEvent {
    public static final UserChangeAttemptEvent INSTANCE = new UserChangeAttemptEvent();

    public UserChangeAttemptEvent() {
        super("user_change_attempt", "Переход на экран авторизации после тапа на аватар");
    }
}
