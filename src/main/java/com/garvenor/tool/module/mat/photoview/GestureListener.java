/*
 * Turns single-finger gestures on a PhotoView into changes of the view's shared state. Scrolls
 * edit transformMatrix and translateX/translateY directly and then call applyMatrix, while fling
 * and double tap queue animations on view.transform and start them. onDown clears the translating,
 * pinching and rotating flags at the start of each gesture, and onScroll sets translating, so
 * later scroll events in the same gesture stay on the drag path. A single tap posts clickRunnable
 * after 250 ms, and the next onDown cancels it.
 */
package com.garvenor.tool.module.mat.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoView view;

    GestureListener(PhotoView view) {
        super();
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if (view.longClickListener != null) {
            view.longClickListener.onLongClick(view);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Removing the pending clickRunnable here keeps the first tap of a double tap, or a tap
        // followed by a drag, from reporting a click.
        view.translating = false;
        view.pinching = false;
        view.rotating = false;
        view.removeCallbacks(view.clickRunnable);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        boolean oflling = false;
        // A fling is ignored during a pinch, when neither axis is scrollable, or while an
        // animation is already running, and the result is then false.
        if (!view.pinching && (view.scrollableX || view.scrollableY) && !view.transform.running) {
            float mx = 0F;
            float my = 0F;
            // Velocity on an axis is kept only when the image overhangs the widget on both sides
            // of that axis; otherwise that axis flings with zero.
            if (!(Math.round(view.imageRect.left) >= view.widgetRect.left)
                    && !(Math.round(view.imageRect.right) <= view.widgetRect.right)) {
                mx = velocityX;
            }
            if (!(Math.round(view.imageRect.top) >= view.widgetRect.top)
                    && !(Math.round(view.imageRect.bottom) <= view.widgetRect.bottom)) {
                my = velocityY;
            }
            // snap the rotation to the nearest multiple of 90 degrees
            if (view.rotating || (view.degrees % 90) != 0) {
                // Truncation toward zero gives the base multiple, and the remainder picks the
                // direction: 140 gives 90 with remainder 50, so 180; -50 gives 0 with remainder
                // -50, so -90; 130 stays at 90.
                int from = (int) view.degrees;
                int to = (int) ((int) (view.degrees / 90) * 90.0F);
                float diff = view.degrees % 90;
                if (diff > 45) {
                    to += 90.0F;
                } else if (diff < -45) {
                    to -= 90.0F;
                }
                view.transform.animateRotate(from, to);
                view.degrees = to;
            }
            view.resetTranslate(view.imageRect);
            // The fling and any rotate snap are queued on transform and launched together by the
            // single start call.
            view.transform.animateFling(mx, my);
            view.transform.start();
            oflling = super.onFling(e1, e2, velocityX, velocityY);
        }
        return oflling;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        // A running animation is stopped, so this scroll moves the image on from where the
        // animation left it.
        if (view.transform.running) {
            view.transform.stop();
        }
        if (view.canScrollHorizontal(distanceX)) {
            if (distanceX < 0 && view.imageRect.left - distanceX > view.widgetRect.left) {
                distanceX = view.imageRect.left;
            }
            // Near the edge the step is trimmed: with right at 1100, widget right at 1080 and
            // distanceX 30, the step becomes 20, and the image edge stops exactly at 1080.
            if (distanceX > 0 && view.imageRect.right - distanceX < view.widgetRect.right) {
                distanceX = view.imageRect.right - view.widgetRect.right;
            }
            view.transformMatrix.postTranslate(-distanceX, 0);
            view.translateX -= distanceX;
        } else if (view.scrollableX || view.pinching || view.translating) {
            view.prepareDrag();
            if (!view.pinching) {
                if (distanceX < 0 && view.imageRect.left - distanceX > view.limitRect.left) {
                    distanceX = view.resistanceX(
                            view.imageRect.left - view.limitRect.left,
                            distanceX);
                }
                if (distanceX > 0 && view.imageRect.right - distanceX < view.limitRect.right) {
                    distanceX = view.resistanceX(view.imageRect.right - view.limitRect.right, distanceX);
                }
            }
            view.translateX -= distanceX;
            view.transformMatrix.postTranslate(-distanceX, 0);
            view.translating = true;
        }

        if (view.canScrollVertical(distanceY)) {
            if (distanceY < 0 && view.imageRect.top - distanceY > view.widgetRect.top) {
                distanceY = view.imageRect.top;
            }
            if (distanceY > 0 && view.imageRect.bottom - distanceY < view.widgetRect.bottom) {
                distanceY = view.imageRect.bottom - view.widgetRect.bottom;
            }
            view.transformMatrix.postTranslate(0, -distanceY);
            view.translateY -= distanceY;
        } else if (view.scrollableY || view.translating || view.pinching) {
            view.prepareDrag();
            if (!view.pinching) {
                if (distanceY < 0 && view.imageRect.top - distanceY > view.limitRect.top) {
                    distanceY = view.resistanceY(
                            view.imageRect.top - view.limitRect.top,
                            distanceY);
                }
                if (distanceY > 0 && view.imageRect.bottom - distanceY < view.limitRect.bottom) {
                    distanceY =
                            view.resistanceY(view.imageRect.bottom - view.limitRect.bottom, distanceY);
                }
            }
            view.transformMatrix.postTranslate(0, -distanceY);
            view.translateY -= distanceY;
            view.translating = true;
        }

        view.applyMatrix();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        view.postDelayed(view.clickRunnable, 250L);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean result = false;
        view.transform.stop();
        // Both pivots start at the image rect's center. Zooming in then moves the scale pivot to
        // the tapped point, so the tapped spot stays in place as the image grows.
        float cx = view.imageRect.left + view.imageRect.width() / 2;
        float cy = view.imageRect.top + view.imageRect.height() / 2;
        view.scaleCenter.set(cx, cy);
        view.rotateCenter.set(cx, cy);

        view.translateX = 0;
        view.translateY = 0;

        float startScale;
        float endScale;
        // zoomedIn switches between two targets: back to scale 1, or up to maxScale.
        if (view.zoomedIn) {
            startScale = view.scale;
            endScale = 1.0F;
        } else {
            startScale = view.scale;
            endScale = view.maxScale;
            view.scaleCenter.set(event.getX(), event.getY());
        }

        // The target rect is predicted by applying the same translate, rotate, scale and translate
        // steps, with endScale, to baseRect. resetTranslate then works from that end state instead
        // of the current one.
        view.tempMatrix.reset();
        view.tempMatrix.postTranslate(-view.baseRect.left, -view.baseRect.top);
        view.tempMatrix.postTranslate(view.rotateCenter.x, view.rotateCenter.y);
        view.tempMatrix.postTranslate(-view.centerOffsetX, -view.centerOffsetY);
        view.tempMatrix.postRotate(view.degrees, view.rotateCenter.x, view.rotateCenter.y);
        view.tempMatrix.postScale(endScale, endScale, view.scaleCenter.x, view.scaleCenter.y);
        view.tempMatrix.postTranslate(view.translateX, view.translateY);
        view.tempMatrix.mapRect(view.tempRect, view.baseRect);
        view.resetTranslate(view.tempRect);

        // The flag flips before the animation starts, so a double tap during the animation already
        // picks the opposite target.
        view.zoomedIn = !view.zoomedIn;
        view.transform.animateScale(startScale, endScale);
        view.transform.start();
        return result;
    }
}
