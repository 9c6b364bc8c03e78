/*
 * Mutable String key and value pair with no constructor, so both fields start as null.
 */
package com.velrelix.emenu.bizdata;

public final class KeyValueHolder {
    public String key;
    public String value;
}
