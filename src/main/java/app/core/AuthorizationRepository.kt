/*
 * Persists the signed-in user's authorization data (credentials, SSO token or session key) as JSON
 * in a key-value store and publishes the current value through a BehaviorSubject. Stored data is
 * read back only when the store holds a value, current user settings exist and either saved
 * password or quick login is enabled; data that fails isValid is dropped. Gson uses a wrapper
 * adapter that records the concrete class name, so the abstract type can be restored on read.
 * saveAuthorization and clear change the store before emitting on authState, so subscribers always
 * see a state that matches storage.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSessionKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.SSOTokenTO
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import java.lang.reflect.Type
import io.reactivex.subjects.BehaviorSubject

class AuthorizationRepository(
        val appPrefs: ApplicationPreferences,
        val securityStore: KeyValueStore,
        val userSettings: Store
) : AuthStorage {
    /**
     * The adapter is registered for the abstract type only, so each stored value becomes an object
     * like {"CLASSNAME": "<concrete class>", "DATA": {...}}.
     */
    val gson = GsonBuilder()
            .registerTypeAdapter(AbstractAuthorizationDataTO::class.java,
                    ClassNameTypeAdapter<AbstractAuthorizationDataTO>()).create()
    val authState: BehaviorSubject<RxOptional<AbstractAuthorizationDataTO>>

    init {
        val authData = getAuthorizationData()
        // Seeded from storage at construction, so the first subscriber gets the saved data or an
        // empty optional without waiting for a save.
        authState = BehaviorSubject.createDefault(RxOptional(authData))
    }

    /**
     * A value counts as valid only if it differs from its type's default instance. A
     * CoreSSOTokenTO also needs a non-empty token and a validUntil in the future, with 0 meaning
     * it never expires. Any other subtype is rejected.
     */
    fun isValid(to: AbstractAuthorizationDataTO): Boolean = when (to) {
        is CredentialsTO -> to != CredentialsTO.DEFAULT3
        is SSOTokenTO -> to != SSOTokenTO.DEFAULT
        is CoreSessionKeyTO -> to != CoreSessionKeyTO()
        is CoreSSOTokenTO -> to.token.isNotEmpty() && (to.validUntil > System.currentTimeMillis() || to.validUntil == 0L)
        else -> false
    }

    override fun getStatus(): Int = appPrefs.connectionMode.get()

    override fun getAuthorizationData(): AbstractAuthorizationDataTO? {
        if (!securityStore.hasValue()) return null
        val settings = userSettings.current ?: return null
        if (!(settings.isSavePasswordEnabled() || settings.isQuickLoginEnabled())) return null
        // Reads through the class name adapter, so the result has the concrete type that was
        // saved.
        val data: AbstractAuthorizationDataTO = gson.fromJson(securityStore.getValue(), AbstractAuthorizationDataTO::class.java)
        return data.takeIf { isValid(it) }
    }

    override fun saveAuthorization(appKey: String?, to: AbstractAuthorizationDataTO?) {
        val appKeyPreference = appPrefs.selectedAccountId
        // A null appKey is saved as an empty string, and the same empty key is used for the user
        // settings lookup below.
        appKeyPreference.delegate.putString(appKeyPreference.key, appKey.orEmpty())
        userSettings.get(appKey.orEmpty()).userName = appKey.orEmpty()
        // A null value only updates the account id and user name. A valid value is written and
        // emitted. An invalid one wipes the store and emits empty, so old data never outlives a
        // rejected save.
        when {
            to == null -> {
            }
            isValid(to) -> {
                securityStore.select(gson.toJson(to,
                        AbstractAuthorizationDataTO::class.java))
                authState.onNext(RxOptional(to))
            }
            else -> {
                securityStore.clear()
                authState.onNext(RxOptional(null))
            }
        }
    }

    override fun clear() {
        securityStore.clear()
        authState.onNext(RxOptional(null))
    }

    /**
     * Wraps a value as {"CLASSNAME", "DATA"} on write and uses the name to pick the class to read
     * back into. For example, a CredentialsTO is written with its fully qualified class name next
     * to its fields.
     */
    class ClassNameTypeAdapter<T> : JsonSerializer<T>, JsonDeserializer<T> {
        override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val container = JsonObject()
            container.add("CLASSNAME", JsonPrimitive(src!!::class.java.name))
            // Serializing with the runtime class instead of T uses Gson's default handling for
            // that class and does not come back into this adapter.
            container.add("DATA", context.serialize(src, src!!::class.java) ?: JsonNull.INSTANCE)
            return container
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
            val jsonObject = json.asJsonObject
            val className: String = (jsonObject["CLASSNAME"] as JsonPrimitive).asString
            // The named class is loaded by reflection; a name that cannot be found is turned into
            // a JsonParseException.
            val klass = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw JsonParseException(e.message)
            }
            return context.deserialize(jsonObject["DATA"], klass)
        }
    }
}
