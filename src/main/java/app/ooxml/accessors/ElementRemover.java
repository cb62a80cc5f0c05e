/*
 * Removes one child element, by position, from whichever XMLBeans container this instance was
 * built around. The constructor fixes the container and a selector code, and each accept call
 * supplies only the position. The selector picks both the class that target is cast to and the
 * remove method that is called, so target must really be of the class its case names, or the cast
 * throws ClassCastException. Codes 0 to 6 name the same containers as in ElementSetter, but from 7
 * on the two numberings diverge: 7 is CTCustomerDataListImpl here but the embedded-font list
 * there.
 */
package app.ooxml.accessors;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCustomerDataListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAutoFilterImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;

/**
 * Holds no state beyond its two final fields, so one instance can be reused for any number of
 * removals from the same container.
 */
public final class ElementRemover implements Consumer {
    /**
     * This is a selector code, not a position: 0 to 28 name specific containers, and any other
     * value falls to the custom-properties case.
     */
    public final int index;
    /**
     * Declared with the common XMLBeans base type and narrowed by a cast inside each case.
     */
    public final XmlComplexContentImpl target;

    public ElementRemover(XmlComplexContentImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * After a removal, later siblings move down one place. For example, removing position 1 and
     * then position 2 from a list a, b, c, d takes out b and then d, not c. Callers removing
     * several children should therefore go from the highest position down.
     */
    public final void accept(Object value) {
        // This local index shadows the field of the same name: the local is the position passed
        // in, while this.index below is the selector.
        int index = (Integer)value;
        switch (this.index) {
            // Codes 0 and 3 both call removeE, but on CTDImpl and on CTMRImpl respectively, so
            // swapping them makes the cast fail.
            case 0: {
                ((CTDImpl)target).removeE(index);
                return;
            }
            case 1: {
                ((CTMCSImpl)target).removeMc(index);
                return;
            }
            case 2: {
                ((CTMImpl)target).removeMr(index);
                return;
            }
            case 3: {
                ((CTMRImpl)target).removeE(index);
                return;
            }
            case 4: {
                ((CTOMathParaImpl)target).removeOMath(index);
                return;
            }
            case 5: {
                ((CTCommentAuthorListImpl)target).removeCmAuthor(index);
                return;
            }
            // Code 6 uses the presentation CTCommentListImpl imported above, while code 26 uses
            // the spreadsheet class of the same simple name.
            case 6: {
                ((CTCommentListImpl)target).removeCm(index);
                return;
            }
            case 7: {
                ((CTCustomerDataListImpl)target).removeCustData(index);
                return;
            }
            case 8: {
                ((CTEmbeddedFontListImpl)target).removeEmbeddedFont(index);
                return;
            }
            case 9: {
                ((CTExtensionListImpl)target).removeExt(index);
                return;
            }
            case 10: {
                ((CTSlideIdListImpl)target).removeSldId(index);
                return;
            }
            case 11: {
                ((CTSlideMasterIdListImpl)target).removeSldMasterId(index);
                return;
            }
            case 12: {
                ((CTTLTimeConditionListImpl)target).removeCond(index);
                return;
            }
            case 13: {
                ((CTAuthorsImpl)target).removeAuthor(index);
                return;
            }
            case 14: {
                ((CTAutoFilterImpl)target).removeFilterColumn(index);
                return;
            }
            case 15: {
                ((CTBookViewsImpl)target).removeWorkbookView(index);
                return;
            }
            case 16: {
                ((CTBordersImpl)target).removeBorder(index);
                return;
            }
            case 17: {
                ((CTCacheFieldImpl)target).removeMpMap(index);
                return;
            }
            case 18: {
                ((CTCacheFieldsImpl)target).removeCacheField(index);
                return;
            }
            case 19: {
                ((CTCalcChainImpl)target).removeC(index);
                return;
            }
            // Codes 20 and 22 both call removeXf, on CTCellStyleXfsImpl and CTCellXfsImpl
            // respectively.
            case 20: {
                ((CTCellStyleXfsImpl)target).removeXf(index);
                return;
            }
            case 21: {
                ((CTCellWatchesImpl)target).removeCellWatch(index);
                return;
            }
            case 22: {
                ((CTCellXfsImpl)target).removeXf(index);
                return;
            }
            case 23: {
                ((CTCfRuleImpl)target).removeFormula(index);
                return;
            }
            case 24: {
                ((CTColFieldsImpl)target).removeField(index);
                return;
            }
            case 25: {
                ((CTColsImpl)target).removeCol(index);
                return;
            }
            // Written with its full package name because the simple name CTCommentListImpl already
            // refers to the presentation class used by code 6.
            case 26: {
                ((org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl)target).removeComment(index);
                return;
            }
            case 27: {
                ((CTConditionalFormattingImpl)target).removeCfRule(index);
                return;
            }
            case 28: {
                ((CTControlsImpl)target).removeControl(index);
                return;
            }
            // Reached by every code outside 0 to 28, including negative ones. An unlisted code
            // therefore tries to remove a custom property instead of failing at the switch, and
            // only the cast can still catch the mismatch.
            default: {
                ((CTCustomPropertiesImpl)target).removeCustomPr(index);
                return;
            }
        }
    }
    
}
