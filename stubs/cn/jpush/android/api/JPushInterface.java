// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service SDK, not served).
// There is no push server: it keeps the alias and tags the app sets (getAlias reads the alias)
// and answers every call as a successful one would.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * 绑定别名, sequence 是调用的序号
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * 以新的标签集合覆盖原有标签, 空集合即清除
     */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.tags = Collections.unmodifiableSet(new HashSet<>(tags));
        // Calls back at once with 0 in this stub; JPush answers asynchronously.
        callback.gotResult(0, alias, JPushInterface.tags);
    }

    public static String getAlias() {
        return alias;
    }
}
