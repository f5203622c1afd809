package com.libs.query.model;

import com.libs.exception.q;

/**
 * Stands in for the readable name under which NetworkApi.createQueryRequest takes an in-app billing
 * purchase; it is the obfuscated com.libs.exception.q under another name.
 */
public interface QueryRequest extends q {
}
