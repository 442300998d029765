/*
 * Rectangle layer model that adds four edges, a corner radius and an opacity, all as Strings, to
 * EffectLayer's fields. RectLayerWrapper reads each of these as an int multiplied by its scale
 * factor.
 */
package com.welrodor.xcommon.model;

public class RectLayer extends EffectLayer
{

    /**
     * Edges hold the unscaled values that RectLayerWrapper setters write. The getters multiply by
     * scale, so a value set and then read back matches only at scale 1; for example, set 40 at
     * scale 2 reads back as 80.
     */
    private String left;
    private String top;
    private String right;
    private String bottom;
    private String cornerRadius;
    /**
     * Scaled by the wrapper getter in the same way as the edges.
     */
    private String opacity;

    public RectLayer()
    {

    }


    public String getLeft()
    {
        return left;
    }


    public void setLeft(String left)
    {
        this.left = left;
    }


    public String getTop()
    {
        return top;
    }


    public void setTop(String top)
    {
        this.top = top;
    }


    public String getRight()
    {
        return right;
    }


    public void setRight(String right)
    {
        this.right = right;
    }


    public String getBottom()
    {
        return bottom;
    }


    public void setBottom(String bottom)
    {
        this.bottom = bottom;
    }


    public String getCornerRadius()
    {
        return cornerRadius;
    }


    public void setCornerRadius(String cornerRadius)
    {
        this.cornerRadius = cornerRadius;
    }


    public String getOpacity()
    {
        return opacity;
    }


    public void setOpacity(String opacity)
    {
        this.opacity = opacity;
    }
}
