/*
 * Mutable key-value pair with plain getters and setters; KeyValueMap stores its entries in this
 * form.
 */
package com.ralbero.util.misc;

public final class MapEntry {
	private Object key;
	private Object value;

	public final Object getKey() {
		return this.key;
	}

	public final void setKey(Object pkey) {
		this.key = pkey;
	}

	public final Object getValue() {
		return this.value;
	}

	public final void setValue(Object pvalue) {
		this.value = pvalue;
	}
}
