package com.dalroto.urduenglishab.ui.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

/**
 * Shows a single text line bound to the send view model.
 */
public final class SendFragment extends Fragment {
    public SendViewModel sendViewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        this.sendViewModel = ViewModelProviders.of(this).get(SendViewModel.class);
        View root = layoutInflater.inflate(R.layout.fragment_send, viewGroup, false);
        final TextView textView = root.findViewById(R.id.text_send);
        // The fragment's view is the lifecycle owner here. The text view is updated only while the
        // fragment's view is at least started.
        this.sendViewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            public final void onChanged(String str) {
                textView.setText(str);
            }
        });
        return root;
    }
}
