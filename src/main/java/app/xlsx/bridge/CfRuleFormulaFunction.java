package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

/** Reads or inserts a formula of a conditional-formatting rule at the given index, chosen by kind. */
public final class CfRuleFormulaFunction implements Function {
    public final int kind;
    public final CTCfRuleImpl target;

    public CfRuleFormulaFunction(CTCfRuleImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        final int idx = ((Integer) index).intValue();
        // Kind 0 reads the formula text, kind 1 reads its typed form, and every other kind,
        // negatives included, inserts a new formula at idx.
        switch (kind) {
            case 0: return target.getFormulaArray(idx);
            case 1: return target.xgetFormulaArray(idx);
            default: return target.insertNewFormula(idx);
        }
    }
}
