/*
 * Records one touch stroke as a smoothed Path and paints it in one of three ways: a translucent
 * mark, or a solid black or white stroke for either of two result layers. A stroke is built by
 * calling start once and then lineTo for each later point, while setMode and setStrokeWidth choose
 * how it is painted. Every draw method first sets up a single Paint shared by all strokes through
 * applyPaint and then draws the path.
 */
package com.garvenor.tool.module.mat.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * "笔触"是一次原子的涂抹行为（手指或笔的按下到终结）。
 * 一个笔触可能包含按下、若干移动和释放三个动作
 */
public class BrushStroke {

	/* ------------------------------------------------------ */
    /*                     笔模式枚举类型                       */
    /* ------------------------------------------------------ */
	public enum BrushMode {
		FOREGROUND,
		BACKGROUND,
		ERASER
	}

	/* ------------------------------------------------------ */
    /*                      绘制状态枚举类型                    */
    /* ------------------------------------------------------ */
    private enum DrawPhase {
    	MARK,
    	BCRESULT,
    	FCRESULT
    }

    /* ------------------------------------------------------ */
    /*                          成员变量                       */
    /* ------------------------------------------------------ */
	// 标志手指（笔）移动多少距离才记为一次移动。用于减少轨迹点的数量。
	private final static float MIN_MOVE_DISTANCE = 4.0f;
	// 用于扩展橡皮擦大小，使得橡皮擦(笔头只有一点)的平均宽度和笔(线)更加接近。
	private final static float ERASER_SCALE = 1.5f;
    // 默认的笔刷粗细
    public final static float DEFAULT_STROKE_WIDTH = 20f;

	// 路径、样式、宽度和模式
    private PointF lastPoint = null;
    /**
     * The private constructor leaves this null, and start, the only way to obtain a stroke, always
     * sets it before lineTo or any draw can run.
     */
    private Path path = null;
    private BrushMode mode = BrushMode.FOREGROUND;
    private float strokeWidth = DEFAULT_STROKE_WIDTH;
    
