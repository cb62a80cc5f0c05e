/*
 * Writes one formula of a conditional-formatting rule at an index: kind 0 sets it as text, kind 1
 * inserts text, and any other kind sets a typed STFormula.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

/** Sets or inserts a formula of a conditional-formatting rule at the given index, chosen by kind. */
public final class CfRuleFormulaSetter implements BiConsumer {
    public final int kind;
    public final CTCfRuleImpl target;

    public CfRuleFormulaSetter(CTCfRuleImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public void accept(Object index, Object value) {
        // A null index fails here on unboxing.
        final int idx = ((Integer) index).intValue();
        // The cases have no braces, so they share one scope, which is why each local has its own
        // name. A value of the wrong type fails its cast before the rule changes.
        switch (kind) {
            case 0:
                final String formulaText = (String) value;
                target.setFormulaArray(idx, (String) formulaText);
                break;
            case 1:
                final String insertedText = (String) value;
                target.insertFormula(idx, (String) insertedText);
                break;
            default:
                final STFormula formula = (STFormula) value;
                target.xsetFormulaArray(idx, (STFormula) formula);
                break;
        }
    }
}
