/*
 * Room entity and data holder for one locally stored book row in book_Details_Model; Room reads
 * and writes its columns through the getters and setters. It is Serializable, so a whole row can
 * be put into a Bundle or Intent. Each @ColumnInfo name must match the column list in
 * BookDetailsDatabase_Impl. Changing one changes the schema identity Room checks at open, which
 * then needs a new database version.
 */
package com.brilania.roomobjects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "book_Details_Model")
public class BookDetailsModel implements Serializable {

    /**
     * A boxed Integer, so a new row can be inserted with null and get its id from SQLite
     * AUTOINCREMENT. BookDetailsDao.findByBookId and the column updates all match on this value.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    /**
     * Distinct from id; BookDetailsDao has no query that filters on this column.
     */
    @ColumnInfo(name = "book_id")
    private Integer book_id;

    @ColumnInfo(name = "book_type")
    private Integer book_type;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "created_at")
    private String created_at;

    @ColumnInfo(name = "modified_at")
    private String modified_at;

    @ColumnInfo(name = "read_locator")
    private String read_locator;

    @ColumnInfo(name = "author")
    private String author;

    @ColumnInfo(name = "cove_image")
    private String cove_image;

    /**
     * Stored as text. findLastReadBook sorts on it by string comparison, so the stored format
     * decides the order.
     */
    @ColumnInfo(name = "last_read")
    private String last_read;

    /**
     * updateWordCountWords rewrites total_words and words_read together with last_read.
     */
    @ColumnInfo(name = "total_words")
    private Integer total_words;

    @ColumnInfo(name = "words_read")
    private Integer words_read;

    @ColumnInfo(name = "cove_image_url")
    private String cove_image_url;

    @ColumnInfo(name = "readLocation")
    private String readLocation;

    /**
     * A boxed Boolean stored in an INTEGER column. A null value stays null in the row, and
     * updateIsSample rewrites the column directly.
     */
    @ColumnInfo(name = "isSample")
    private Boolean isSample;

    public Boolean getSample() {
        return isSample;
    }

    public void setSample(Boolean sample) {
        isSample = sample;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBook_id() {
        return book_id;
    }

    public void setBook_id(Integer book_id) {
        this.book_id = book_id;
    }

    public Integer getBook_type() {
        return book_type;
    }

    public void setBook_type(Integer book_type) {
        this.book_type = book_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getModified_at() {
        return modified_at;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public String getRead_locator() {
        return read_locator;
    }

    public void setRead_locator(String read_locator) {
        this.read_locator = read_locator;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCove_image() {
        return cove_image;
    }

    public void setCove_image(String cove_image) {
        this.cove_image = cove_image;
    }

    public String getLast_read() {
        return last_read;
    }

    public void setLast_read(String last_read) {
        this.last_read = last_read;
    }

    public Integer getTotal_words() {
        return total_words;
    }

    public void setTotal_words(Integer total_words) {
        this.total_words = total_words;
    }

    public Integer getWords_read() {
        return words_read;
    }

    public void setWords_read(Integer words_read) {
        this.words_read = words_read;
    }

    public String getCove_image_url() {
        return cove_image_url;
    }

    public void setCove_image_url(String cove_image_url) {
        this.cove_image_url = cove_image_url;
    }

    public String getReadLocation() {
        return readLocation;
    }

    public void setReadLocation(String readLocation) {
        this.readLocation = readLocation;
    }
}
