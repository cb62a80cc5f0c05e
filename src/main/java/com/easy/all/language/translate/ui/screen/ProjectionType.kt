/*
 * Declares a marker annotation with no parameters, using default retention and targets.
 */
package com.easy.all.language.translate.ui.screen

annotation class ProjectionType
