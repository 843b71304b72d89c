package com.alibaba.security.common.track.model;

/**
 * What the SDK recorded about how the previous verification ended, kept by TrackManager.
 */
public class LastExitTrackMsg {
}
