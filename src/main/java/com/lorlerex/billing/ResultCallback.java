/*
 * Receives a billing outcome code, 0 when the chain ended without error, plus optional extra text.
 */
package com.lorlerex.billing;

public interface ResultCallback {

    public void onResult(int result, String msg);
}
