package com.dalroto.urduenglishab.ui.send;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text line shown by the send fragment.
 */
public class SendViewModel extends ViewModel {
    /**
     * Starts with fixed text; observers get it as soon as they become active.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>("This is send fragment");
}
