/*
 * Counts how many children of one kind a CTOMathImpl element holds, returned as a boxed Integer.
 * The kind is fixed at construction, so one instance can be polled repeatedly. Each get() call
 * forwards to one XMLBeans sizeOf…Array method on target, chosen by kind. Nothing is cached, so
 * every call reflects the element as it stands at that moment.
 */
package app.ooxml.accessors;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class ArraySizeSupplier implements Supplier {
    public final int kind;
    public final CTOMathImpl target;

    public ArraySizeSupplier(CTOMathImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object get() {
        // Codes 0 to 18 each map to one child list. Any other code, such as 19 or -1, falls to
        // default and counts the custom-XML delete-range-start children instead of failing.
        switch (kind) {
            case 1: return target.sizeOfLimUppArray();
            case 2: return target.sizeOfMoveFromArray();
            case 3: return target.sizeOfSSupArray();
            case 4: return target.sizeOfBorderBoxArray();
            case 5: return target.sizeOfAccArray();
            case 6: return target.sizeOfCustomXmlMoveFromRangeEndArray();
            case 7: return target.sizeOfEqArrArray();
            case 8: return target.sizeOfCustomXmlArray();
            case 9: return target.sizeOfCustomXmlMoveToRangeStartArray();
            case 10: return target.sizeOfDelArray();
            case 11: return target.sizeOfCustomXmlDelRangeEndArray();
            case 12: return target.sizeOfCustomXmlMoveToRangeEndArray();
            case 13: return target.sizeOfGroupChrArray();
            case 14: return target.sizeOfDArray();
            case 15: return target.sizeOfSSubArray();
            case 16: return target.sizeOfMoveToRangeEndArray();
            case 17: return target.sizeOfFuncArray();
            case 18: return target.sizeOfPermEndArray();
            case 0: return target.sizeOfCustomXmlInsRangeStartArray();
            default: return target.sizeOfCustomXmlDelRangeStartArray();
        }
    }
}
