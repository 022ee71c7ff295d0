/*
 * Holds the parsed form of a JSON response about one book, as a tree of plain data holders that
 * Gson fills by reflection. The top level carries a success flag, a read time, a cover base URL
 * and one BookDetails. BookDetails in turn nests an Author, a Category, a Genre and a BookCovers,
 * plus two lists. Each field is bound to its JSON key through @SerializedName and marked @Expose,
 * so Gson still reads and writes it when built to skip fields without that annotation. No class
 * here checks, derives or shares state, and every method only reads or replaces a single field.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class responsible for holding summary info book details
 */
public class SummaryBookInfoModel {

    /**
     * Boxed Boolean, so a response without the success key leaves it null. Code that unboxes it,
     * as in if (model.getSuccess()), then throws NullPointerException, so compare with
     * Boolean.TRUE.equals instead.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The whole book record nested under book_details. It is null when the key is absent or holds
     * JSON null, so callers must check it before reaching into it.
     */
    @SerializedName("book_details")
    @Expose
    private BookDetails bookDetails;
    /**
     * Kept as raw text and never parsed into a number or duration here. Callers that need a
     * quantity must convert it and handle malformed text themselves.
     */
    @SerializedName("read_time")
    @Expose
    private String readTime;
    /**
     * Read from cover_base_url exactly as sent. This class does not join it with any cover path or
     * check its form.
     */
    @SerializedName("cover_base_url")
    @Expose
    private String coverBaseUrl;


    /**
     * Returns the stored Boolean itself, which may be null.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public BookDetails getBookDetails() {
        return bookDetails;
    }

    /**
     * Takes the same BookDetails type the getter returns; the qualified name is only a longer
     * spelling of it.
     */
    public void setBookDetails(SummaryBookInfoModel.BookDetails bookDetails) {
        this.bookDetails = bookDetails;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }
    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public void setCoverBaseUrl(String coverBaseUrl) {
        this.coverBaseUrl = coverBaseUrl;
    }
    /**
     * Image references of the book, filled from the book_covers object. As an inner class,
     * creating one in Java code needs an enclosing instance, written outer.new BookCovers().
     */
    public class BookCovers {

        /**
         * Typed Object, so Gson fills it according to the JSON value: a String, a Double for any
         * number, a Boolean, a List, a map for an object, or null. Readers must test the runtime
         * type before casting.
         */
        @SerializedName("spine")
        @Expose
        private Object spine;
        @SerializedName("back_cover")
        @Expose
        private Object backCover;
        /**
         * Unlike spine and back_cover this is a String. A JSON object or array under front_cover
         * makes Gson's parse fail instead of storing it.
         */
        @SerializedName("front_cover")
        @Expose
        private String frontCover;

        /**
         * Returns the raw Object; cast it only after an instanceof check.
         */
        public Object getSpine() {
            return spine;
        }

        public void setSpine(Object spine) {
            this.spine = spine;
        }

        public Object getBackCover() {
            return backCover;
        }

        public void setBackCover(Object backCover) {
            this.backCover = backCover;
        }

        /**
         * Returns the front cover text as sent, null when the key was absent.
         */
        public String getFrontCover() {
            return frontCover;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

    }

    /**
     * Full record of one book: text fields, integer codes, the nested Author, Category, Genre and
     * BookCovers, and two lists. Integer fields are raw codes from the JSON with no meaning given
     * in this class, and they stay null when absent.
     */
    public class BookDetails {

