/*
 * Declares a package-private class with no fields or methods.
 */
package com.garvenor.tool.module.mat.view;

class BrushModeSwitchMapB {

}
