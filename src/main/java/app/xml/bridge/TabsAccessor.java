package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;

/**
 * Method-reference bridge of the form {@code int -> Object} over tab stops.
 * The {@code kind} value selects the getter or the inserter.
 */
public final class TabsAccessor implements Function {
    /**
     * Only 0 reads a tab. Every other value, negatives included, inserts a new tab at the index.
     */
    public final int kind;

    public final CTTabsImpl tabs;

    public TabsAccessor(CTTabsImpl tabs, int kind) {
        this.kind = kind;
        this.tabs = tabs;
    }

    @Override
    public Object apply(Object arg0) {
        switch (kind) {
            case 0:
                return tabs.getTabArray(((int) ((Integer) (arg0))));
            default:
                return tabs.insertNewTab(((int) ((Integer) (arg0))));
        }
    }
}