        /**
         * Integer id. A JSON number with a fractional part, such as 7.5, fails to parse here, and
         * a missing key leaves null.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * title is an Object while name is a String. Gson gives title a String, Double, map, list
         * or null by its JSON value, so getTitle() cannot be used as text without a type check.
         */
        @SerializedName("title")
        @Expose
        private Object title;
        @SerializedName("sub_title")
        @Expose
        private String subTitle;
        /**
         * Nested author object. authorName below is a separate flat string read from its own key,
         * and nothing here keeps the two in step.
         */
        @SerializedName("author")
        @Expose
        private SummaryBookInfoModel.Author author;
        @SerializedName("author_name")
        @Expose
        private String authorName;
        @SerializedName("original_author_name")
        @Expose
        private Object originalAuthorName;
        @SerializedName("about_author")
        @Expose
        private String aboutAuthor;
        @SerializedName("summarized_by")
        @Expose
        private String summarizedBy;
        /**
         * Category object from the category key. categoryId is filled on its own from category_id,
         * so one may be null while the other is set.
         */
        @SerializedName("category")
        @Expose
        private Category category;
        @SerializedName("short_synopsis")
        @Expose
        private Object shortSynopsis;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("who_is_it_for")
        @Expose
        private String whoIsItFor;
        @SerializedName("ISBN")
        @Expose
        private Object isbn;
        /**
         * The Java name says whats it for, but the JSON key is whats_it_about. The annotation
         * string, not the field name, decides which key fills it. Renaming the field keeps the
         * binding, while editing the string breaks it.
         */
        @SerializedName("whats_it_about")
        @Expose
        private String whatsItFor;
        @SerializedName("paperback_isbn")
        @Expose
        private Object paperbackIsbn;
        /**
         * price, paperback_price and currency are Objects. A JSON number in any of them arrives as
         * a Double, so 4 becomes 4.0. Callers must convert it rather than cast it to Integer.
         */
        @SerializedName("price")
        @Expose
        private Object price;
        @SerializedName("paperback_price")
        @Expose
        private Object paperbackPrice;
        @SerializedName("currency")
        @Expose
        private Object currency;
        @SerializedName("genre")
        @Expose
        private SummaryBookInfoModel.Genre genre;
        /**
         * status, epub_status and distribution are bare integer codes. This class defines no
         * constants or range checks for them.
         */
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("epub_status")
        @Expose
        private Integer epubStatus;
        @SerializedName("pd_book_token")
        @Expose
        private Object pdBookToken;
        @SerializedName("distribution")
        @Expose
        private Integer distribution;
        @SerializedName("stop_distribution_reason")
        @Expose
        private Object stopDistributionReason;
        /**
         * Object-typed time fields like this one get whatever Gson reads, for example a String for
         * a quoted timestamp or null. No date parsing happens.
         */
        @SerializedName("distribution_pending_till")
        @Expose
        private Object distributionPendingTill;
        @SerializedName("distribution_stop_at")
        @Expose
        private Object distributionStopAt;
        @SerializedName("book_covers")
        @Expose
        private BookCovers bookCovers;
        @SerializedName("cover_brief")
        @Expose
        private Object coverBrief;
        @SerializedName("book_type")
        @Expose
        private Integer bookType;
        @SerializedName("purchase_type")
        @Expose
        private Integer purchaseType;
        @SerializedName("language")
        @Expose
        private String language;
        /**
         * published_date, created_at and updated_at are plain Strings with no format check.
         * Comparing or sorting them by date needs the caller to parse them first.
         */
        @SerializedName("published_date")
        @Expose
        private String publishedDate;
        @SerializedName("sample_preview")
        @Expose
        private Object samplePreview;
        @SerializedName("access")
        @Expose
        private Object access;
        @SerializedName("category_id")
        @Expose
        private Integer categoryId;
        @SerializedName("keywords")
        @Expose
        private String keywords;
        @SerializedName("written_type")
        @Expose
        private Integer writtenType;
        @SerializedName("short_type")
        @Expose
        private Object shortType;
        @SerializedName("story_location")
        @Expose
        private Object storyLocation;
        @SerializedName("story_period")
        @Expose
        private Object storyPeriod;
        @SerializedName("target_group")
        @Expose
        private Object targetGroup;
        @SerializedName("detailed_synopsis")
        @Expose
        private Object detailedSynopsis;
        @SerializedName("character_arcs")
        @Expose
        private Object characterArcs;
        @SerializedName("time_spent")
        @Expose
        private Integer timeSpent;
        @SerializedName("day_spent")
        @Expose
        private Integer daySpent;
        @SerializedName("word_count")
        @Expose
        private Integer wordCount;
        /**
         * page_count here and pages_count below are two distinct keys bound to two distinct
         * fields. Either, both or neither may be present, and nothing copies one into the other.
         */
        @SerializedName("page_count")
        @Expose
        private Integer pageCount;
        /**
         * est_read_time inside the book is separate from the top-level read_time. Both stay as
         * text, and nothing here compares or merges them.
         */
        @SerializedName("est_read_time")
        @Expose
        private String estReadTime;
        @SerializedName("qb_item_id")
        @Expose
        private Object qbItemId;
        @SerializedName("agreement_sign_type")
        @Expose
        private Object agreementSignType;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("deleted_at")
        @Expose
        private Object deletedAt;
        /**
         * Boxed Boolean that is null when absent, so test Boolean.TRUE.equals(getPurchased())
         * rather than unboxing.
         */
        @SerializedName("purchased")
        @Expose
        private Boolean purchased;
        @SerializedName("book_in_wishlist")
        @Expose
        private Boolean bookInWishlist;
        @SerializedName("pages_count")
        @Expose
        private Integer pagesCount;
        /**
         * A missing total_rating key gives null rather than an empty list, while an empty JSON
         * array gives an empty list. Elements are Objects, so numbers inside arrive as Double and
         * nested objects as maps.
         */
        @SerializedName("total_rating")
        @Expose
        private List<Object> totalRating = null;
        /**
         * Same rules as totalRating: null when the key is absent, and untyped elements whose
         * runtime type follows the JSON.
         */
        @SerializedName("collections")
        @Expose
        private List<Object> collections = null;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the raw Object for title. Calling toString on a Double gives text such as 3.0,
         * and on null it throws.
         */
        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public SummaryBookInfoModel.Author getAuthor() {
            return author;
        }

