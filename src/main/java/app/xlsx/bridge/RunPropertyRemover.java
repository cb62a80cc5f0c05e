/*
 * Removes one occurrence of a chosen formatting property from a rich text run's property element,
 * by index, through a plain Consumer that takes a boxed Integer. The opcode fixed at construction
 * picks the property. Values 0 to 13 are listed cases, and every other value removes vertAlign.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertyRemover implements Consumer {
    // Selects which run property array an element is removed from
    public final int opcode;
    public final CTRPrEltImpl target;

    public RunPropertyRemover(CTRPrEltImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final void accept(Object obj) {
        // The index counts only within the chosen property's own list, from 0 to its size minus
        // one. Removing an entry moves the later entries of that list down by one. A null argument
        // fails on unboxing.
        switch (this.opcode) {
            case 0:
                this.target.removeCharset(((Integer) obj).intValue());
                return;
            case 1:
                this.target.removeStrike(((Integer) obj).intValue());
                return;
            case 2:
                this.target.removeU(((Integer) obj).intValue());
                return;
            case 3:
                this.target.removeColor(((Integer) obj).intValue());
                return;
            case 4:
                this.target.removeCondense(((Integer) obj).intValue());
                return;
            case 5:
                this.target.removeI(((Integer) obj).intValue());
                return;
            case 6:
                // Here 6 removes outline and 7 removes scheme, while RunPropertyCounter counts
                // scheme at 6 and outline at 8, so pair opcodes class by class.
                this.target.removeOutline(((Integer) obj).intValue());
                return;
            case 7:
                this.target.removeScheme(((Integer) obj).intValue());
                return;
            case 8:
                this.target.removeB(((Integer) obj).intValue());
                return;
            case 9:
                this.target.removeSz(((Integer) obj).intValue());
                return;
            case 10:
                this.target.removeFamily(((Integer) obj).intValue());
                return;
            case 11:
                this.target.removeRFont(((Integer) obj).intValue());
                return;
            case 12:
                this.target.removeShadow(((Integer) obj).intValue());
                return;
            case 13:
                this.target.removeExtend(((Integer) obj).intValue());
                return;
            default:
                // Any opcode other than 0 to 13, negatives included, removes a vertAlign entry.
                this.target.removeVertAlign(((Integer) obj).intValue());
                return;
        }
    }
}
