package app.core;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of `file`: a document the user translated (the recent-files lists). The callers know
 * the columns under several names; each pair of accessors below reads or writes the column it
 * names. uri = the translated output, source_uri = the document it came from.
 */
@Entity(tableName = "file", indices = {@Index(value = {"uri"}, unique = true)})
public class FileEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(defaultValue = "null")
    private String uri;
    @ColumnInfo(name = "source_uri", defaultValue = "null")
    private String sourceUri;
    @ColumnInfo(defaultValue = "null")
    private String name;
    @ColumnInfo(defaultValue = "0")
    private long size;
    private long updateTime = System.currentTimeMillis();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getFileId() { return id; }
    public void setFileId(long value) { this.id = value; }

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getFileUrl() { return uri; }
    public void setFileUrl(String value) { this.uri = value; }
    public String getUriString() { return uri; }
    public void setUriString(String value) { this.uri = value; }
    public String getPath() { return uri; }
    public void setPath(String value) { this.uri = value; }

    public String getSourceUri() { return sourceUri; }
    public void setSourceUri(String sourceUri) { this.sourceUri = sourceUri; }
    public String getOriginUrl() { return sourceUri; }
    public void setOriginUrl(String value) { this.sourceUri = value; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFileName() { return name; }
    public void setFileName(String value) { this.name = value; }

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getLength() { return size; }
    public void setLength(long value) { this.size = value; }
    public long getFileSize() { return size; }
    public void setFileSize(long value) { this.size = value; }

    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public long getModifiedTime() { return updateTime; }
    public void setModifiedTime(long value) { this.updateTime = value; }
    public long getCreateTime() { return updateTime; }
    public void setCreateTime(long value) { this.updateTime = value; }

    /** The name's extension, lower case ("" without one): the TYPE sort of the recent files. */
    public String getFileType() {
        String n = name == null ? "" : name;
        int dot = n.lastIndexOf('.');
        return dot < 0 ? "" : n.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }
}
