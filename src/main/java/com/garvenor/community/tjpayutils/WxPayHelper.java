/*
 * Builds a WeChat Pay request from the app_response part of a WxOrderInfo and sends it through the
 * WeChat open SDK. The SDK object is made and registered with the order's appid on each call, and
 * only after that is the request sent.
 */
package com.garvenor.community.tjpayutils;

import android.app.Activity;

import com.garvenor.community.TJUtils.model.WxOrderInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {
	private Activity activity;
	public WxPayHelper(Activity context){
		activity=context;
	}
	/**
	 * Holds the last request sent; it is replaced with a fresh PayReq on every call.
	 */
	PayReq payRequest;
	public void sendPayRequest(WxOrderInfo wxOrderInfo){
		IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
		payRequest=new PayReq();
		// Registering must come before sendReq, and it uses the same appid that goes into the
		// request, so both always agree.
		msgApi.registerApp(wxOrderInfo.getResponseData().getApp_response().getAppid());
		payRequest.appId = wxOrderInfo.getResponseData().getApp_response().getAppid();
		payRequest.partnerId=wxOrderInfo.getResponseData().getApp_response().getPartnerid();
		payRequest.prepayId=wxOrderInfo.getResponseData().getApp_response().getPrepayid();
		payRequest.packageValue="Sign=WXPay";
		payRequest.nonceStr=wxOrderInfo.getResponseData().getApp_response().getNoncestr();
		payRequest.timeStamp=wxOrderInfo.getResponseData().getApp_response().getTimestamp();
		// The sign arrives with the order and is passed on unchanged, so every other field here
		// must also go through exactly as the order gives it.
		payRequest.sign=wxOrderInfo.getResponseData().getApp_response().getSign();
		payRequest.extData			= "app data";
		msgApi.sendReq(payRequest);
	}
}
