package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

/**
 * Method-reference bridge of the form {@code int -> Object} over a table grid.
 * The {@code kind} value selects the getter or the inserter.
 */
public final class GridColAccessor implements Function {
    /**
     * Only 0 reads a grid column. Any other value inserts a new column at the index, shifting
     * later columns up one.
     */
    public final int kind;

    public final CTTblGridBaseImpl grid;

    public GridColAccessor(CTTblGridBaseImpl grid, int kind) {
        this.kind = kind;
        this.grid = grid;
    }

    @Override
    public Object apply(Object arg0) {
        switch (kind) {
            case 0:
                return grid.getGridColArray(((int) ((Integer) (arg0))));
            default:
                return grid.insertNewGridCol(((int) ((Integer) (arg0))));
        }
    }
}
