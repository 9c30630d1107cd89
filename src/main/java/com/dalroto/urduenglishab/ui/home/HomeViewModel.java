package com.dalroto.urduenglishab.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text line shown by the home fragment.
 */
public class HomeViewModel extends ViewModel {
    /**
     * Starts with fixed text; observers get it as soon as they become active.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>("This is home fragment");
}
