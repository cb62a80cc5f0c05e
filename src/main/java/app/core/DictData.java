package app.core;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One row of `dictdata` (added by the 1->2 migration): a dictionary entry's JSON per text and language. */
@Entity(tableName = "dictdata", indices = {@Index(value = {"text", "language"}, unique = true)})
public class DictData {
    @PrimaryKey
    public Long id;
    public String text;
    public String language;
    public String json;
}
