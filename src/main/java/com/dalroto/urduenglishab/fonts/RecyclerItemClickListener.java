/*
 * Watches touches before the RecyclerView handles them and reports a single tap to the listener,
 * together with the child under it and that child's adapter position. The gesture detector decides
 * what counts as a tap, and the listener never consumes an event, so scrolling and the children's
 * own clicks still work.
 */
package com.dalroto.urduenglishab.fonts;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the RecyclerView's children to a listener without consuming them.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;
    public RecyclerView recyclerView;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        // onSingleTapUp returning true makes onTouchEvent return true on the up event that
        // completes a tap; down, move and scroll events return false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Events over empty space find no child, so nothing is reported for them.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION if the child is being removed.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture with the RecyclerView, so this listener never
        // receives onTouchEvent calls.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        default void onItemClick(View view, int position) {
        }
    }
}
