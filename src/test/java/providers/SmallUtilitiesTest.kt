/*
 * Tests ProviderSwitch's object construction per id, and the messages and values of the
 * NotNullProperty delegate.
 */
package providers

import delegates.NotNullProperty
import events.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import reflect.PropertyReference
import registry.ObjectRegistry
import session.SessionHolder
import state.StateCache
import state.StateStore
import storage.MemoryStorage
import timing.DurationBounds

class SmallUtilitiesTest {
    @Test
    fun providerSwitchBuildsANewObjectOfItsIdsTypeOnEveryGet() {
        val types = listOf(DefaultActivityResult::class, DurationBounds::class, ObjectRegistry::class, MemoryStorage::class,
            SessionHolder::class, EventChannel::class, StateCache::class, StateStore::class, StateStore::class)
        // Ids 0 to 7 map to the list in order, and -1 builds the same type as 7.
        assertEquals(types, (0..7).plus(-1).map { ProviderSwitch(it).get()!!::class })
        // Each get() builds a new object, so two gets for one id differ.
        assertNotSame(ProviderSwitch(2).get(), ProviderSwitch(2).get())
        assertNull((ProviderSwitch(0).get() as DefaultActivityResult).value)
        val bounds = ProviderSwitch(1).get() as DurationBounds
        assertEquals(1_000L to 1_800_000L, bounds.min to bounds.max)
    }

    @Test
    fun notNullPropertyThrowsNamingThePropertyUntilItHoldsAValue() {
        // Only the name is needed, for the error message.
        val property = object : PropertyReference { override fun getName() = "token" }
        val delegate = NotNullProperty()
        assertEquals("NotNullProperty(value not initialized yet)", delegate.toString())
        // Reading before a value is set throws IllegalStateException naming the property.
        val error = assertThrows(IllegalStateException::class.java) { delegate.getValue(this, property) }
        assertEquals("Property token should be initialized before get.", error.message)
        delegate.value = "abc"
        // Once set, the value is returned whatever the receiver, null included, and toString shows
        // it.
        assertEquals("abc" to "NotNullProperty(value=abc)", delegate.getValue(null, property) to delegate.toString())
    }
}
