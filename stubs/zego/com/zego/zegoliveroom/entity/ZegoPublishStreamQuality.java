// Stand-in for the Zego LiveRoom SDK's ZegoPublishStreamQuality (not served; native).
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
}
