/*
 * Replaces one child element, at a given position, inside whichever XMLBeans container this
 * instance was built around. The constructor fixes the container and a selector code, and each
 * accept call passes the position and the replacement element. Within a case, the element is cast
 * to its schema interface before the container is cast and its set…Array method is called, so a
 * wrong element type throws ClassCastException before anything changes. Codes 0 to 6 agree with
 * ElementRemover, but from 7 on the same number names different containers in the two classes.
 */
package app.ooxml.accessors;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTMC;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTMR;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathArg;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTComment;
import org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor;
import org.openxmlformats.schemas.presentationml.x2006.main.CTEmbeddedFontListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTExtension;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTTLTimeCondition;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellWatch;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTControl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomWorkbookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTXf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;

/**
 * Works only on positions that already hold an element: set…Array replaces the element in place
 * and leaves the child count unchanged. A new slot has to be made first, for example with
 * ElementFunction's insert mode for CTDImpl children.
 */
public final class ElementSetter implements BiConsumer {
    /**
     * This is a selector code: 0 to 28 name particular containers, and any other value selects the
     * data-validations case.
     */
    public final int index;
    /**
     * Typed as the common XMLBeans base, so one field can hold any of the container kinds below;
     * each case narrows it with a cast.
     */
    public final XmlComplexContentImpl target;

