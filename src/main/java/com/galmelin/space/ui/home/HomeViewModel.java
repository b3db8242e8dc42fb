package com.galmelin.space.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of HomeFragment, which observes its text.
 */
public class HomeViewModel extends ViewModel {

    /**
     * Created without a value, so observers are not called until one is set.
     */
    private final MutableLiveData<String> mText = new MutableLiveData<>();

    public LiveData<String> getText() {
        return mText;
    }
}
