package app.core;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of `trans_history`: a translation, kept both as history and as the cache that
 * LanguageSettings serves a repeated translation from. The callers know the columns under
 * several names; each pair of accessors below reads or writes the column it names.
 * translate = the web engine's result, ai_translate = the AI engine's, last_translate = the one
 * shown last. delete = 1 keeps the row as cache only (clipboard, or the row of a language that
 * detection replaced); hide = 1 keeps it out of the history list until the text is translated
 * from the source side.
 */
@Entity(tableName = "trans_history", indices = {@Index(value = {"src", "fromL", "toL"}, unique = true)})
public class HistoryEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String fromL = "";
    private String detectL = "";
    private String toL = "";
    private String src;
    private String translate;
    @ColumnInfo(name = "ai_translate", defaultValue = "null")
    private String aiTranslate;
    @ColumnInfo(name = "last_translate", defaultValue = "null")
    private String lastTranslate;
    private int delete;
    private long updateTime = System.currentTimeMillis();
    private int hide;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getFromL() { return fromL; }
    public void setFromL(String fromL) { this.fromL = fromL; }
    public String getSourceLang() { return fromL; }
    public void setSourceLang(String value) { this.fromL = value; }
    public String getSourceLanguage() { return fromL; }
    public void setSourceLanguage(String value) { this.fromL = value; }

    public String getDetectL() { return detectL; }
    public void setDetectL(String detectL) { this.detectL = detectL; }
    public String getDetectedLang() { return detectL; }
    public void setDetectedLang(String value) { this.detectL = value; }

    public String getToL() { return toL; }
    public void setToL(String toL) { this.toL = toL; }
    public String getTargetLang() { return toL; }
    public void setTargetLang(String value) { this.toL = value; }
    public String getTargetLanguage() { return toL; }
    public void setTargetLanguage(String value) { this.toL = value; }

    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getSourceText() { return src; }
    public void setSourceText(String value) { this.src = value; }

    public String getTranslate() { return translate; }
    public void setTranslate(String translate) { this.translate = translate; }
    public String getWebResult() { return translate; }
    public void setWebResult(String value) { this.translate = value; }
    public String getTranslatedText() { return translate; }
    public void setTranslatedText(String value) { this.translate = value; }

    public String getAiTranslate() { return aiTranslate; }
    public void setAiTranslate(String aiTranslate) { this.aiTranslate = aiTranslate; }
    public String getAiResult() { return aiTranslate; }
    public void setAiResult(String value) { this.aiTranslate = value; }

    public String getLastTranslate() { return lastTranslate; }
    public void setLastTranslate(String lastTranslate) { this.lastTranslate = lastTranslate; }
    public String getResultText() { return lastTranslate; }
    public void setResultText(String value) { this.lastTranslate = value; }
    public String getPreferredText() { return lastTranslate; }
    public void setPreferredText(String value) { this.lastTranslate = value; }

    public int getDelete() { return delete; }
    public void setDelete(int delete) { this.delete = delete; }
    public int getClipboardFlag() { return delete; }
    public void setClipboardFlag(int value) { this.delete = value; }

    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

    public int getHide() { return hide; }
    public void setHide(int hide) { this.hide = hide; }
    public int getHidden() { return hide; }
    public void setHidden(int value) { this.hide = value; }
}
