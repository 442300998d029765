/*
 * Wrapper for an ImageLayer that adds only a typed accessor. Size, title, type and flip handling
 * come from LayerWrapper, and the no-argument constructor starts from an empty layer at scale 1.
 */
package com.welrodor.xcommon.wrapper;

import com.welrodor.xcommon.model.ImageLayer;

public class ImageLayerWrapper extends LayerWrapper
{
    public ImageLayerWrapper(ImageLayer imageLayer, float scale)
    {
        super(imageLayer, scale);
    }

    public ImageLayerWrapper()
    {
        super(new ImageLayer(), 1.0f);
    }

    public ImageLayer getImageLayer()
    {
        return (ImageLayer) getLayer();
    }
}
