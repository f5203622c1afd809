/*
 * LoginManager notifies these listeners when the session changes, is cleared or is refreshed.
 */
package com.lorlerex.locate.user;

import com.lorlerex.network.proto.ResponseBody;

public interface SessionListener {
    void onSessionChanged(int i, ResponseBody respBody);

    void onSessionCleared();

    void onSessionRefreshed();
}
