package storage

/** Storage that lives as long as the process. */
class MemoryStorage
