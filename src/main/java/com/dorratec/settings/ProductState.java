/*
 * The three display states a product row can be in.
 */
package com.dorratec.settings;

public enum ProductState {
	LOADING,
	LOADED,
	FAILED
}
