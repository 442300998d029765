package com.garvenor.imageprocessingkit.util;

/**
 * Integer rectangle given by its top-left corner and size. The native face kit builds it through
 * the (int,int,int,int) constructor.
 */
public class IntRect {

	public int x;
	public int y;
	public int width;
	public int height;

	public IntRect() {
		x = 0;
		y = 0;
		width = 0;
		height = 0;
	}

	public IntRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

}
