package app.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a Function0 so callers always get Unit.INSTANCE back; the wrapped action's own result is
 * dropped.
 */
public final class ActionWrapper implements Function0 {
    public final int classId;
    public final Function0 action;

    public ActionWrapper(int i, Function0 action) {
        this.classId = i;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The action runs exactly once whatever value classId holds.
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
