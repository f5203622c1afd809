/*
 * Mutable box around a single ResultCode, which starts as SUCCESS.
 */
package com.lorlerex.network;

//包装类

public class ResultHolder {

    public ResultCode result = ResultCode.SUCCESS;
}
