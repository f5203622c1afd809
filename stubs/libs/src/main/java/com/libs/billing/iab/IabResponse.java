package com.libs.billing.iab;

import com.libs.exception.o;

/**
 * Stands in for the in-app billing helper's result: a response code (0 is success), its message
 * and, for queries, purchases and consumes, the data the step produced.
 */
public class IabResponse<T> implements o {

    private final int responseCode;
    private final String message;
    private final T data;

    IabResponse(int responseCode, String message, T data) {
        this.responseCode = responseCode;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public T getData() {
        return data;
    }
}
