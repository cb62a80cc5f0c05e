package app.history;

import app.diff.DiffContent;
import app.diff.DiffItem;

/**
 * Combines DiffItem and DiffContent and adds no members of its own.
 */
public interface NewsCallbacks extends DiffItem, DiffContent {
}
