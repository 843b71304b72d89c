// Stand-in for the NIM UIKit's IEmoticonSelectedListener (not served; in-process).
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
