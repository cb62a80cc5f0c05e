package app.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of `reportdata`: an analytics event (its JSON) queued for upload; the callers also call
 * it ReportEvent, ReportData and SyncItem. status 0 = waiting, 1 = being uploaded.
 */
@Entity(tableName = "reportdata")
public class SettingEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String event;
    private int status;
    private long createTime = System.currentTimeMillis();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getEvent() { return event; }
    public void setEvent(String event) { this.event = event; }
    public String getContent() { return event; }
    public void setContent(String value) { this.event = value; }
    public String getPayload() { return event; }
    public void setPayload(String value) { this.event = value; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getState() { return status; }
    public void setState(int value) { this.status = value; }

    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
