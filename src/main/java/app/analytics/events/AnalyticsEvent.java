/*
 * Base for analytics events. Each event holds a fixed name, a parameter map and a readable
 * description, and hands them back unchanged through the EventDescriptor getters.
 */
package app.analytics.events;

import java.util.Map;

import maps.EmptyArgs;
import tracking.EventDescriptor;

public abstract class AnalyticsEvent implements EventDescriptor {
    public final String name;
    public final Map parameters;
    public final String description;

    /**
     * Events without parameters share the EmptyArgs.INSTANCE map rather than each building their
     * own.
     */
    public AnalyticsEvent(String str, String str2) {
        this(str, EmptyArgs.INSTANCE, str2);
    }

    public AnalyticsEvent(String str, Map map, String str2) {
        this.name = str;
        this.parameters = map;
        this.description = str2;
    }

    @Override
    public Map getParameters() {
        return this.parameters;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
