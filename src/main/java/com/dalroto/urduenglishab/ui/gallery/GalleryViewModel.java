package com.dalroto.urduenglishab.ui.gallery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text line shown by the gallery fragment.
 */
public class GalleryViewModel extends ViewModel {
    /**
     * Starts with fixed text; observers get it as soon as they become active.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>("This is gallery fragment");
}
