/*
 * Member-less annotation kept only in source, discarded by the compiler.
 */
package com.easy.all.language.translate.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SnackbarManager$Duration {}
