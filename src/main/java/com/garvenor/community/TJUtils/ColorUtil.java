package com.garvenor.community.TJUtils;

import android.content.Context;

/**
 * Colour helpers for the community screens.
 */
public class ColorUtil {

    /**
     * The colour ratio of the way from the colour resource fromRes to toRes, channel by channel
     * (alpha included): 0 gives fromRes, 1 gives toRes.
     */
    public static int blendColorResource(Context context, float ratio, int fromRes, int toRes) {
        int from = context.getResources().getColor(fromRes);
        int to = context.getResources().getColor(toRes);
        int blended = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            blended |= (Math.round(a + (b - a) * ratio) & 0xFF) << shift;
        }
        return blended;
    }
}
