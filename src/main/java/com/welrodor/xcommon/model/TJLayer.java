/*
 * Base layer model that holds size, title, image type and flip as Strings, the form the wrapper
 * classes parse and format. EffectLayer and RectLayer extend it with effect and rectangle fields.
 */
package com.welrodor.xcommon.model;

public class TJLayer
{

    /**
     * LayerWrapper parses width and height as floats, parses imageType as an int, and compares
     * flip against "0".
     */
    private String width;
    private String height;
    private String title;
    private String imageType;
    /**
     * LayerWrapper.isFlipped treats any value other than "0", including null, as flipped.
     */
    private String flip;


    public TJLayer()
    {

    }


    public String getWidth()
    {
        return width;
    }


    public void setWidth(String width)
    {
        this.width = width;
    }


    public String getHeight()
    {
        return height;
    }


    public void setHeight(String height)
    {
        this.height = height;
    }


    public String getTitle()
    {
        return title;
    }


    public void setTitle(String title)
    {
        this.title = title;
    }


    public String getImageType()
    {
        return imageType;
    }


    public void setImageType(String imageType)
    {
        this.imageType = imageType;
    }


    public String getFlip()
    {
        return flip;
    }


    public void setFlip(String flip)
    {
        this.flip = flip;
    }


    @Override
    public String toString()
    {
        // Lists only these base fields. None of the subclasses override toString, so their extra
        // fields never appear in the output.
        return "TJLayer{" +
                "width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", title='" + title + '\'' +
                ", imageType='" + imageType + '\'' +
                ", flip='" + flip + '\'' +
                '}';
    }
}
