/*
 * Groups two source-retained marker annotations for vertical and horizontal popup positions, with
 * no members, gone after compilation.
 */
package com.easy.all.language.translate.ui.base.widget

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class RelativePopupWindow {
    /**
     * 竖直方向的位置取值
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VerticalPosition

    /**
     * 水平方向的位置取值
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HorizontalPosition
}
