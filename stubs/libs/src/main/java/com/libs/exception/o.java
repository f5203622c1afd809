package com.libs.exception;

/**
 * Stands in for the obfuscated name of the in-app billing helper's result type (IabResult), which
 * AppLogger.logResponse takes; com.libs.billing.iab.IabResponse is that result under its readable
 * name and implements this.
 */
public interface o {
}
