/*
 * Supplies many orderings behind one Comparator, with kind choosing which one applies. Node and
 * bounds pairs sort by left, top or tree depth, and files sort by modification time. Views sort by
 * elevation or top, sizes by area, file entries by a field in either direction, and map entries by
 * key or value. Each kind casts both operands to the type it expects, so a mismatched element
 * throws ClassCastException. Several kinds throw UnsupportedOperationException.
 */
package app.floating

import android.graphics.Rect
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import app.filetrans.FileEntryItem
import java.io.File
import java.util.Comparator

/**
 * The kind is fixed at construction, so one instance always applies one ordering.
 */
class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int = when (kind) {
        // Sorts ascending by the left edge of each pair's Rect without consulting the node itself.
        // Kind 1 does the same with the top edge.
        0  -> { val left1=(o as Pair<AccessibilityNodeInfo,Rect>).second.left; val left2=(o1 as Pair<AccessibilityNodeInfo,Rect>).second.left; compareValues(left1,left2) }
        1  -> { val top1=(o as Pair<AccessibilityNodeInfo,Rect>).second.top; val top2=(o1 as Pair<AccessibilityNodeInfo,Rect>).second.top; compareValues(top1,top2) }
        // deeper nodes in the accessibility tree come first
        2  -> { var depth1=0; var parent1=(o1 as Pair<AccessibilityNodeInfo,Rect>).first.parent; while (parent1!=null) { depth1++; parent1=parent1.parent }
                // Depth counts parent links up to the root, so a node whose parent has no parent
                // has depth 1.
                var depth2=0; var parent2=(o as Pair<AccessibilityNodeInfo,Rect>).first.parent; while (parent2!=null) { depth2++; parent2=parent2.parent }
                // The operands are swapped here. If o has depth 2 and o1 has depth 5,
                // compareValues(5, 2) is positive and o sorts after o1.
                compareValues(depth1, depth2) }
        // newest file first
        3  -> { val file=o as File; val diff=(o1 as File).lastModified()-file.lastModified(); var r=-1; when { diff==0L->r=0; diff<0L->r=-1; else->r=1 }; r }
        // Sorts ascending by element 0, so an empty array throws ArrayIndexOutOfBoundsException.
        4  -> { val first1=(o as IntArray)[0]; val first2=(o1 as IntArray)[0]; var r=-1; if (first1<first2) r=-1 else if (first1==first2) r=0 else r=1; r }
        // Kinds 5, 7, 11, 12, 13, 16, 17 and 27 throw UnsupportedOperationException on any call.
        5  -> throw UnsupportedOperationException()
        // Sorts descending after truncating both values to Int, so 2.9 and 2.1 compare as equal.
        6  -> compareValues((o1 as Number).toInt(), (o as Number).toInt())
        7  -> throw UnsupportedOperationException()
        // The view with the larger ViewCompat.getZ value sorts first.
        8  -> { val v1=o as View; val v2=o1 as View; var r=-1; val z1=ViewCompat.getZ(v1); val z2=ViewCompat.getZ(v2); if (z1>z2) r=-1 else if (z1<z2) r=1 else r=0; r }
        // Sorts ascending by Int key, and kind 10 gives exactly the same ordering.
        9  -> compareValues((o as Map.Entry<*,*>).key as Int, (o1 as Map.Entry<*,*>).key as Int)
        10 -> compareValues((o as Map.Entry<*,*>).key as Int, (o1 as Map.Entry<*,*>).key as Int)
        11 -> throw UnsupportedOperationException()
        12 -> throw UnsupportedOperationException()
        13 -> throw UnsupportedOperationException()
        // Uses the natural ordering of the elements themselves.
        14 -> (o as Comparable<Any?>).compareTo(o1 as Comparable<Any?>)
        // Sorts ascending by each view's top position.
        15 -> { (o as View).top-(o1 as View).top }
        16 -> throw UnsupportedOperationException()
        17 -> throw UnsupportedOperationException()
        // Sorts ascending by area, multiplied as Long so that large sizes cannot overflow Int. For
        // example, 1920x1080 (2073600) against 1280x720 (921600) gives 1.
        18 -> { val size1=o as android.util.Size; val size2=o1 as android.util.Size
                java.lang.Long.signum(size1.width.toLong()*size1.height.toLong()-size2.width.toLong()*size2.height.toLong()) }
        // Kinds 19 to 22 sort ascending by create time, size, type and trimmed name. Kinds 23 to
        // 26 sort the same fields descending by swapping the operands.
        19 -> compareValues((o as FileEntryItem).entity.createTime, (o1 as FileEntryItem).entity.createTime)
        20 -> compareValues((o as FileEntryItem).entity.fileSize, (o1 as FileEntryItem).entity.fileSize)
        21 -> compareValues((o as FileEntryItem).entity.fileType, (o1 as FileEntryItem).entity.fileType)
        22 -> compareValues((o as FileEntryItem).getTrimmedName(), (o1 as FileEntryItem).getTrimmedName())
        23 -> compareValues((o1 as FileEntryItem).entity.createTime, (o as FileEntryItem).entity.createTime)
        24 -> compareValues((o1 as FileEntryItem).entity.fileSize, (o as FileEntryItem).entity.fileSize)
        25 -> compareValues((o1 as FileEntryItem).entity.fileType, (o as FileEntryItem).entity.fileType)
        26 -> compareValues((o1 as FileEntryItem).getTrimmedName(), (o as FileEntryItem).getTrimmedName())
        27 -> throw UnsupportedOperationException()
        else -> { val e1=o as Map.Entry<*,*>; val e2=o1 as Map.Entry<*,*>; (e1.value as Int).compareTo(e2.value as Int) }
    }
}
