package app.floating

// Parked in pending/, out of the build: the kinds R8 merged into SortComparator that order library
// internals nothing in the app sorts (object pools 5, slot tables 7, sorted entries 11 and 12, view
// pager items 13, variables 16, recognised text boxes 17, catalog items 27). SortComparator throws
// UnsupportedOperationException for them.

import app.catalog.CatalogItem
import app.model.Variable
import app.pool.PoolEntry
import app.slot.SlotEntry
import app.sort.SortEntry
import app.sort.SortItem
import app.text.TextBox

internal fun SortComparator.compareLibraryKind(o: Any?, o1: Any?): Int = when (kind) {
        5  -> { (o as PoolEntry).order-(o1 as PoolEntry).order }
        7  -> { (o as SlotEntry).position-(o1 as SlotEntry).position }
        11 -> compareValues((o as SortEntry).key, (o1 as SortEntry).key)
        12 -> compareValues((o as SortItem).key, (o1 as SortItem).key)
        13 -> { val item1=o as androidx.viewpager.widget.b_2; val item2=o1 as androidx.viewpager.widget.b_2; item1.b-item2.b }
        16 -> { val s=(o as Pair<String,Variable>).first+(o as Pair<String,Variable>).second.key()
                val s2=(o1 as Pair<String,Variable>).first+(o1 as Pair<String,Variable>).second.key()
                compareValues(s,s2) }
        // by group, then boxes on the same line by left edge, else by bottom edge
        17 -> { val group1=(o as TextBox).group(); val group2=(o1 as TextBox).group()
                val cv=group1.compareTo(group2)
                if (cv!=0) cv else { val d1=o.left(); val d2=o1.left()
                    val f2=o.bottom(); val f3=o1.bottom()
                    val f4=f2-o.height; val f5=f3-o1.height
                    // Same line when the bottoms are within 0.1 or one bottom lies inside the
                    // other's span from bottom minus height up to bottom. A spans 80..100 and B's
                    // bottom is 90, so they are ordered by left edge.
                    if (Math.abs((f2-f3).toDouble())<0.1||(f3>=f4&&f3<=f2)||(f2>=f5&&f2<=f3)) d1.compareTo(d2)
                    else if (f2<f3) -1 else 1 } }
        27 -> compareValues((o as CatalogItem).sortKey, (o1 as CatalogItem).sortKey)
        else -> throw UnsupportedOperationException()
}
