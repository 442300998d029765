/*
 * Wraps a TJLayer together with a scale factor, converting its String fields to typed values on
 * read and back to Strings on write. The size getters return the stored value times scale,
 * truncated to int, while the setters store the int as given without dividing by scale.
 */
package com.welrodor.xcommon.wrapper;

import com.welrodor.xcommon.model.TJLayer;

public class LayerWrapper
{
    /**
     * Package-private so that subclasses in this package apply the same factor. The constructor
     * always overwrites the 1.0 default.
     */
    float scale = 1.0f;
    private TJLayer layer;

    public LayerWrapper(TJLayer layer, float scale)
    {
        this.layer = layer;
        this.scale = scale;
    }

    public TJLayer getLayer()
    {
        return layer;
    }


    public int getWidth()
    {
        // Example: width "200" with scale 0.5 gives 100; after setWidth(100), the next read at
        // that scale gives 50.
        return (int) (Float.parseFloat(layer.getWidth()) * scale);
    }


    public void setWidth(int width)
    {
        layer.setWidth(width + "");
    }

    public int getHeight()
    {
        return (int) (Float.parseFloat(layer.getHeight()) * scale);
    }


    public void setHeight(int height)
    {
        layer.setHeight(height + "");
    }

    public String getTitle()
    {
        return layer.getTitle();
    }



    public void setTitle(String title)
    {
        layer.setTitle(title);
    }



    public int getImageType()
    {
        // Not scaled; null or non-integer text throws NumberFormatException.
        return Integer.parseInt(layer.getImageType());
    }



    public void setImageType(int imageType)
    {
        layer.setImageType(imageType + "");
    }



    public boolean isFlipped()
    {
        return !"0".equals(layer.getFlip());
    }



    public void setFlipped(boolean flipped)
    {
        // Writes "1" or "0", so isFlipped returns exactly the value that was set.
        if (flipped)
        {
            layer.setFlip("1");
        }
        else
        {
            layer.setFlip("0");
        }
    }

}
