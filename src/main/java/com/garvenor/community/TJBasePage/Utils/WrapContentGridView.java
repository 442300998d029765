/*
 * A GridView that, when laid out with wrap-content height, measures its height against a very
 * large upper bound instead of the parent's limit.
 */
package com.garvenor.community.TJBasePage.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapContentGridView extends GridView {

    public WrapContentGridView(Context context){
        super(context);
    }

    public WrapContentGridView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public WrapContentGridView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // -2 is LayoutParams.WRAP_CONTENT; any other height keeps the spec from the parent.
        if (getLayoutParams().height == -2) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
