/*
 * Keeps ThemeActivity's currentPosition and themeId on the ViewPager's selected page and reloads
 * that theme's data; the two scroll callbacks do nothing.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.support.v4.view.ViewPager;

/**
 * Swiping shows the theme of the new page; on the last page the next page of themes is loaded.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ThemeActivity activity;

    PhotoPageChangeListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.themeId = activity.themeList.get(position).getThid();
        activity.loadTopicData();
        // Reaching the last page, such as page 9 of a 10-theme list, asks for more by selectMode:
        // 1 calls requestSelectNext, 2 calls requestAllNext, and any other value calls
        // requestDefaultNextTheme.
        if (position == activity.themeList.size() - 1) {
            if (activity.selectMode == 1) {
                activity.requestSelectNext();
            } else if (activity.selectMode == 2) {
                activity.requestAllNext();
            } else {
                activity.requestDefaultNextTheme();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
