/*
 * Mutable String key and value pair, filled by its package-private constructor and open to change
 * afterwards.
 */
package com.velrelix.emenu.bizdata;

public final class KeyValue {
    public String key;
    public String value;

    KeyValue(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }
}