    // 静态的画笔与橡皮擦
    private static Paint paint = null;
    private static PorterDuffXfermode eraserXfermode = null;
    static {
    	eraserXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    /* ------------------------------------------------------ */
    /*                           构造器                       */
    /* ------------------------------------------------------ */

    private BrushStroke() {}

    /**
     * 创建一个笔触，并指定开始点。
     * @param p 笔触的起点。
     */
    public static BrushStroke start(PointF p) {

        BrushStroke stroke = new BrushStroke();
        stroke.path = new Path();
        
        stroke.path.moveTo(p.x, p.y);	// 添加起点到路径。
        stroke.lastPoint = p;			// 记录最后一个点。
                
		return stroke;
	}

	/* ------------------------------------------------------ */
	/*                           外部接口                      */
	/* ------------------------------------------------------ */

    /**
     * 延长笔触到指定点。
     */
    public void lineTo(PointF p) {
        // Points closer than MIN_MOVE_DISTANCE on both axes are dropped: from a last point of
        // (0,0), the point (3,3) is ignored, while (10,2) is accepted because dx is 10.
        float dx = Math.abs(p.x - lastPoint.x);
        float dy = Math.abs(p.y - lastPoint.y);
        // For last (0,0) and point (10,2), the curve ends at the midpoint (5,1), and the next
        // segment starts there, which joins the segments smoothly.
        if (dx >= MIN_MOVE_DISTANCE || dy >= MIN_MOVE_DISTANCE) {
            // 使用二阶贝塞尔曲线，控制点即为最后一个点，结束点取当前坐标与最后一个点的中点。
            path.quadTo(lastPoint.x, lastPoint.y, (p.x + lastPoint.x)/2, (p.y + lastPoint.y)/2);
            // Only accepted points move the reference, so many small steps still add up until one
            // axis differs from it by 4.
            lastPoint = p;  // 记录最后一个点
        }
	}

    /**
     * 绘制笔触的标记图层。
     */
    public void drawMark(Canvas canvas) {
    	// applyPaint must run before each drawPath because the Paint is static, and an earlier
    	// draw, possibly by another stroke, may have left a different color, width or the eraser
    	// mode on it.
    	applyPaint(DrawPhase.MARK);  // 应用图层s
        canvas.drawPath(path, paint);
    }

    /**
     * Foreground strokes paint black and background strokes white, while eraser strokes clear
     * pixels.
     */
    public void drawBackgroundResult(Canvas canvas) {
    	applyPaint(DrawPhase.BCRESULT);  // 应用图层s
        canvas.drawPath(this.path, paint);
    }

    /**
     * The reverse of drawBackgroundResult: foreground strokes paint white and background strokes
     * black, while eraser strokes clear pixels.
     */
    public void drawForegroundResult(Canvas canvas) {
    	applyPaint(DrawPhase.FCRESULT);  // 应用图层s
        canvas.drawPath(this.path, paint);
    }

    /**
     * 设置/获取笔模式
     * */
    public BrushMode getMode() {
		return mode;
	}
	
	public void setMode(BrushMode mode) {
		this.mode = mode;
	}

    /**
     * 笔模式的简介检测
     * */
    public boolean isForeground() {
        return (mode == BrushMode.FOREGROUND);
    }

    public boolean isBackground() {
        return (mode == BrushMode.BACKGROUND);
    }

	/**
	 * 设置笔触的线条粗细。同时也设置橡皮擦的大小。
	 * @param width 线条粗细。
	 */
	public void setStrokeWidth(float width) {
		// Only stored here; applyPaint reads it at draw time and scales it for eraser strokes, so
		// a change affects the next draw.
		strokeWidth = width;	
	}
	
    /* ------------------------------------------------------ */
    /*                          内部工具                       */
    /* ------------------------------------------------------ */

	private void applyPaint(DrawPhase phase) {
		
		//单例，不存在时初始化并设置基本属性
		if(paint == null) {
			// Created on the first draw by any stroke; style, joins and caps stay as set here
			// afterwards.
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}

        switch (mode) {
            case FOREGROUND:
                if (phase == DrawPhase.MARK){
                    // The xfermode is reset in every non-eraser case because an earlier eraser
                    // draw leaves CLEAR on the shared paint.
                    paint.setXfermode(null);
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setColor(Color.argb(128, 67, 252, 238));
                    paint.setStrokeWidth(strokeWidth);
                }
                else if (phase == DrawPhase.BCRESULT){
                    paint.setXfermode(null);
                    // Anti-aliasing is off so result pixels stay solid, with no blended edges.
                    paint.setAntiAlias(false);
                    paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(strokeWidth);
                }
                else if (phase == DrawPhase.FCRESULT){
                    paint.setXfermode(null);
                    paint.setAntiAlias(false);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(strokeWidth);
                }
                break;
            case BACKGROUND:
                if (phase == DrawPhase.MARK){
                    paint.setXfermode(null);
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setColor(Color.argb(128, 255, 149, 68));
                    paint.setStrokeWidth(strokeWidth);
                }
                else if (phase == DrawPhase.BCRESULT){
                    paint.setXfermode(null);
                    paint.setAntiAlias(false);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(strokeWidth);
                }
                else if (phase == DrawPhase.FCRESULT){
                    paint.setXfermode(null);
                    paint.setAntiAlias(false);
                    paint.setColor(Color.BLACK);
                    paint.setStrokeWidth(strokeWidth);
                }
                break;
            case ERASER:
                // The phase is not checked, so the mark and both result layers are erased alike;
                // for example, the default width of 20 gives an eraser 30 wide.
                paint.setAlpha(0x00);
                paint.setXfermode(eraserXfermode); //设置为橡皮擦模式
                paint.setStrokeWidth(strokeWidth * ERASER_SCALE); //扩展橡皮擦，以便能够很好的擦除线条
                break;
        }
		


	}	
}
