package com.garvenor.community.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header or footer of a pull-to-refresh view: one line for the state (pull, release,
 * refreshing) and one for the last-updated label.
 */
class LoadingLayout extends TextView implements ILoadingLayout {
    private CharSequence lastUpdatedLabel = "", pullLabel = "", refreshingLabel = "", releaseLabel = "";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    /** Shows the layout at the given height with the label of the state. */
    void show(int height, boolean released, boolean refreshing) {
        CharSequence state = refreshing ? refreshingLabel : released ? releaseLabel : pullLabel;
        setText(lastUpdatedLabel.length() == 0 ? state : state + "\n" + lastUpdatedLabel);
        getLayoutParams().height = height;
        setVisibility(VISIBLE);
        requestLayout();
    }

    void hide() {
        setVisibility(GONE);
    }
}
