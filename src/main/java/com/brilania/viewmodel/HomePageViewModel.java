package com.brilania.viewmodel;

import androidx.lifecycle.ViewModel;

import com.brilania.model.BannerModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.repository.HomeRepository;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import javax.inject.Inject;

/**
 * Home screen wrapper over HomeRepository. Each getter passes its arguments through unchanged and
 * returns the repository's object. The ViewModel keeps nothing between calls, so two calls with
 * the same arguments may yield two separate objects.
 */
public class HomePageViewModel extends ViewModel {

    private final HomeRepository homeRepository;

    @Inject
    public HomePageViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFeaturedBooks(int type, String filter) {
        return homeRepository.getFeaturedBookLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFeaturedShorts(int type, String filter) {
        return homeRepository.getFeaturedShortsLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFreeBooks(int type, String filter) {
        return homeRepository.getFreeBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getDiscoverBooks(int type, String filter) {
        return homeRepository.getDiscoverBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getDiscoverShorts(int type, String filter) {
        return homeRepository.getDiscoverShortsLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getRecommendedBooks(int type, String filter) {
        return homeRepository.getRecommendedBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getBestInPoetry(int type, String filter) {
        return homeRepository.getBestInPoetryLiveData(type, filter);
    }

    /**
     * Some names differ from the repository method they call: getShortsBestInPoetry calls
     * getBestInPoetryShortsLiveData and getUserLibrary calls getFromLibraryBooksLiveData. Search
     * by the repository name when tracing a call.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getShortsBestInPoetry(int type, String filter) {
        return homeRepository.getBestInPoetryShortsLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFictionBooks(int type, String filter) {
        return homeRepository.getFictionBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getNonFictionBooks(int type, String filter) {
        return homeRepository.getNonFictionBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getYoungAdultFictionBooks(int type,String filter) {
        return homeRepository.getYoungAdultFictionBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getUserLibrary(int type,String filter) {
        return homeRepository.getFromLibraryBooksLiveData(type, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getRecommendedShorts(int type, String filter) {
        return homeRepository.getRecommendedShortsLiveData(type, filter);
    }

    /**
     * lognType is a second int placed after type, and both are matched by position. Swapping them
     * still compiles.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getTrendingInfo(int type, int lognType,String filter) {
        return homeRepository.getTrendingBooksLiveData(type, lognType, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getShortFromMyLibrary(int shorts, String filter) {
        return homeRepository.getShortsFromLibraryBooksLiveData(shorts, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getLeadStartBooks(int isLeadStart, String filter) {
        return homeRepository.getLeadstartBooksLiveData(isLeadStart, filter);
    }

    public SingleLiveEvent<Resource<BannerModel>> getBanners(String placement) {
        return homeRepository.getBannerDetails(placement);
    }

    /**
     * This is the only getter with a limit. The repository receives the arguments in the order
     * shorts, limit, filter.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getBooksInLibraryAccordingToType(int shorts, int limit, String filter) {
        return homeRepository.getLibraryBookAccordingToType(shorts, limit, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getInsightRecommendations(int bookId) {
        return homeRepository.getInsightRecommendation(bookId);
    }
}
