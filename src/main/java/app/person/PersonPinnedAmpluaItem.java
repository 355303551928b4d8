/*
 * Value holder pairing an amplua list with a list of Integer offsets, with equality, hashing and
 * text form all built from both lists.
 */
package app.person;

import java.util.ArrayList;
import java.util.List;

public final class PersonPinnedAmpluaItem {

    public final ArrayList amplua;
    public final List<Integer> offsets;

    public PersonPinnedAmpluaItem(ArrayList amplua, List offsets) {
        this.amplua = amplua;
        this.offsets = offsets;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise other must be this type and both lists
        // must be equal element by element.
        if (this != other) {
            if (other instanceof PersonPinnedAmpluaItem) {
                PersonPinnedAmpluaItem item = (PersonPinnedAmpluaItem) other;
                if (!this.amplua.equals(item.amplua) || !this.offsets.equals(item.offsets)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null, since equals and hashCode call methods on them; e.g.
        // hashes 2 and 5 give 2*31+5 = 67.
        int ampluaHash = this.amplua.hashCode();
        int offsetsHash = this.offsets.hashCode();
        return ampluaHash * 31 + offsetsHash;
    }

    @Override
    public final String toString() {
        ArrayList amplua = this.amplua;
        List offsets = this.offsets;
        return "PersonPinnedAmpluaItem(amplua=" + amplua + ", offsets=" + offsets + ")";
    }
}
