// Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer (not served).
// There is no local caching proxy: the player gets the address it would have streamed through it.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * 返回播放用的地址, 不经缓存即原地址
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
