/*
 * Static helpers that read two-finger geometry from a MotionEvent: span, angle and midpoint, plus
 * the first pointer's position. The span, angle and center helpers return 0 or null unless exactly
 * two pointers are down, while getAveragePoint reads pointers 0 and 1 without checking the count.
 */
package com.garvenor.tool.module.mat.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

public class GestureUtil {

    /**
     * 在缩放的过程中,获取两个手指之间的间距
     */
    public static float getPinchDistance(MotionEvent event){
        // Fingers at (100, 100) and (400, 500) give dx -300 and dy -400, so the span is 500.
        float dist = 0;
        //当有两个手指按在屏幕上时,计算两指之间的距离
        if (event.getPointerCount() != 2){
            return 0;
        }
        //通过三角函数得到两指之间的距离. 注意: 这里获取的相对于父控件的坐标系
        double x = event.getX(0)- event.getX(1);
        double y = event.getY(0)- event.getY(1);
        dist = (float) Math.sqrt(x * x + y * y);

        return  dist;
    }

    /**
     * 在旋转的过程中,获取两个手指与水平线的夹角
     * @return 返回得到旋转角度
     */
    public static float getPinchAngle(MotionEvent event){
        // Angle of pointer 0 as seen from pointer 1, in degrees from -180 to 180; screen y points
        // down, so positive means clockwise. Pointer 0 at (200, 300) and pointer 1 at (100, 200)
        // give 45, and swapping them gives -135.
        float angle = 0;

        if (event.getPointerCount() != 2){
            return 0;
        }

        double x = event.getX(0)- event.getX(1);
        double y = event.getY(0)- event.getY(1);

        //反正切函数, 获取弧度
        double radians = Math.atan2(y,x);
        //弧度转换为角度
        angle = (float) Math.toDegrees(radians);

        return  angle;
    }


    /**
     * 在缩放的过程中，获得两个手指之间的中点
     * @return 返回得到这个点的x坐标与y坐标←封装PointF类中
     */
    public static PointF getPinchCenter(MotionEvent event){

        // Unlike the other two-finger helpers, a wrong pointer count yields null, so callers must
        // check before using the point.
        float pointX = 0;
        float pointY = 0;

        if (event.getPointerCount() != 2){
            return null;
        }

        //获取两个手指中心点
        pointX = (event.getX(0)+ event.getX(1)) /2f;
        pointY = (event.getY(0)+ event.getY(1)) /2f;

        return new PointF(pointX,pointY);
    }

    /**
     * 在拖动的过程中，获得手指的坐标( 这个方法可以封装起来供其他方法使用)
     * @return 返回得到这个点的x坐标与y坐标←封装PointF类中
     */
    public static PointF getPointerPosition(MotionEvent event){
        // getX and getY without an index read the first pointer.
        return  new PointF(event.getX(),event.getY());
    }


    /**
     * 在拖拽过程中，计算两个手指的坐标
     * @return 返回计算的结果
     */

    public static PointF getAveragePoint(MotionEvent motionEvent) {
        // Callers must make sure two pointers are down; with only one, reading index 1 fails.
        float x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
        float y = (motionEvent.getY(0)+ motionEvent.getY(1)) / 2;
        return new PointF(x, y);
    }
}
