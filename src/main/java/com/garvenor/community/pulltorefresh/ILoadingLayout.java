package com.garvenor.community.pulltorefresh;

/**
 * The labels of a pull-to-refresh header or footer.
 */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
