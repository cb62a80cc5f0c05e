package com.easy.all.language.translate.retrofit

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 设置该注解的，单独配置请求超时时间。
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiTimeout(val connect: Long = 15L)
