/*
 * Outcome callback for profile requests, with isCancelled letting callers skip a reply.
 */
package com.dorratec.profile;

/**
 * 资料回调接口
 * */
public interface ProfileCallback {

    void onSuccess();

    void onFailure();

    boolean isCancelled();

}
