/*
 * Wraps one CTPImpl paragraph as a Function that takes an Integer index and returns either the
 * existing child element at that position or a newly inserted one. Most element kinds use an
 * adjacent pair of ops, a get followed by an insert, but the pattern breaks in places, so the
 * table cannot be inferred from whether an op is even or odd.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

/** Indexed member-array accessor around one CT implementation instance. */
public final class ParagraphAccessor implements Function<Object, Object>
{
public ParagraphAccessor(CTPImpl target, int op) { this.op = op; this.target = target; }

@Override @SuppressWarnings("unchecked")
public Object apply(Object a)
{
    // The argument must be a boxed Integer; get ops need an element already present at that index.
    int index = (int) a;
    switch(op) {
    case 0: return target.getMoveFromRangeEndArray(index);
    case 1: return target.insertNewMoveFromRangeEnd(index);
    // Ops 2 and 7 only insert; this table has no get op for FldSimple or for custom-XML move-from
    // range starts.
    case 2: return target.insertNewFldSimple(index);
    case 3: return target.getInsArray(index);
    case 4: return target.insertNewIns(index);
    case 5: return target.getHyperlinkArray(index);
    case 6: return target.insertNewHyperlink(index);
    case 7: return target.insertNewCustomXmlMoveFromRangeStart(index);
    case 8: return target.getSubDocArray(index);
    case 9: return target.insertNewSubDoc(index);
    case 10: return target.getMoveFromRangeStartArray(index);
    case 11: return target.insertNewMoveFromRangeStart(index);
    case 12: return target.getCustomXmlArray(index);
    case 13: return target.insertNewCustomXml(index);
    case 14: return target.getCustomXmlInsRangeEndArray(index);
    case 15: return target.insertNewCustomXmlInsRangeEnd(index);
    case 16: return target.getOMathParaArray(index);
    case 17: return target.insertNewOMathPara(index);
    case 18: return target.getPermEndArray(index);
    case 19: return target.insertNewPermEnd(index);
    // Op 20 reads custom-XML move-from range ends; its insert counterpart is the default branch,
    // not op 21.
    case 20: return target.getCustomXmlMoveFromRangeEndArray(index);
    case 21: return target.getCommentRangeEndArray(index);
    case 22: return target.insertNewCommentRangeEnd(index);
    case 23: return target.getBookmarkStartArray(index);
    case 24: return target.insertNewBookmarkStart(index);
    case 25: return target.getMoveToRangeEndArray(index);
    case 26: return target.insertNewMoveToRangeEnd(index);
    case 27: return target.getPermStartArray(index);
    case 28: return target.insertNewPermStart(index);
    // Reached by any op above 28 or below 0, so an out-of-range op inserts a custom-XML move-from
    // range end instead of failing.
    default: return target.insertNewCustomXmlMoveFromRangeEnd(index);
    }
}

public final int op;
public final CTPImpl target;
}
