/*
 * Keeps the server list, the selected server and the API level in three BehaviorSubjects, so each
 * subscriber gets the current value at once and then every change. User servers are parsed from
 * preferences at construction and written back on every add or update. The selection and the API
 * level are saved on each change.
 */
package app.core

import com.fenvetro.dxmarket.client.net.address.BalancedEnvironmentDescriptor
import com.fenvetro.dxmarket.client.net.address.EnvironmentDescriptorsBuilder
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The servers the app can log in to: the app's own environments followed by the ones the user
 * added (kept in [ApplicationPreferences.customServers], one `name<TAB>address<TAB>platform` line
 * each; an empty platform means a direct `[ssl://]host:port` address, otherwise the address is a
 * balancer URL asked for that platform). The selected server is remembered by its key in
 * [ApplicationPreferences.lastServerKey] and the API version in
 * [ApplicationPreferences.lastApiVersion]; with none saved the first server and [versionCode]
 * are used. Indexes are 1-based, as the server selector shows them.
 */
class EnvironmentModel(
    private val preferences: ApplicationPreferences,
    private val environments: List<EnvironmentDescriptor>,
    private val versionCode: Int
) {

    /**
     * customSpecs keeps the raw name, address and platform of each user server for saving, and
     * customServers keeps the descriptor built from it; put fills both, so they hold the same
     * names in the same order.
     */
    private val customSpecs = LinkedHashMap<String, CustomServer>()

    private val customServers = LinkedHashMap<String, EnvironmentDescriptor>()

    /**
     * This block must run before serversSubject is created, because that initial list reads
     * customServers, and Kotlin runs initializers in declaration order.
     */
    init {
        // A saved name equal to the key of an own environment is ignored, so the app's
        // environments cannot be shadowed.
        readCustomServerLines().forEach { server ->
            // A saved address that no longer parses is skipped rather than failing the start.
            if (environments.none { it.key == server.name }) runCatching { put(server) }
        }
    }

    private val serversSubject = BehaviorSubject.createDefault(environments + customServers.values)

    /**
     * Falls back to the first server when no key is saved or the saved key is no longer listed;
     * with an empty list, first() throws NoSuchElementException.
     */
    private val selectedSubject = BehaviorSubject.createDefault(
        servers().firstOrNull { it.key == preferences.lastServerKey.get() } ?: servers().first()
    )

    /**
     * For example, a saved "3" gives 3, and a saved value that is not a number gives versionCode.
     */
    private val apiVersionSubject = BehaviorSubject.createDefault(
        preferences.lastApiVersion.get().toIntOrNull() ?: versionCode
    )

    /**
     * The !! holds because createDefault gives the subject a value from the start.
     */
    private fun servers(): List<EnvironmentDescriptor> = serversSubject.value!!

    fun availableServers(): Observable<List<EnvironmentDescriptor>> = serversSubject

    fun selectedServer(): Observable<EnvironmentDescriptor> = selectedSubject

    /**
     * The API level, under the name the server dialog's exchange (ChartNavigator) reads it by: it
     * shows the level and steps it from this value.
     */
    fun serverCountState(): Observable<Int> = apiVersionSubject

    /**
     * The highest API level the dialog steps to: the app's own [versionCode]. The dialog's exchange
     * also clamps the requested server's index to it (an index past the list changes nothing).
     */
    fun serverCount(): Int = versionCode

    fun apiVersion(): Observable<Int> = apiVersionSubject

    /** A version that is not a number is ignored. */
    fun setApiVersion(version: String) {
        // For example, " 12 " is trimmed to 12 and stored as "12".
        val parsed = version.trim().toIntOrNull() ?: return
        preferences.lastApiVersion.set(parsed.toString())
        apiVersionSubject.onNext(parsed)
    }

    /** Selects the server at the 1-based [index]; an index out of range changes nothing. */
    fun selectServer(index: Int) {
        // Index 1 picks the first server; 0 or an index past the end gets null from getOrNull.
        servers().getOrNull(index - 1)?.let { select(it) }
    }

    /** Selects the server with this key; an unknown key changes nothing. */
    fun selectServer(key: String) {
        servers().firstOrNull { it.key == key }?.let { select(it) }
    }

    /** Adds (or replaces) a user server; the app's own environments cannot be replaced. */
    fun addServer(name: String, address: String, platform: String) {
        // Own keys are refused silently, so the app's environments always remain the first
        // entries.
        if (environments.any { it.key == name }) return
        // A name already present keeps its place in the list, because LinkedHashMap keeps the
        // original insertion order when a key is put again.
        put(CustomServer(name, address, platform))
        storeCustomServers()
    }

    /** Gives a user server another address, keeping its platform. */
    fun updateServer(name: String, address: String) {
        // Only user servers are in customSpecs, so an own environment or an unknown name returns
        // here unchanged.
        val current = customSpecs[name] ?: return
        put(current.copy(address = address))
        storeCustomServers()
    }

    /** The addresses of the selected server: one for a direct server, the balancer's answer else. */
    fun endpoints(): Maybe<SocketAddress> = selectedSubject.firstElement().flatMap { it.getItems() }

    private fun select(server: EnvironmentDescriptor) {
        // The key is saved before the subject emits, so a subscriber that reads lastServerKey sees
        // the new key.
        preferences.lastServerKey.set(server.key)
        selectedSubject.onNext(server)
    }

    private fun put(server: CustomServer) {
        // The descriptor is built before either map is touched, so if building it throws, both
        // maps stay as they were; the runCatching in init relies on this.
        val descriptor = if (server.platform.isEmpty()) {
            EnvironmentEntry(server.name, SocketAddress(server.address))
        } else {
            BalancedEnvironmentDescriptor(
                0, server.name, ServerAddress(server.platform, server.address),
                EnvironmentDescriptorsBuilder.buildBalancedServer(preferences)
            )
        }
        customSpecs[server.name] = server
        customServers[server.name] = descriptor
    }

    private fun storeCustomServers() {
        // Writes lines in the format readCustomServerLines parses; for example, a direct server is
        // stored as name, TAB, address, TAB, followed by an empty platform.
        preferences.customServers.set(customSpecs.values.joinToString("\n") { "${it.name}\t${it.address}\t${it.platform}" })
        // The key is read before the list is replaced, so the same server can be found again in
        // the new list.
        val selectedKey = selectedSubject.value?.key
        serversSubject.onNext(environments + customServers.values)
        // A replaced server is selected again in its new form.
        servers().firstOrNull { it.key == selectedKey }?.let { selectedSubject.onNext(it) }
    }

    private fun readCustomServerLines(): List<CustomServer> =
        preferences.customServers.get().lines().mapNotNull { line ->
            val fields = line.split('\t')
            // Lines with fewer than two fields or an empty name are dropped, and a missing third
            // field gives an empty platform.
            if (fields.size < 2 || fields[0].isEmpty()) null
            else CustomServer(fields[0], fields[1], fields.getOrElse(2) { "" })
        }

    private data class CustomServer(val name: String, val address: String, val platform: String)
}
