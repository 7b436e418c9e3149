/*
 * Keeps the app's persisted session settings in one shared SessionPrefs object, backed by the
 * private SharedPreferences file RAPID_PAY_APP. loadPrefs (or init) must run first: it opens the
 * file and copies each stored value into instance. Before that, savePref and the touchIdEnabled
 * and biometricSkip setters fail on prefs!!. Writes go through savePref, which picks the editor
 * call by the value's runtime type. Assigning a plain field of instance changes only memory unless
 * the caller also saves it.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The defaults here stay in effect until loadPrefs overwrites them.
 */
class SessionPrefs {
    var accessToken = ""
    var deviceToken = ""
    var onBoarding = true
    var language = "en"
    var touchIdEnabled = false
    var initVector = ""
    var email = ""
    var loginCount = 0
    var transactionCount = 0
    var firstLaunch = false
    var biometricSkip = false
    var appUpdatePopupCount = 0
    var playStoreAppVersion = ""
    var maintenanceShownDate = ""
    var appUpdateShownDate = ""
    var currentDate = ""
    var postMaintenanceShownDate = ""
    var sneakPeakEnabled = false

    companion object PrefsStore {
        var prefs: SharedPreferences? = null
        val instance = SessionPrefs()
        @Synchronized
        fun lock(){}

        // The names under which the rest of the app reaches this store and its values.
        @JvmField val prefsStore: PrefsStore = this
        val lock: Any get() = this
        val data: SessionPrefs get() = instance
        val settings: SessionPrefs get() = instance
        val session: SessionPrefs get() = instance
        val state: SessionPrefs get() = instance
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getLanguage() function
         * below.
         */
        val language: String @JvmName("currentLanguage") get() = instance.language
        fun get(): SessionPrefs = instance
        /**
         * Renamed because the instance property already has a JVM getter called getInstance.
         */
        @JvmName("currentInstance") fun getInstance(): SessionPrefs = instance
        fun getLanguage(): String = instance.language
        fun init(context: Context) = loadPrefs(context)
        fun saveData(value: Any, key: String?) = savePref(value, key)
        /**
         * Because of the safe calls, this does nothing while prefs is still null.
         */
        fun commit() { prefs?.edit()?.commit() }
        /**
         * The setter updates memory and then persists the value under RP_TOUCH_ID, the same key
         * loadPrefs reads back.
         */
        var touchIdEnabled: Boolean
            get() = instance.touchIdEnabled
            set(value) { instance.touchIdEnabled = value; savePref(value, "RP_TOUCH_ID") }
        var biometricSkip: Boolean
            get() = instance.biometricSkip
            set(value) { instance.biometricSkip = value; savePref(value, "RP_BIOMETRIC_SKIP") }
        // The user chose to skip the biometric login offer (read under this name after a password update).
        fun getProvisionalLogin(): Boolean = instance.biometricSkip

        /**
         * Calling this again re-reads every key and overwrites the fields of instance, dropping
         * any in-memory changes that were never saved.
         */
        fun loadPrefs(context: Context) {
            prefs = context.getSharedPreferences("RAPID_PAY_APP", Context.MODE_PRIVATE)
            // Read without being kept
            prefs!!.getString("REQUEST_TOKEN", "")!!
            instance.onBoarding = prefs!!.getBoolean("ON_BOARDING", true)
            // The !! relies on a non-null default. A missing key yields "", while a key stored
            // with a null string would throw here.
            instance.accessToken = prefs!!.getString("ACCESS_TOKEN", "")!!
            instance.language = prefs!!.getString("RP_LANGUAGE", "en")!!
            instance.touchIdEnabled = prefs!!.getBoolean("RP_TOUCH_ID", false)
            instance.initVector = prefs!!.getString("RP_INIT_VECTOR", "")!!
            instance.email = prefs!!.getString("RP_EMAIL", "")!!
            instance.loginCount = prefs!!.getInt("LOGIN_COUNT", 0)
            instance.transactionCount = prefs!!.getInt("TRANSACTION_COUNT", 0)
            instance.firstLaunch = prefs!!.getBoolean("RP_FIRST_LAUNCH", false)
            instance.biometricSkip = prefs!!.getBoolean("RP_BIOMETRIC_SKIP", false)
            instance.deviceToken = prefs!!.getString("DEVICE_TOKEN", "")!!
            instance.appUpdatePopupCount = prefs!!.getInt("APP_UPDATE_POPUP_COUNT", 0)
            instance.playStoreAppVersion = prefs!!.getString("PLAY_STORE_APP_VERSION", "")!!
            instance.maintenanceShownDate = prefs!!.getString("APP_MAINTENANCE_SHOWN_DATE", "")!!
            instance.appUpdateShownDate = prefs!!.getString("APP_UPDATE_SHOWN_DATE", "")!!
            // The stored sneak-peek setting is copied into instance.
            instance.sneakPeakEnabled = prefs!!.getBoolean("Rp_SNEAK_PEAK", false)
            instance.currentDate = prefs!!.getString("RP_CURRENT_DATE", "")!!
            instance.postMaintenanceShownDate = prefs!!.getString("POST_APP_MAINTENANCE_SHOWN_DATE", "")!!
        }

        /**
         * Each branch writes with apply(), so the call returns before the value reaches disk. For
         * example, savePref(3, "LOGIN_COUNT") takes the Int branch and calls putInt.
         */
        fun savePref(value: Any, key: String?) {
            val editor: SharedPreferences.Editor = prefs!!.edit()

            // A Kotlin Int boxes as Integer and never matches the Long branch, so a count saved as
            // an Int is read back with getInt.
            when (value) {
                is String -> {
                    editor.putString(key, value)
                    editor.apply()
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                    editor.apply()
                }
                is Int -> {
                    editor.putInt(key, value)
                    editor.apply()
                }
                is Long -> {
                    editor.putLong(key, value)
                    editor.apply()
                }
                is Float -> {
                    editor.putFloat(key, value)
                    editor.apply()
                }
                else -> {
                    // Any other type, such as a Double or null-free object, throws here and
                    // nothing is written.
                    throw UnsupportedOperationException("Yet to be handled")
                }
            }
        }
    }

}
