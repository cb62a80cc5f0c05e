/*
 * An empty marker annotation kept at runtime for reflection.
 */
package com.easy.all.language.translate.ui.news

@Retention(AnnotationRetention.RUNTIME)
annotation class TodayHistoryDetailType{

}
