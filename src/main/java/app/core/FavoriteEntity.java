/*
 * Maps a favourite translation to a row of the Room table `marked`, and the unique index on text,
 * toLan and fromLan allows one row per text and language pair. Each column lives in one private
 * field. Every alias pair of accessors reads and writes that same field, so a value set through
 * setSourceText is what getText, getInput and getFromText return.
 */
package app.core;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of `marked`: a favourite translation (the callers also call it MarkedPhrase and
 * MarkedEntity). The callers know the columns under several names; each pair of accessors below
 * reads or writes the column it names. delete_flag = 1 is a removed favourite that stays until
 * the sync has told the server; uuid and collect_time are the sync's (collect_time -1 = not
 * uploaded yet).
 */
@Entity(tableName = "marked", indices = {@Index(value = {"text", "toLan", "fromLan"}, unique = true)})
public class FavoriteEntity {
    // With a primitive long, an id of 0 counts as unset, so Room assigns the next id when the row
    // is inserted.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // fromLan and toLan start empty, not null, since both are part of the unique index; SQLite
    // treats nulls as distinct, so null languages would not block duplicates.
    private String fromLan = "";
    private String toLan = "";
    private String text;
    private String translate;
    @ColumnInfo(defaultValue = "null")
    private String uuid;
    // The field's -1 matches the column default, so a favourite built in code and a row inserted
    // without this column both read as not uploaded yet.
    @ColumnInfo(name = "collect_time", defaultValue = "-1")
    private long collectTime = -1L;
    // The int field starts at 0 like the column, so a new favourite stays live until it is marked
    // removed with 1.
    @ColumnInfo(name = "delete_flag", defaultValue = "0")
    private int deleteFlag;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getFromLan() { return fromLan; }
    public void setFromLan(String fromLan) { this.fromLan = fromLan; }
    // fromLang, fromLanguage and sourceLanguage are further names for fromLan, the language the
    // text is in.
    public String getFromLang() { return fromLan; }
    public void setFromLang(String value) { this.fromLan = value; }
    public String getFromLanguage() { return fromLan; }
    public void setFromLanguage(String value) { this.fromLan = value; }
    public String getSourceLanguage() { return fromLan; }
    public void setSourceLanguage(String value) { this.fromLan = value; }

    public String getToLan() { return toLan; }
    public void setToLan(String toLan) { this.toLan = toLan; }
    public String getToLang() { return toLan; }
    public void setToLang(String value) { this.toLan = value; }
    public String getToLanguage() { return toLan; }
    public void setToLanguage(String value) { this.toLan = value; }
    public String getTargetLanguage() { return toLan; }
    public void setTargetLanguage(String value) { this.toLan = value; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getInput() { return text; }
    public void setInput(String value) { this.text = value; }
    public String getInputText() { return text; }
    public void setInputText(String value) { this.text = value; }
    public String getSourceText() { return text; }
    public void setSourceText(String value) { this.text = value; }
    public String getFromText() { return text; }
    public void setFromText(String value) { this.text = value; }

    public String getTranslate() { return translate; }
    public void setTranslate(String translate) { this.translate = translate; }
    // result, outputText, translatedText and toText all read and write translate, the translation
    // paired with text.
    public String getResult() { return translate; }
    public void setResult(String value) { this.translate = value; }
    public String getOutputText() { return translate; }
    public void setOutputText(String value) { this.translate = value; }
    public String getTranslatedText() { return translate; }
    public void setTranslatedText(String value) { this.translate = value; }
    public String getToText() { return translate; }
    public void setToText(String value) { this.translate = value; }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    public long getCollectTime() { return collectTime; }
    public void setCollectTime(long collectTime) { this.collectTime = collectTime; }

    public int getDeleteFlag() { return deleteFlag; }
    public void setDeleteFlag(int deleteFlag) { this.deleteFlag = deleteFlag; }
}
