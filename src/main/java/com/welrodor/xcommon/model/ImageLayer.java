/*
 * Adds no fields to TJLayer; ImageLayerWrapper casts its layer to this type.
 */
package com.welrodor.xcommon.model;

public class ImageLayer extends TJLayer {}
