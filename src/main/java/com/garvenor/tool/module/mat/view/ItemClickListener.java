/*
 * Reports taps on RecyclerView items: each intercepted touch event goes to a GestureDetector whose
 * TapGestureListener returns true on the up event of a single tap. On that event, the child under
 * the finger and its position are passed to the ItemClickCallback.
 */
package com.garvenor.tool.module.mat.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickListener implements RecyclerView.OnItemTouchListener{

    GestureDetector gestureDetector;
    private ItemClickCallback listener;

    public ItemClickListener(Context context,ItemClickCallback listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        boolean result = false;
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector only sees events that land on a child while a callback is set, because the
        // && stops before reaching it otherwise.
        if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemClick(child, recyclerView.getChildPosition(child));
            result = true;
        }
        return result;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public interface ItemClickCallback{
        void onItemClick(View view,int position);
    }
}
