/*
 * Wraps one CTRPrOriginalImpl as a Function from an Integer index to a run-property child, either
 * reading the existing element or inserting a new one at that index. Ops mostly come in get/insert
 * pairs per property, such as 0 and 1 for U or 26 and 27 for I, but a few properties have only an
 * insert.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

/** Indexed member-array accessor around one CT implementation instance. */
public final class RunPropertiesAccessor implements Function<Object, Object>
{
public RunPropertiesAccessor(CTRPrOriginalImpl target, int op) { this.op = op; this.target = target; }

@Override @SuppressWarnings("unchecked")
public Object apply(Object a)
{
    // A null or non-Integer argument fails while unboxing, before any op runs.
    int index = (int) a;
    switch(op) {
    case 0: return target.getUArray(index);
    case 1: return target.insertNewU(index);
    case 2: return target.getSmallCapsArray(index);
    case 3: return target.insertNewSmallCaps(index);
    case 4: return target.getEmbossArray(index);
    case 5: return target.insertNewEmboss(index);
    // Ops 6 and 17 only insert, for EastAsianLayout and SzCs, with no get op in this table.
    case 6: return target.insertNewEastAsianLayout(index);
    case 7: return target.getHighlightArray(index);
    case 8: return target.insertNewHighlight(index);
    case 9: return target.getCapsArray(index);
    case 10: return target.insertNewCaps(index);
    case 11: return target.getImprintArray(index);
    case 12: return target.insertNewImprint(index);
    case 13: return target.getCsArray(index);
    case 14: return target.insertNewCs(index);
    case 15: return target.getShadowArray(index);
    case 16: return target.insertNewShadow(index);
    case 17: return target.insertNewSzCs(index);
    case 18: return target.getVanishArray(index);
    case 19: return target.insertNewVanish(index);
    case 20: return target.getVertAlignArray(index);
    case 21: return target.insertNewVertAlign(index);
    case 22: return target.getOMathArray(index);
    case 23: return target.insertNewOMath(index);
    case 24: return target.getICsArray(index);
    case 25: return target.insertNewICs(index);
    case 26: return target.getIArray(index);
    case 27: return target.insertNewI(index);
    // Op 28 reads Spacing; its insert counterpart is the default branch, which also catches every
    // op outside 0 to 28.
    case 28: return target.getSpacingArray(index);
    default: return target.insertNewSpacing(index);
    }
}

public final int op;
public final CTRPrOriginalImpl target;
}
