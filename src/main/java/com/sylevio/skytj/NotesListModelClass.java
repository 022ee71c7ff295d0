/*
 * Parses the reply of getAllUserNotes: a top-level notes list in which each Note carries a book
 * id, a chapter index, start and end index/offset pairs, a color, the selected content and the
 * note text. Those keys are the same as the form fields that sendNotesToServer posts, so a saved
 * note comes back under the same names.
 */
package com.sylevio.skytj;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the user's saved notes and highlights; each field maps onto the reader's Highlight.
 */
public class NotesListModelClass {
    @SerializedName("notes")
    @Expose
    private List<Note> notes;

    public List<Note> getNotes() {
        return notes;
    }

    public static class Note {
        /**
         * Gson leaves a primitive int at 0 when its key is missing or null, so a 0 in any of these
         * fields cannot be told apart from an absent value.
         */
        @SerializedName("book_id")
        @Expose
        private int bookId;
        @SerializedName("chapter_index")
        @Expose
        private int chapterIndex;
        @SerializedName("code")
        @Expose
        private int code;
        @SerializedName("color")
        @Expose
        private int color;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("end_index")
        @Expose
        private int endIndex;
        @SerializedName("end_offset")
        @Expose
        private int endOffset;
        /**
         * Not one of the fields sendNotesToServer posts; it arrives only in this reply.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("note")
        @Expose
        private String note;
        @SerializedName("start_index")
        @Expose
        private int startIndex;
        @SerializedName("start_offset")
        @Expose
        private int startOffset;

        public int getBookId() {
            return bookId;
        }

        public int getChapterIndex() {
            return chapterIndex;
        }

        public int getCode() {
            return code;
        }

        public int getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public int getId() {
            return id;
        }

        public String getNote() {
            return note;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getStartOffset() {
            return startOffset;
        }
    }
}
