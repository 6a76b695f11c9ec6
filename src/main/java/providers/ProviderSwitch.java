/*
 * Supplies a new object on each get call, its type chosen by the providerId given at construction.
 * Nothing is cached between calls.
 */
package providers;

import durations.DurationFactory;

import events.EventChannel;

import inject.InstanceSupplier;

import registry.ObjectRegistry;

import session.SessionHolder;

import state.StateCache;
import state.StateStore;

import storage.MemoryStorage;

import time.DurationSupport;
import time.TimeUnitKind;

import timing.DurationBounds;

public final class ProviderSwitch implements InstanceSupplier {

    public final int providerId;

    public ProviderSwitch(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        // Ids 0 to 6 each map to a fixed type; any other id, negatives included, yields a
        // StateStore.
        switch (this.providerId) {
            case 0:
                return new DefaultActivityResult();
            case 1:
                // reading the field initializes DurationSupport
                int marker = DurationSupport.staticMarker;
                // The one-second value goes to DurationBounds as the first argument and the
                // thirty-minute value as the second.
                long oneSecond = DurationFactory.of(1, TimeUnitKind.SECONDS);
                long thirtyMinutes = DurationFactory.of(30, TimeUnitKind.MINUTES);
                return new DurationBounds(oneSecond, thirtyMinutes);
            case 2:
                // Cases 2 through 6 and the default all build their objects with no arguments.
                return new ObjectRegistry();
            case 3:
                return new MemoryStorage();
            case 4:
                return new SessionHolder();
            case 5:
                return new EventChannel();
            case 6:
                return new StateCache();
            default:
                return new StateStore();
        }
    }
}
