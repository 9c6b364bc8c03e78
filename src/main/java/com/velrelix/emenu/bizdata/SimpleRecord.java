/*
 * Concrete KeyValueData built from an id and a name, adding no behaviour of its own.
 */
package com.velrelix.emenu.bizdata;

public final class SimpleRecord extends KeyValueData {
    SimpleRecord(String id, String name) {
        super(id, name);
    }
}
