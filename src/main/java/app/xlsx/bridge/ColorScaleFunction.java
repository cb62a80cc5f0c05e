package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

/** Reads or inserts a cfvo or color of a color scale at the given index, chosen by kind. */
public final class ColorScaleFunction implements Function {
    public final int kind;
    public final CTColorScaleImpl target;

    public ColorScaleFunction(CTColorScaleImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        final int idx = ((Integer) index).intValue();
        // Kind 0 reads a cfvo, kind 1 inserts one, and kind 2 reads a color; every other value,
        // negatives included, inserts a color.
        switch (kind) {
            case 0: return target.getCfvoArray(idx);
            case 1: return target.insertNewCfvo(idx);
            case 2: return target.getColorArray(idx);
            default: return target.insertNewColor(idx);
        }
    }
}
