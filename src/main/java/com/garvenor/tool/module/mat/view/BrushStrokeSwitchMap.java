package com.garvenor.tool.module.mat.view;

class  BrushStrokeSwitchMap {


}
