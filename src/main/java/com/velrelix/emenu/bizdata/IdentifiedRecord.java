package com.velrelix.emenu.bizdata;

public final class IdentifiedRecord extends KeyValueData {
    IdentifiedRecord(String id, String name) {
        super(id, name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends on code alone, so records with different names but the same code are equal.
        // code must be non-null.
        if ((obj == null) || !(obj instanceof IdentifiedRecord)) {
            return false;
        } else {
            IdentifiedRecord other = (IdentifiedRecord) obj;
            return code.equals(other.code);
        }
    }
}
