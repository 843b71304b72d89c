// Stand-in for Tencent VAP's AnimConfig (not served): the configuration of an animation file.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
