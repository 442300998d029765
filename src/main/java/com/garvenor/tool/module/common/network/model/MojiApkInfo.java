/*
 * A model class that declares no fields or methods.
 */
package com.garvenor.tool.module.common.network.model;

public class MojiApkInfo {

}
