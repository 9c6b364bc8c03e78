package com.velrelix.emenu.bizdata;

public final class IdentifiedRecord extends KeyValueData {
    IdentifiedRecord(String id, String name) {
        super(id, name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends on id alone, so records with different names but the same id are equal.
        // id must be non-null.
        if ((obj == null) || !(obj instanceof IdentifiedRecord)) {
            return false;
        } else {
            IdentifiedRecord other = (IdentifiedRecord) obj;
            return id.equals(other.id);
        }
    }
}
