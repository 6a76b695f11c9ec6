package config

/** The SDK's outside configuration: the backend address comes from the setting "backend.url". */
class ConfigProvider {
    fun backendUrl(): String = checkNotNull(System.getProperty("backend.url")) { "setting backend.url is not set" }
}