        public void setAuthor(SummaryBookInfoModel.Author author) {
            this.author = author;
        }

        public String getAuthorName() {
            return authorName;
        }

        /**
         * Setters only replace their own field. Setting authorName does not touch the nested
         * author object, and the reverse also holds.
         */
        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public Object getOriginalAuthorName() {
            return originalAuthorName;
        }

        public void setOriginalAuthorName(Object originalAuthorName) {
            this.originalAuthorName = originalAuthorName;
        }

        public String getAboutAuthor() {
            return aboutAuthor;
        }

        public void setAboutAuthor(String aboutAuthor) {
            this.aboutAuthor = aboutAuthor;
        }

        public String getSummarizedBy() {
            return summarizedBy;
        }

        public void setSummarizedBy(String summarizedBy) {
            this.summarizedBy = summarizedBy;
        }

        public Object getShortSynopsis() {
            return shortSynopsis;
        }

        public void setShortSynopsis(Object shortSynopsis) {
            this.shortSynopsis = shortSynopsis;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getWhoIsItFor() {
            return whoIsItFor;
        }

        public void setWhoIsItFor(String whoIsItFor) {
            this.whoIsItFor = whoIsItFor;
        }

        /**
         * Returns isbn untyped. A numeric JSON ISBN would arrive as a Double and lose its exact
         * digits when printed.
         */
        public Object getIsbn() {
            return isbn;
        }

        public String getWhatsItFor() {
            return whatsItFor;
        }

        public void setWhatsItFor(String whatsItFor) {
            this.whatsItFor = whatsItFor;
        }

        public void setIsbn(Object isbn) {
            this.isbn = isbn;
        }

        public Object getPaperbackIsbn() {
            return paperbackIsbn;
        }

        public void setPaperbackIsbn(Object paperbackIsbn) {
            this.paperbackIsbn = paperbackIsbn;
        }

        /**
         * Returns price as Gson stored it; see the field note on Double conversion before
         * formatting it.
         */
        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getPaperbackPrice() {
            return paperbackPrice;
        }

        public void setPaperbackPrice(Object paperbackPrice) {
            this.paperbackPrice = paperbackPrice;
        }

        public Object getCurrency() {
            return currency;
        }

        public void setCurrency(Object currency) {
            this.currency = currency;
        }

        public SummaryBookInfoModel.Genre getGenre() {
            return genre;
        }

        public void setGenre(SummaryBookInfoModel.Genre genre) {
            this.genre = genre;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getEpubStatus() {
            return epubStatus;
        }

        public void setEpubStatus(Integer epubStatus) {
            this.epubStatus = epubStatus;
        }

        public Object getPdBookToken() {
            return pdBookToken;
        }

        public void setPdBookToken(Object pdBookToken) {
            this.pdBookToken = pdBookToken;
        }

        public Integer getDistribution() {
            return distribution;
        }

        public void setDistribution(Integer distribution) {
            this.distribution = distribution;
        }

        public Object getStopDistributionReason() {
            return stopDistributionReason;
        }

        public void setStopDistributionReason(Object stopDistributionReason) {
            this.stopDistributionReason = stopDistributionReason;
        }

        public Object getDistributionPendingTill() {
            return distributionPendingTill;
        }

        public void setDistributionPendingTill(Object distributionPendingTill) {
            this.distributionPendingTill = distributionPendingTill;
        }

        public Object getDistributionStopAt() {
            return distributionStopAt;
        }

        public void setDistributionStopAt(Object distributionStopAt) {
            this.distributionStopAt = distributionStopAt;
        }

        /**
         * Returns the nested covers object, or null if book_covers was absent. Check for null
         * before calling getFrontCover() on it.
         */
        public BookCovers getBookCovers() {
            return bookCovers;
        }

        public void setBookCovers(BookCovers bookCovers) {
            this.bookCovers = bookCovers;
        }

        public Object getCoverBrief() {
            return coverBrief;
        }

        public void setCoverBrief(Object coverBrief) {
            this.coverBrief = coverBrief;
        }

        public Integer getBookType() {
            return bookType;
        }

        public void setBookType(Integer bookType) {
            this.bookType = bookType;
        }

        public Integer getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(Integer purchaseType) {
            this.purchaseType = purchaseType;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getPublishedDate() {
            return publishedDate;
        }

        public void setPublishedDate(String publishedDate) {
            this.publishedDate = publishedDate;
        }

        public Object getSamplePreview() {
            return samplePreview;
        }

        public void setSamplePreview(Object samplePreview) {
            this.samplePreview = samplePreview;
        }

        public Object getAccess() {
            return access;
        }

        public void setAccess(Object access) {
            this.access = access;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public Integer getWrittenType() {
            return writtenType;
        }

        public void setWrittenType(Integer writtenType) {
            this.writtenType = writtenType;
        }

        public Object getShortType() {
            return shortType;
        }

        public void setShortType(Object shortType) {
            this.shortType = shortType;
        }

        public Object getStoryLocation() {
            return storyLocation;
        }

        public void setStoryLocation(Object storyLocation) {
            this.storyLocation = storyLocation;
        }

        public Object getStoryPeriod() {
            return storyPeriod;
        }

        public void setStoryPeriod(Object storyPeriod) {
            this.storyPeriod = storyPeriod;
        }

        public Object getTargetGroup() {
            return targetGroup;
        }

        public void setTargetGroup(Object targetGroup) {
            this.targetGroup = targetGroup;
        }

        public Object getDetailedSynopsis() {
            return detailedSynopsis;
        }

        public void setDetailedSynopsis(Object detailedSynopsis) {
            this.detailedSynopsis = detailedSynopsis;
        }

        public Object getCharacterArcs() {
            return characterArcs;
        }

        public void setCharacterArcs(Object characterArcs) {
            this.characterArcs = characterArcs;
        }

        public Integer getTimeSpent() {
            return timeSpent;
        }

        public void setTimeSpent(Integer timeSpent) {
            this.timeSpent = timeSpent;
        }

        public Integer getDaySpent() {
            return daySpent;
        }

        public void setDaySpent(Integer daySpent) {
            this.daySpent = daySpent;
        }

        public Integer getWordCount() {
            return wordCount;
        }

        public void setWordCount(Integer wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * Reads only page_count; pages_count has its own getter further down.
         */
        public Integer getPageCount() {
            return pageCount;
        }

        public void setPageCount(Integer pageCount) {
            this.pageCount = pageCount;
        }

        public String getEstReadTime() {
            return estReadTime;
        }

        public void setEstReadTime(String estReadTime) {
            this.estReadTime = estReadTime;
        }

        public Object getQbItemId() {
            return qbItemId;
        }

        public void setQbItemId(Object qbItemId) {
            this.qbItemId = qbItemId;
        }

        public Object getAgreementSignType() {
            return agreementSignType;
        }

        public void setAgreementSignType(Object agreementSignType) {
            this.agreementSignType = agreementSignType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getDeletedAt() {
            return deletedAt;
        }

        public void setDeletedAt(Object deletedAt) {
            this.deletedAt = deletedAt;
        }

        public Boolean getPurchased() {
            return purchased;
        }

        public void setPurchased(Boolean purchased) {
            this.purchased = purchased;
        }

        public Boolean getBookInWishlist() {
            return bookInWishlist;
        }

        public void setBookInWishlist(Boolean bookInWishlist) {
            this.bookInWishlist = bookInWishlist;
        }

        public Integer getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(Integer pagesCount) {
            this.pagesCount = pagesCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this
         * object's state.
         */
        public List<Object> getTotalRating() {
            return totalRating;
        }

        public void setTotalRating(List<Object> totalRating) {
            this.totalRating = totalRating;
        }

        public List<Object> getCollections() {
            return collections;
        }

        /**
         * Stores the given list reference as is; later changes by the caller show through
         * getCollections().
         */
        public void setCollections(List<Object> collections) {
            this.collections = collections;
        }

        /**
         * Category accessors sit apart from the field's declaration. Member order has no effect on
         * how Gson matches keys.
         */
        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

    }

    /**
     * Author object nested under book_details.author, with id, name, username and about_me read as
     * given. aboutMe is separate from the book's own about_author text.
     */
    public class Author {

        /**
         * Integer id of the author, null when absent; it is not linked to any other id field here.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("about_me")
        @Expose
        private String aboutMe;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAboutMe() {
            return aboutMe;
        }

        public void setAboutMe(String aboutMe) {
            this.aboutMe = aboutMe;
        }

    }
    /**
     * Category holds an id and a text value. The text field shares the class's name but is only
     * the string read from the inner category key.
     */
    public class Category {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Inner key category inside the category object. It is a String, so a nested object there
         * makes the parse fail.
         */
        @SerializedName("category")
        @Expose
        private String category;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

    }

    /**
     * Genre nested under genre, with an id, a name and photo_url. Nothing links it to categoryId
     * or the Category object.
     */
    public class Genre {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Stored as a plain String with no check of its form; it is not joined with coverBaseUrl
         * anywhere in this class.
         */
        @SerializedName("photo_url")
        @Expose
        private String photoUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the photo reference as sent, which may be null.
         */
        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

    }
}
