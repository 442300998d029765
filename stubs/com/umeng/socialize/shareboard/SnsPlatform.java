package com.umeng.socialize.shareboard;

/**
 * Stand-in for the UMeng social SDK's share-board entry (a share service, not rebuilt); the app
 * only declares a list of them.
 */
public class SnsPlatform {
}
