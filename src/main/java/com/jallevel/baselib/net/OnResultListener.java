/*
 * Result callback base; only success and failure must be implemented, and the other hooks do
 * nothing or return false.
 */
package com.jallevel.baselib.net;

public abstract class OnResultListener<T> {

    public abstract void onSuccess(T t);
    public abstract void onFailure(String message);
    public void onTokenInvalue(String message) { }
    public boolean onCache(String cache) { return false; }
    public boolean onCache(T t) { return false; }
}
