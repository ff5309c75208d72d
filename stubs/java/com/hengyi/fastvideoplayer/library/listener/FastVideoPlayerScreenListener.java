// Stand-in for FastVideoPlayer (com.hengyi.fastvideoplayer): full-screen changes.
package com.hengyi.fastvideoplayer.library.listener;

public interface FastVideoPlayerScreenListener {
    void onFullScreen();

    void onSmallScreen();
}
