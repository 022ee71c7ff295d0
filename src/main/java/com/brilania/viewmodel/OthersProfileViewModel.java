/*
 * Loads another user's profile by passing an int id to an injected OthersProfileRepository. It
 * returns the MutableLiveData the repository gives back, which callers observe for a Resource of
 * UserDetailsModel; no other state is kept.
 */
package com.brilania.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilania.model.UserDetailsModel;
import com.brilania.repository.OthersProfileRepository;
import com.brilania.utils.Resource;

import javax.inject.Inject;

public class OthersProfileViewModel extends ViewModel {
    private OthersProfileRepository othersProfileRepository;

    @Inject
    public OthersProfileViewModel(OthersProfileRepository otherUserDetailsRepository) {
        this.othersProfileRepository = otherUserDetailsRepository;
    }

    public MutableLiveData<Resource<UserDetailsModel>> getUserDetails(int id) {
        return othersProfileRepository.getUserDetails(id);
    }
}
