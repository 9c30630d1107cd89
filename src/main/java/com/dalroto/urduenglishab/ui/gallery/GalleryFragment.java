/*
 * Inflates the gallery layout and mirrors the ViewModel's text LiveData into its single TextView.
 */
package com.dalroto.urduenglishab.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

public final class GalleryFragment extends Fragment {
    public GalleryViewModel galleryViewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // is returned across configuration changes.
        this.galleryViewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        // The fragment's view is the lifecycle owner here. The text view is updated only while the
        // fragment's view is at least started.
        this.galleryViewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            public final void onChanged(String str) {
                // Each emitted string, including the current value delivered on first observation,
                // replaces the displayed text.
                textView.setText(str);
            }
        });
        return root;
    }
}
