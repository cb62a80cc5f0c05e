/*
 * Replaces the cfvo or the color at an index of a color scale, with kind 0 choosing the cfvo list
 * and any other kind the color list.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

/** Sets a cfvo or color of a color scale at the given index, chosen by kind. */
public final class ColorScaleSetter implements BiConsumer {
    public final int kind;
    public final CTColorScaleImpl target;

    public ColorScaleSetter(CTColorScaleImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public void accept(Object index, Object value) {
        final int idx = ((Integer) index).intValue();
        // A value whose class does not match the kind's list fails the cast with
        // ClassCastException before setCfvoArray or setColorArray runs.
        switch (kind) {
            case 0:
                final CTCfvo cfvo = (CTCfvo) value;
                target.setCfvoArray(idx, (CTCfvo) cfvo);
                break;
            default:
                final CTColor color = (CTColor) value;
                target.setColorArray(idx, (CTColor) color);
                break;
        }
    }
}
