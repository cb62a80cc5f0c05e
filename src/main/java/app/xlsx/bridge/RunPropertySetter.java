/*
 * Replaces one occurrence of a chosen formatting property in a rich text run's property element,
 * given its index and a new value, through a plain BiConsumer. The opcode fixed at construction
 * picks both the property and the type the second argument is cast to. Values 0 to 13 are listed
 * cases, and any other value writes extend.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIntProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTVerticalAlignFontProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

/**
 * Raw BiConsumer, so the first argument must be an Integer index and the second an instance of the
 * property type for the opcode. Otherwise the call throws ClassCastException, or
 * NullPointerException when the index is null.
 */
public final class RunPropertySetter implements BiConsumer {
    // Selects which run property array is written
    public final int opcode;
    public final CTRPrEltImpl target;

    public RunPropertySetter(CTRPrEltImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Several properties share a value type. Strike, outline, condense, i, b, shadow and
        // extend all take CTBooleanProperty, and charset and family both take CTIntProperty. A
        // value of the right type therefore does not prove the opcode is right.
        switch (this.opcode) {
            case 0:
                // Each set...Array call with an index replaces an entry that is already there
                // rather than adding one, so the index should stay below the count
                // RunPropertyCounter reports for that property.
                this.target.setCharsetArray(((Integer) obj).intValue(), (CTIntProperty) obj2);
                return;
            case 1:
                this.target.setStrikeArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
            case 2:
                this.target.setOutlineArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
            case 3:
                this.target.setUArray(((Integer) obj).intValue(), (CTUnderlineProperty) obj2);
                return;
            case 4:
                this.target.setColorArray(((Integer) obj).intValue(), (CTColor) obj2);
                return;
            case 5:
                this.target.setCondenseArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
            case 6:
                this.target.setIArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
            case 7:
                this.target.setSchemeArray(((Integer) obj).intValue(), (CTFontScheme) obj2);
                return;
            case 8:
                this.target.setBArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
            case 9:
                this.target.setSzArray(((Integer) obj).intValue(), (CTFontSize) obj2);
                return;
            case 10:
                this.target.setFamilyArray(((Integer) obj).intValue(), (CTIntProperty) obj2);
                return;
            case 11:
                this.target.setRFontArray(((Integer) obj).intValue(), (CTFontName) obj2);
                return;
            case 12:
                this.target.setShadowArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
            case 13:
                // Here 13 writes vertAlign and the default writes extend. RunPropertyCounter and
                // RunPropertyRemover do the reverse: 13 is extend and the default is vertAlign.
                this.target.setVertAlignArray(((Integer) obj).intValue(), (CTVerticalAlignFontProperty) obj2);
                return;
            default:
                this.target.setExtendArray(((Integer) obj).intValue(), (CTBooleanProperty) obj2);
                return;
        }
    }
}
