package com.brilania.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Holds a slide's 1-based page number; getText gives the 0-based index into the slide arrays.
 */
public class SliderViewModel extends ViewModel {

    private final MutableLiveData<Integer> index = new MutableLiveData<>();
    private final LiveData<Integer> text = Transformations.map(index, input -> input - 1);

    public void setIndex(int index) {
        this.index.setValue(index);
    }

    public LiveData<Integer> getText() {
        return text;
    }
}