    /**
     * Keeps a reference to the container itself, so each accept call acts on the container as it
     * stands at the time of that call.
     */
    public ElementSetter(XmlComplexContentImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * value is the position and value2 the new element. A null value fails on unboxing, while a
     * null value2 passes the casts and is handed to the set method as it is.
     */
    public final void accept(Object value, Object value2) {
        // This local index shadows the selector field, which the switch reads as this.index.
        int index = (Integer)value;
        switch (this.index) {
            // Codes 0 and 3 both take a CTOMathArg and call setEArray, but on CTDImpl and on
            // CTMRImpl respectively, so swapping them makes the target cast fail.
            case 0: {
                CTOMathArg e = (CTOMathArg)value2;
                ((CTDImpl)target).setEArray(index, e);
                return;
            }
            // Codes 1 and 2 pair CTMC with CTMCSImpl and CTMR with CTMImpl. A mismatched element
            // type fails at the first cast, before the container is cast.
            case 1: {
                CTMC mc = (CTMC)value2;
                ((CTMCSImpl)target).setMcArray(index, mc);
                return;
            }
            case 2: {
                CTMR mr = (CTMR)value2;
                ((CTMImpl)target).setMrArray(index, mr);
                return;
            }
            case 3: {
                CTOMathArg e = (CTOMathArg)value2;
                ((CTMRImpl)target).setEArray(index, e);
                return;
            }
            case 4: {
                CTOMath oMath = (CTOMath)value2;
                ((CTOMathParaImpl)target).setOMathArray(index, oMath);
                return;
            }
            case 5: {
                CTCommentAuthor cmAuthor = (CTCommentAuthor)value2;
                ((CTCommentAuthorListImpl)target).setCmAuthorArray(index, cmAuthor);
                return;
            }
            // Takes the presentation CTComment, unlike code 21, which takes the spreadsheet
            // comment type of the same simple name.
            case 6: {
                CTComment cm = (CTComment)value2;
                ((CTCommentListImpl)target).setCmArray(index, cm);
                return;
            }
            // Code 7 here is the embedded-font list, whereas ElementRemover puts
            // CTCustomerDataListImpl at 7; this class has no customer-data case.
            case 7: {
                CTEmbeddedFontListEntry embeddedFont = (CTEmbeddedFontListEntry)value2;
                ((CTEmbeddedFontListImpl)target).setEmbeddedFontArray(index, embeddedFont);
                return;
            }
            case 8: {
                CTExtension ext = (CTExtension)value2;
                ((CTExtensionListImpl)target).setExtArray(index, ext);
                return;
            }
            case 9: {
                CTSlideIdListEntry sldId = (CTSlideIdListEntry)value2;
                ((CTSlideIdListImpl)target).setSldIdArray(index, sldId);
                return;
            }
            case 10: {
                CTSlideMasterIdListEntry sldMasterId = (CTSlideMasterIdListEntry)value2;
                ((CTSlideMasterIdListImpl)target).setSldMasterIdArray(index, sldMasterId);
                return;
            }
            case 11: {
                CTTLTimeCondition cond = (CTTLTimeCondition)value2;
                ((CTTLTimeConditionListImpl)target).setCondArray(index, cond);
                return;
            }
            case 12: {
                CTBookView workbookView = (CTBookView)value2;
                ((CTBookViewsImpl)target).setWorkbookViewArray(index, workbookView);
                return;
            }
            case 13: {
                CTBorder border = (CTBorder)value2;
                ((CTBordersImpl)target).setBorderArray(index, border);
                return;
            }
            case 14: {
                CTCacheField cacheField = (CTCacheField)value2;
                ((CTCacheFieldsImpl)target).setCacheFieldArray(index, cacheField);
                return;
            }
            case 15: {
                CTCalcCell c = (CTCalcCell)value2;
                ((CTCalcChainImpl)target).setCArray(index, c);
                return;
            }
            // Codes 16 and 18 both cast to CTXf, so the same record fits either container. The
            // selector alone decides whether it goes into CTCellStyleXfsImpl or CTCellXfsImpl.
            case 16: {
                CTXf xf = (CTXf)value2;
                ((CTCellStyleXfsImpl)target).setXfArray(index, xf);
                return;
            }
            case 17: {
                CTCellWatch cellWatch = (CTCellWatch)value2;
                ((CTCellWatchesImpl)target).setCellWatchArray(index, cellWatch);
                return;
            }
            case 18: {
                CTXf xf2 = (CTXf)value2;
                ((CTCellXfsImpl)target).setXfArray(index, xf2);
                return;
            }
            case 19: {
                CTField field = (CTField)value2;
                ((CTColFieldsImpl)target).setFieldArray(index, field);
                return;
            }
            case 20: {
                CTCol col = (CTCol)value2;
                ((CTColsImpl)target).setColArray(index, col);
                return;
            }
            // Both the element and the container use full package names because the presentation
            // comment types hold the simple names in this file.
            case 21: {
                org.openxmlformats.schemas.spreadsheetml.x2006.main.CTComment comment = (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTComment)value2;
                ((org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl)target).setCommentArray(index, comment);
                return;
            }
            case 22: {
                CTCfRule cfRule = (CTCfRule)value2;
                ((CTConditionalFormattingImpl)target).setCfRuleArray(index, cfRule);
                return;
            }
            // Code 23 targets CTControlsImpl, which ElementRemover selects with code 28 instead.
            case 23: {
                CTControl control = (CTControl)value2;
                ((CTControlsImpl)target).setControlArray(index, control);
                return;
            }
            // Code 24 reaches CTCustomPropertiesImpl, the same container that ElementRemover uses
            // for its default case.
            case 24: {
                CTCustomProperty customPr = (CTCustomProperty)value2;
                ((CTCustomPropertiesImpl)target).setCustomPrArray(index, customPr);
                return;
            }
            case 25: {
                CTCustomSheetView customSheetView = (CTCustomSheetView)value2;
                ((CTCustomSheetViewsImpl)target).setCustomSheetViewArray(index, customSheetView);
                return;
            }
            case 26: {
                CTCustomWorkbookView customWorkbookView = (CTCustomWorkbookView)value2;
                ((CTCustomWorkbookViewsImpl)target).setCustomWorkbookViewArray(index, customWorkbookView);
                return;
            }
            // Code 27 writes CTCfvo children of CTDataBarImpl, a container that ElementRemover has
            // no case for.
            case 27: {
                CTCfvo cfvo = (CTCfvo)value2;
                ((CTDataBarImpl)target).setCfvoArray(index, cfvo);
                return;
            }
            case 28: {
                CTDataField dataField = (CTDataField)value2;
                ((CTDataFieldsImpl)target).setDataFieldArray(index, dataField);
                return;
            }
            // Every code outside 0 to 28, negative ones included, lands here. An unlisted code
            // therefore tries to set a data validation and fails only if one of the casts does.
            default: {
                CTDataValidation dataValidation = (CTDataValidation)value2;
                ((CTDataValidationsImpl)target).setDataValidationArray(index, dataValidation);
                return;
            }
        }
    }
    
}
