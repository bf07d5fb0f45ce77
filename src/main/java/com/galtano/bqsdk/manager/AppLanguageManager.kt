/*
 * Keeps the app's interface language and applies it to activity resources. init must run first: it
 * opens the preference store that setAppLanguage writes and getAppLanguage reads, and it registers
 * lifecycle callbacks. Those callbacks apply the stored language to each newly created activity
 * and track live activities in a map keyed by class name. setAppLanguage saves the choice and
 * updates every tracked activity in place. A separate path, applySavedLocale and
 * changeAppLocaleUpdate, reads and writes a language code in the "AppSettings" store and returns a
 * new configuration Context instead of changing an existing one.
 */
package com.galtano.bqsdk.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.galtano.bqsdk.R
import com.galtano.bqsdk.firebase.FirebaseUtils
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale

object AppLanguageManager {

    /**
     * Key under which the enum constant name, such as "FRENCH", is stored rather than the language
     * code.
     */
    private const val APP_LANGUAGE = "APP_LANGUAGE"

    /**
     * Set by init; any method that reads these before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pref: SharedPreferences
    /**
     * One editor is kept and reused for every setAppLanguage write.
     */
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Filled and emptied by activityManager, so only activities created after init appear here. A
     * second instance of the same class replaces the first entry, and destroying either one
     * removes the entry.
     */
    private val activities: HashMap<String, Context> = HashMap()
    private lateinit var application: Application

    /** List supported languages **/
    val supportedLanguages: List<LanguageModel> = listOf(
        LanguageModel(LanguageId.ENGLISH, "English", R.drawable.flag_us),
        LanguageModel(LanguageId.PORTUGUESE, "Português", R.drawable.flag_bo_dao_nha),
        LanguageModel(LanguageId.FRENCH, "Français", R.drawable.flag_france),
        LanguageModel(LanguageId.SPANISH, "Español", R.drawable.flag_spanish),
        LanguageModel(LanguageId.TURKISH, "Türkiye", R.drawable.flag_tho_nhi_ky),
        LanguageModel(LanguageId.JAPANESE, "Japan", R.drawable.flag_japan),
        LanguageModel(LanguageId.KOREAN, "한국어", R.drawable.flag_korea),
        LanguageModel(LanguageId.INDONESIAN, "Indonesia", R.drawable.flag_indonesia),
        LanguageModel(LanguageId.HINDI, "भारत", R.drawable.flag_india),
        LanguageModel(LanguageId.GERMANY, "Deutsch", R.drawable.flag_germane),
        LanguageModel(LanguageId.CHINESE, "中文", R.drawable.flag_china),
        LanguageModel(LanguageId.RUSSIAN, "Русский", R.drawable.flag_russia),
        LanguageModel(LanguageId.ITALIAN, "Italy", R.drawable.flag_italian),
        LanguageModel(LanguageId.NORWEGIAN, "Norsk", R.drawable.flag_nauy),
        LanguageModel(LanguageId.FINNISH, "Suomalainen", R.drawable.flag_phan_lan),
        LanguageModel(LanguageId.VIETNAMESE, "Tiếng Việt", R.drawable.flag_vn),
    )

    /** Initialize application and setup callback **/
    fun init(application: Application) {
        this.application = application
        pref = application.getSharedPreferences("AppLanguageManager", Context.MODE_PRIVATE)
        editor = pref.edit()

        // Register newActivity to change language
        application.registerActivityLifecycleCallbacks(activityManager)
    }

    /** Set user's interface language **/
    fun setAppLanguage(lang: LanguageId) {
        // apply writes to disk asynchronously but updates the in-memory values at once, so an
        // immediate getAppLanguage already sees the new choice.
        editor.putString(APP_LANGUAGE, lang.toString())
        editor.apply()

        // Apply new language to all open activities
        val activityIter: MutableIterator<MutableMap.MutableEntry<String, Context>> =
            activities.iterator()
        // Only the resources of tracked activities are updated and none is recreated, so views
        // already on screen keep their old text until they are rebuilt.
        for (entry in activityIter) {
            val context = entry.value
            changeAppLocale(context, lang)
        }
    }

