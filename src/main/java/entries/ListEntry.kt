package entries

/** A row of a keyed list; [id] tells rows apart. */
abstract class ListEntry(val id: String)

/** What an item row carries; [key] names it. */
interface KeyedItem {
    val key: String
}

class EntryWithItem(id: String, val item: KeyedItem) : ListEntry(id)

class HeaderEntry(id: String) : ListEntry(id)

class FooterEntry(id: String) : ListEntry(id)
