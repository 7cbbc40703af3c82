// Stand-in for Realm Java's io.realm.RealmList (Realm's native library cannot load on a JVM): a
// plain list; a managed object's lists hold managed objects or plain values.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
