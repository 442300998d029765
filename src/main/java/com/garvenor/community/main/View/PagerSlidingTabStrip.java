/*
 * setViewPager builds the tabs from the pager's adapter and adds a page-change listener; from then
 * on updateTabs recolours the tab texts and its invalidate call makes onDraw paint the underline.
 * The strip keeps no index of its own and reads the pager's current item each time. The pager
 * needs an adapter before setViewPager, and the tabs are built only then.
 */
package com.garvenor.community.main.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager: one tab per page, titled by the adapter's getPageTitle. A tab
 * tap shows its page; the shown page's tab is highlighted and underlined.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	private ViewPager pager;
	private final Paint indicatorPaint = new Paint();

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// A LinearLayout skips onDraw by default; clearing the flag lets the underline be painted.
		setWillNotDraw(false);
		indicatorPaint.setColor(Color.parseColor("#2fc9e1"));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(16);
			tab.setOnClickListener(new TabClickListener(pager, i));
			// Width 0 with weight 1 splits the strip evenly, e.g. three tabs each take a third.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabs();
			}
		});
		// Colours the tab of the page already shown, before any page change arrives.
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == pager.getCurrentItem()
					? Color.parseColor("#2fc9e1") : Color.parseColor("#333333"));
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips the underline when the current item has no tab, e.g. when the adapter gained pages
		// after setViewPager.
		if (pager != null && pager.getCurrentItem() < getChildCount()) {
			View tab = getChildAt(pager.getCurrentItem());
			// A 6px bar along the bottom edge, spanning the current tab's left and right bounds.
			canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicatorPaint);
		}
	}

	static class TabClickListener implements View.OnClickListener {
		final ViewPager pager;
		final int position;

		TabClickListener(ViewPager pager, int position) {
			this.pager = pager;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			pager.setCurrentItem(position);
		}
	}
}
