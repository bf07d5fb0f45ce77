/*
 * Supported languages, each with the two-letter code passed to Locale. setAppLanguage stores the
 * constant name, while applySavedLocale matches on the code.
 */
package com.galtano.bqsdk.manager

enum class LanguageId(val code: String) {
    VIETNAMESE("vi"),
    JAPANESE("ja"),
    KOREAN("ko"),
    ITALIAN("it"),
    ENGLISH("en"),
    FRENCH("fr"),
    INDONESIAN("id"),
    RUSSIAN("ru"),
    CHINESE("zh"),
    GERMANY("de"),
    FINNISH("fi"),
    SPANISH("es"),
    TURKISH("tr"),
    NORWEGIAN("no"),
    HINDI("hi"),
    PORTUGUESE("pt");
}
