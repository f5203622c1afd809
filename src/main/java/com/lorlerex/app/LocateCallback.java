/*
 * Callback that receives the Details produced by a location lookup.
 */
package com.lorlerex.app;

import com.lorlerex.network.proto.Details;

public interface LocateCallback {
    void onLocated(Details details);
}
