package app.xlsx.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

/** Removes a cfvo or color of a color scale at the given index, chosen by kind. */
public final class ColorScaleRemover implements Consumer {
    public final int kind;
    public final CTColorScaleImpl target;

    public ColorScaleRemover(CTColorScaleImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public void accept(Object index) {
        final int idx = ((Integer) index).intValue();
        // Only kind 0 removes a cfvo; every other value, negatives included, removes a color at
        // idx.
        switch (kind) {
            case 0: target.removeCfvo(idx); break;
            default: target.removeColor(idx); break;
        }
    }
}
