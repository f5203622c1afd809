/*
 * Empty class with no fields or methods.
 */
package com.dorratec.blacklist;

class HeadListStub {

}
