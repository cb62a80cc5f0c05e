/*
 * Counts how often one formatting property, such as b, sz or color, occurs in a rich text run's
 * property element, and returns the count as a boxed Integer through a plain Supplier. The opcode
 * fixed at construction names the property: 0 to 13 are listed cases, and every other value counts
 * vertAlign. The count is read fresh on each call.
 */
package app.xlsx.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertyCounter implements Supplier {
    // Selects which run property array is counted
    public final int opcode;
    public final CTRPrEltImpl target;

    public RunPropertyCounter(CTRPrEltImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object get() {
        // This numbering belongs to this class alone. Opcode 6 counts scheme here, while
        // RunPropertyRemover removes outline for 6, so look up each class's switch rather than
        // reusing a number.
        switch (this.opcode) {
            case 0:
                return this.target.sizeOfCharsetArray();
            case 1:
                return this.target.sizeOfStrikeArray();
            case 2:
                return this.target.sizeOfUArray();
            case 3:
                return this.target.sizeOfColorArray();
            case 4:
                return this.target.sizeOfCondenseArray();
            case 5:
                return this.target.sizeOfIArray();
            case 6:
                return this.target.sizeOfSchemeArray();
            case 7:
                return this.target.sizeOfBArray();
            case 8:
                return this.target.sizeOfOutlineArray();
            case 9:
                return this.target.sizeOfSzArray();
            case 10:
                return this.target.sizeOfFamilyArray();
            case 11:
                return this.target.sizeOfRFontArray();
            case 12:
                return this.target.sizeOfShadowArray();
            case 13:
                return this.target.sizeOfExtendArray();
            default:
                return this.target.sizeOfVertAlignArray();
        }
    }
}
