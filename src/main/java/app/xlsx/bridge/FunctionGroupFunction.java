/*
 * Reads or inserts a function group in a function-groups container at an index. The code fixed at
 * construction chooses between the two, and apply unboxes its argument as the index.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;

public final class FunctionGroupFunction implements Function {
    // 0 reads the function group at an index, anything else inserts a new one there.
    public final int operation;
    public final CTFunctionGroupsImpl functionGroups;

    public FunctionGroupFunction(CTFunctionGroupsImpl functionGroups, int operation) {
        this.operation = operation;
        this.functionGroups = functionGroups;
    }

    @Override
    public final Object apply(Object o) {
        int operation = this.operation;
        // A null or non-Integer argument fails here, so no group is read or created.
        int i = (Integer) o;
        switch (operation) {
            case 0:
                return functionGroups.getFunctionGroupArray(i);
            // Every code except 0 inserts a new group and returns it; only 0 reads an existing
            // one.
            default:
                return functionGroups.insertNewFunctionGroup(i);
        }
    }
}
