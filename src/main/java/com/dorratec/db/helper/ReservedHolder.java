/*
 * Empty package-private class with no fields and no behavior.
 */
package com.dorratec.db.helper;

class ReservedHolder {
    ReservedHolder() {
    }
}