    /** Get user's interface language **/
    fun getAppLanguage(): LanguageId? {
        // A missing key reads as "", so lang is never null here.
        val lang = pref.getString(APP_LANGUAGE, "")
        // When nothing is stored, the FirebaseUtils value "bq_default_language" decides: "pt"
        // gives PORTUGUESE, "en" gives ENGLISH, and any other non-null value gives null.
        if (lang == "" && FirebaseUtils.getInstance().getString("bq_default_language") != null) {
            if(FirebaseUtils.getInstance().getString("bq_default_language") == "pt"){
                return LanguageId.PORTUGUESE
            }else if(FirebaseUtils.getInstance().getString("bq_default_language") == "en"){
                return LanguageId.ENGLISH
            }
            return null
        }
        // An empty string reaches this line only when nothing is stored and FirebaseUtils returned
        // null.
        if (lang!!.isEmpty()) return null
        return try {
            // Parses by constant name, which matches what setAppLanguage stores; an unrecognised
            // name yields null instead of throwing.
            LanguageId.valueOf(lang)
        } catch (_: Exception) {
            null
        }
    }

    /** Get user's interface language model **/
    fun getLanguageModel(): LanguageModel {
        // Every LanguageId has an entry in supportedLanguages, so the English fallback is reached
        // only when getAppLanguage returns null. getAppLanguage is called again for each item
        // compared.
        for (item in supportedLanguages) {
            if (item.id == getAppLanguage()) return item
        }
        return LanguageModel(LanguageId.ENGLISH, "English", R.drawable.flag_us)
    }

    /** Change user's interface language **/
    private fun changeAppLocale(context: Context, lang: LanguageId) {
        try {
            // The locale is built from the two-letter code alone, with no country.
            val locale = Locale(lang.code)
            // This also changes the process-wide default locale, which affects formatting
            // everywhere and not only this context.
            Locale.setDefault(locale)

            // Changes the context's own Configuration object rather than a copy, then pushes it
            // back with updateConfiguration.
            val config = context.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            context.resources.updateConfiguration(
                config,
                context.resources.displayMetrics
            )

        } catch (e: Exception) {
            // Failures are only logged at debug level, and the context keeps its previous locale.
            Log.d("BQSDK:AppLanguageManager", e.toString())
        }
    }

    /** Observable object to trace change language in activity **/
    private val activityManager: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs for every activity created after init. When no language is resolved, the
                // activity keeps its current locale but is still tracked.
                val lang = getAppLanguage()
                if (lang != null) changeAppLocale(activity, lang)
                activities[activity.componentName.className] = activity
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Removing the entry on destroy stops the map from holding finished activities.
                activities.remove(activity.componentName.className)
            }
        }

    /**
     * Reads the saved language setting, then applies that locale, falling back to English
     */
    fun applySavedLocale(context: Context): Context {
        val settingsPrefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
        // This store is separate from the one init opens. It holds a language code such as "fr"
        // and defaults to "en".
        val saved = settingsPrefs.getString("language", "en")
        // Matches by code: "fr" gives FRENCH, while an unknown value such as "xx" falls back to
        // ENGLISH.
        val lang = LanguageId.values().firstOrNull { it.code == saved } ?: LanguageId.ENGLISH

        return changeAppLocaleUpdate(context, lang)
    }

    /**
     * Change locale
     */
    fun changeAppLocaleUpdate(context: Context, lang: LanguageId): Context {
        return try {
            val locale = Locale(lang.code)
            Locale.setDefault(locale)

            val resources = context.resources
            // The configuration is copied, so the passed context keeps its configuration; only the
            // returned context carries the new locale.
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            config.setLayoutDirection(locale)

            val updatedContext = context.createConfigurationContext(config)

            // Save preferences
            val prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
            // Writing the code here is what applySavedLocale reads back on its next call.
            prefs.edit().putString("language", lang.code).apply()

            updatedContext
        } catch (e: Exception) {
            // On failure the original context is returned, so callers still get a usable Context.
            SentryLogcatAdapter.e("BQSDK:LocaleManager", "Locale change failed: ${e.message}", e)
            context
        }
    }

}
