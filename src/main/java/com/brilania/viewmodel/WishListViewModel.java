/*
 * Manages book wishlists through an injected WishlistRepository: category lists for a book,
 * creating and deleting wishlists, adding and removing books, and paging through a wishlist's
 * books. Most methods return the repository's MutableLiveData directly. createWishlist instead
 * stores it in a field that getResponse returns, so getResponse reflects a creation only when
 * called after createWishlist.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilania.model.POSPageModel.WishlistBooksModel;
import com.brilania.model.POSPageModel.WishlistCategoriesModel;
import com.brilania.model.Response;
import com.brilania.repository.WishlistRepository;
import com.brilania.utils.Resource;

import javax.inject.Inject;

public class WishListViewModel extends ViewModel {
    public WishlistRepository wishlistRepository;
    /**
     * Starts as an empty MutableLiveData, and each createWishlist call replaces it with the
     * repository's object. An observer attached to an earlier instance keeps watching that old
     * one.
     */
    private MutableLiveData<Resource<Response>> generalResponseLiveData = new MutableLiveData<>();

    @Inject
    public WishListViewModel(WishlistRepository wishlistRepository) {
        this.wishlistRepository = wishlistRepository;
    }

    public MutableLiveData<Resource<WishlistCategoriesModel>> getWishlistCategories(Integer bookId) {
        return wishlistRepository.getWishlistCategories(bookId);
    }

    public void createWishlist(String name) {
        generalResponseLiveData = wishlistRepository.createWishlistCategory(name);
    }


    public MutableLiveData<Resource<Response>> deleteWishlist(Integer id) {
        return wishlistRepository.deleteWishlist(id);
    }

    public MutableLiveData<Resource<Response>> addBookToWishlist(Integer wishlistId, Integer bookId) {
        return wishlistRepository.addBookToWishlist(wishlistId, bookId);
    }

    public MutableLiveData<Resource<Response>> deleteBookFromWishlist(Integer id) {
        return wishlistRepository.deleteBookFromWishlist(id);
    }

    public MutableLiveData<Resource<WishlistBooksModel>> getBooksInWishlist(Integer id, Integer page) {
        return wishlistRepository.getWishlistBooks(id, page);
    }


    /**
     * Returns the field as it stands now. Before any createWishlist call, that is the empty
     * instance created with this view model.
     */
    public MutableLiveData<Resource<Response>> getResponse() {
        return generalResponseLiveData;
    }

}
