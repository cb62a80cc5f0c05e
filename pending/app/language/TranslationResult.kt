package app.language

/**
 * Callers treat code 0 as success; lang is empty unless set.
 */
class TranslationResult(
    val code: Int,
    val text: String,
    var lang: String = ""
)
