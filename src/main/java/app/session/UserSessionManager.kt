/*
 * Holds the session state (the logged-in user, app configs and cast key), each in LiveData for
 * observers and mirrored into PreferenceStore. The constructor restores them from storage through
 * the setters, which write them back. setUser and updateUser publish an AUTHENTICATED state, and
 * logout posts NOT_AUTHENTICATED and removes the stored credentials. Getters read the current
 * LiveData values.
 */
package app.session

import app.core.AnalyticsTracker
import app.core.PreferenceStore
import androidx.lifecycle.MutableLiveData
import com.garreno.app.api.AuthResource as AuthState
import com.garreno.app.api.AuthResource.AuthStatus
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.User

class UserSessionManager(
    private val storage: PreferenceStore,
    private val repository: AnalyticsTracker
) {

    private val tokenLiveData = MutableLiveData<String?>()
    val configsLiveData: MutableLiveData<Configs?> = MutableLiveData()
    val userStatus: MutableLiveData<AuthState?> = MutableLiveData()

    init {
        // Order matters: with no stored user, logout removes cast_key before it is read below, so
        // the cast key comes back null; logout's postValue also leaves userStatus null until the
        // main thread delivers it.
        val user = storage.get(User::class.java, "logged_user") as User?
        if (user == null) logout() else setUser(user)
        setConfigs(storage.get(Configs::class.java, "configs") as Configs?)
        setCastKey(storage.get(String::class.java, "cast_key") as String?)
    }

    /**
     * Zeroes the count on the current user object in place, then saves that object so the change
     * persists.
     */
    fun resetNotificationCount() {
        (userStatus.value?.data as User?)?.notifications_count = 0
        val user = userStatus.value?.data as User?
        storage.put(user, "logged_user")
    }

    fun getAuthHeader(): String {
        return "Bearer " + user?.api_token
    }

    val castKey: String?
        get() = tokenLiveData.value

    val configs: Configs?
        get() = configsLiveData.value

    val user: User?
        get() = userStatus.value?.data as User?

    val userId: Int?
        get() = (userStatus.value?.data as User?)?.id

    fun hasAnnotations(): Boolean {
        return (userStatus.value?.data as User?)?.hasAnnotations ?: false
    }

    val isAppDisabled: Boolean
        get() = storage.get(Boolean::class.java, "app_disabled") as Boolean? ?: false

    fun hasCastKey(): Boolean {
        return castKey?.isNotEmpty() ?: false
    }

    /**
     * Only an AUTHENTICATED status counts; a null userStatus, as right after a logout posted from
     * init, gives false.
     */
    fun isLoggedIn(): Boolean {
        return userStatus.value?.status === AuthStatus.AUTHENTICATED
    }

    val isProducer: Boolean
        get() = user?.is_producer ?: false

    /** The producer runs the community, so may delete and edit anyone's posts and comments. */
    fun isAdmin(): Boolean = isProducer

    val isSubscribed: Boolean
        get() = user?.subscribed == true

    /**
     * With postValue, observers and isLoggedIn see the change only after the main thread runs it,
     * while the stored keys are removed at once.
     */
    fun logout() {
        userStatus.postValue(AuthState(AuthStatus.NOT_AUTHENTICATED, null))
        storage.remove2("logged_user")
        storage.remove2("auth")
        storage.remove2("password")
        storage.remove2("cast_key")
    }

    /**
     * False when configs have no terms or nobody is logged in; otherwise true unless
     * terms_accepted is true, so a null flag still asks.
     */
    fun needsTermsAcceptance(): Boolean {
        if (configs?.terms.isNullOrEmpty() || !isLoggedIn()) return false
        return user?.terms_accepted != true
    }

    fun setCastKey(str: String?) {
        tokenLiveData.value = str
        storage.put(str, "cast_key")
    }

    fun setConfigs(configs: Configs?) {
        configsLiveData.value = configs
        storage.put(configs, "configs")
    }

    fun setUser(user: User?) {
        AnalyticsTracker.setCrashlyticsUser(user)
        if (user == null) {
            logout()
        } else {
            userStatus.value = AuthState(AuthStatus.AUTHENTICATED, user)
            storage.put(user, "logged_user")
        }
    }

    /**
     * A logged-in user is marked and re-saved through setUser; without a login the acceptance is
     * only stored under terms_accepted.
     */
    fun acceptTerms() {
        if (isLoggedIn()) {
            user?.terms_accepted = true
            setUser(user)
        } else {
            storage.put(true, "terms_accepted")
        }
    }

    fun updateUser(user: User?) {
        AnalyticsTracker.setCrashlyticsUser(user)
        userStatus.value = AuthState(AuthStatus.AUTHENTICATED, user)
        storage.put(user, "logged_user")
    }

    // The home layout of the last successful timeline load.
    fun setHomeSections(sections: List<HomeCategory>?) = storage.put(sections, "home_sections")

    fun setHomeColumnsPerRow(columns: Int?) = storage.put(columns, "home_columns_per_row")

    fun setHomeWishlistSections(sections: List<HomeCategory>?) = storage.put(sections, "home_wishlist_sections")
}

/** Other names the callers use for this session. */
typealias SessionManager2 = UserSessionManager
typealias SessionManager = UserSessionManager
