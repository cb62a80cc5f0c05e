/*
 * Annotation kept at run time, so reflection can read it.
 */
package com.easy.all.language.translate.ui.news

@Retention(AnnotationRetention.RUNTIME)
annotation class TodayHistoryListType
