/*
 * Serves the home screen's book and short listings, banners and insight recommendations by
 * forwarding each request to one injected HomeRepository and returning its SingleLiveEvent. Most
 * listing methods take a page number and a filter string and differ only in which repository
 * method they call. Two listing methods add a bookType, while getBanners takes a placement and
 * getInsightRecommendations takes only a page. Nothing is cached here, so each call returns
 * whatever the repository produces for that request.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.ViewModel;

import com.brilania.model.BannerModel;
import com.brilania.model.RecommendedBookModel;
import com.brilania.repository.HomeRepository;
import com.brilania.utils.Resource;
import com.brilania.utils.SingleLiveEvent;

import javax.inject.Inject;

public class HomePageViewModel extends ViewModel {

    /**
     * Final and set only by the constructor, so the repository stays the same for the view model's
     * whole life.
     */
    private final HomeRepository homeRepository;

    @Inject
    public HomePageViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
    }

    /**
     * page is a primitive int, so it can never be null, while filter is a String passed on as is,
     * null included.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getFeaturedBooks(int page, String filter) {
        return homeRepository.getFeaturedBookLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFeaturedShorts(int page, String filter) {
        return homeRepository.getFeaturedShortsLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFreeBooks(int page, String filter) {
        return homeRepository.getFreeBooksLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getDiscoverBooks(int page, String filter) {
        return homeRepository.getDiscoverBooksLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getDiscoverShorts(int page, String filter) {
        return homeRepository.getDiscoverShortsLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getRecommendedBooks(int page, String filter) {
        return homeRepository.getRecommendedBooksLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getBestInPoetry(int page, String filter) {
        return homeRepository.getBestInPoetryLiveData(page, filter);
    }

    /**
     * Calls getBestInPoetryShortsLiveData, whose word order differs from this method's name. Keep
     * that in mind when tracing the call into the repository.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getShortsBestInPoetry(int page, String filter) {
        return homeRepository.getBestInPoetryShortsLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getFictionBooks(int page, String filter) {
        return homeRepository.getFictionBooksLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getNonFictionBooks(int page, String filter) {
        return homeRepository.getNonFictionBooksLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getYoungAdultFictionBooks(int page,String filter) {
        return homeRepository.getYoungAdultFictionBooksLiveData(page, filter);
    }

    /**
     * Reads the user's library through getFromLibraryBooksLiveData. getShortFromMyLibrary and
     * getBooksInLibraryAccordingToType below reach separate library methods of the repository.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getUserLibrary(int page,String filter) {
        return homeRepository.getFromLibraryBooksLiveData(page, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getRecommendedShorts(int page, String filter) {
        return homeRepository.getRecommendedShortsLiveData(page, filter);
    }

    /**
     * bookType is a second int placed after page, and both are matched by position. Swapping them
     * still compiles.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getTrendingInfo(int page, int bookType,String filter) {
        return homeRepository.getTrendingBooksLiveData(page, bookType, filter);
    }

    public SingleLiveEvent<Resource<RecommendedBookModel>> getShortFromMyLibrary(int page, String filter) {
        return homeRepository.getShortsFromLibraryBooksLiveData(page, filter);
    }

    /**
     * Calls getLeadstartBooksLiveData; the repository method's casing differs from this method's
     * name.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getLeadStartBooks(int page, String filter) {
        return homeRepository.getLeadstartBooksLiveData(page, filter);
    }

    /**
     * Unlike the listing methods, banners take no page or filter. They are selected only by the
     * placement string and arrive as a BannerModel.
     */
    public SingleLiveEvent<Resource<BannerModel>> getBanners(String placement) {
        return homeRepository.getBannerDetails(placement);
    }

    /**
     * The repository receives the arguments in the order page, bookType, filter.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getBooksInLibraryAccordingToType(int page, int bookType, String filter) {
        return homeRepository.getLibraryBookAccordingToType(page, bookType, filter);
    }

    /**
     * Takes a page only; no filter string is sent for insight recommendations.
     */
    public SingleLiveEvent<Resource<RecommendedBookModel>> getInsightRecommendations(int page) {
        return homeRepository.getInsightRecommendation(page);
    }
}
