/*
 * Help screen with two swipeable pages under a tab strip bound to the pager. The adapter's title
 * array fixes the page count at two and supplies each tab's label.
 */
package com.garvenor.community.main.Ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garvenor.community.R;
import com.garvenor.community.main.View.PagerSlidingTabStrip;

public class HelpActivity extends FragmentActivity {
	
	private PagerSlidingTabStrip tabStrip;
	private ImageView backButton;
	private HelpPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_community_help);		
		
		initViews();
		setupPager();
	}
	
	private void initViews(){
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip_help);
		
		viewPager = (ViewPager)findViewById(R.id.viewpager_help);
		
		backButton = (ImageView)findViewById(R.id.img_help_back);
		
		backButton.setOnClickListener(new HelpBackClickListener(this));
	}
	
	private void setupPager()
	{
		pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
		
		viewPager.setAdapter(pagerAdapter);
		
		// Leaves a 1-pixel gap between adjacent pages.
		viewPager.setPageMargin(1);

		// Bound after setAdapter, so the strip attaches to a pager that already has its pages.
		tabStrip.setViewPager(viewPager);
	}
	
	class HelpPagerAdapter extends FragmentPagerAdapter {
		
       /**
        * Its length is getCount, so positions run from 0 to 1, and each maps to one title here and
        * one fragment in getItem.
        */
       private final String[] titles = { "使用教程", "常见问题"};
        public HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            
        	if(position==0)
            {
               return new PlayFragment2();          
            }else if(position==1)
            {
               return new QuestionFragment();          
            }
				// Only reached for positions outside 0 and 1, which getCount never reports to the
				// pager.
				return null;      

        }
    }

}
