/*
 * Backs a book's detail page through one injected POSRepository: reviews and replies, book info,
 * recommended and same-author books, following an author, and adding or removing shorts from the
 * library. Each method calls a single repository method and returns its LiveData. Three of them
 * also store the returned object in a field, replacing what the field held before.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilania.model.BookInfoModel;
import com.brilania.model.POSPageModel.BookReviewModel;
import com.brilania.model.POSPageModel.ReviewModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.model.Response;
import com.brilania.repository.POSRepository;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import javax.inject.Inject;

public class POSViewModel extends ViewModel {
    /**
     * Public and not final, so other code can read or replace the repository after construction.
     */
    public POSRepository posRepository;
    /**
     * Starts as an empty MutableLiveData. getReviewLiveData overwrites it with the repository's
     * object on each call, as getBookInfo and getRecommendedBooks do for the two fields below.
     */
    private MutableLiveData<Resource<BookReviewModel>> reviewLiveData = new MutableLiveData<>();
    private MutableLiveData<Resource<BookInfoModel>> bookDetailsLiveData = new MutableLiveData<>();
    private MutableLiveData<Resource<RecommendedBookModel>> recommendedLiveData = new MutableLiveData<>();
    private MutableLiveData<Resource<Response>> generalResponseLiveData = new MutableLiveData<>();

    @Inject
    public POSViewModel(POSRepository posRepository) {
        this.posRepository = posRepository;
    }

    public MutableLiveData<Resource<BookReviewModel>> getReviewLiveData(Integer bookId, Integer limit, Integer pageNo) {
        // Assigns and returns in one expression, so the field and the caller share the same
        // object. A later call with a different bookId, limit or pageNo replaces the field.
        return reviewLiveData = posRepository.getReviewLiveData(bookId, limit, pageNo);
    }
    public MutableLiveData<Resource<ReviewModel>> getSingleReview(Integer reviewId) {
        return posRepository.getSingleReviewLiveData(reviewId);
    }

    /**
     * likeReview and unlikeReview return nothing, so callers get no result object from this class
     * for these two actions.
     */
    public void likeReview(int id) {
        posRepository.reviewLiked(id);
    }

    public void unlikeReview(int id) {
        posRepository.reviewUnLiked(id);
    }

    /**
     * Calls reviewDeleted on the repository, and returns a SingleLiveEvent where the report and
     * reply methods nearby return MutableLiveData.
     */
    public SingleLiveEvent<Resource<Response>> deleteReply(int id) {
        return posRepository.reviewDeleted(id);
    }

    public MutableLiveData<Resource<Response>> reportReview(int id, String reason) {
        return posRepository.reportReview(id, reason);
    }

    public MutableLiveData<Resource<BookInfoModel>> getBookInfo(Integer bookId) {
        return bookDetailsLiveData = posRepository.getBookDetails(bookId);
    }

    /**
     * bookId and type are both Integer and matched by position, so swapped arguments still
     * compile.
     */
    public MutableLiveData<Resource<RecommendedBookModel>> getRecommendedBooks(Integer bookId, Integer type) {
        return recommendedLiveData = posRepository.getRecommendedBooks(bookId, type);
    }

    public MutableLiveData<Resource<Response>> postReviewReply(Integer id, String text) {
        return posRepository.postReplyReview(id, text);
    }

    public MutableLiveData<Resource<Response>> followAuthor(Integer id) {
        return posRepository.followAuthor(id);
    }

    public MutableLiveData<Resource<RecommendedBookModel>> getMoreFromAuthor(Integer bookId){
        return posRepository.getMoreFromAuthor(bookId);
    }

    /**
     * Both short library methods take a shortId and return a SingleLiveEvent, unlike most methods
     * here, which return MutableLiveData.
     */
    public SingleLiveEvent<Resource<Response>> removeShortFromLibrary(Integer shortId){
        return posRepository.removeShortFromLibrary(shortId);
    }

    public SingleLiveEvent<Resource<Response>> addShortFromLibrary(Integer shortId){
        return posRepository.addShortFromLibrary(shortId);
    }
}
