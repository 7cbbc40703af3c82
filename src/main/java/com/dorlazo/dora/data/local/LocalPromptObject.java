package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.PromptObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_dorlazo_dora_data_local_LocalPromptObjectRealmProxyInterface;

import java.util.Iterator;
import java.util.List;

public class LocalPromptObject extends RealmObject implements com_dorlazo_dora_data_local_LocalPromptObjectRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private RealmList<String> subs;
    private String primary;

    public LocalPromptObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$primary("");
        realmSet$subs(new RealmList());
    }

    public final RealmList<String> getSubs() {
        return this.realmGet$subs();
    }

    public final void setSubs(RealmList<String> subs) {
        Intrinsics.checkParameterIsNotNull(subs, "<set-?>");
        this.realmSet$subs(subs);
    }

    public final String getPrimary() {
        return this.realmGet$primary();
    }

    public final void setPrimary(String primary) {
        Intrinsics.checkParameterIsNotNull(primary, "<set-?>");
        this.realmSet$primary(primary);
    }

    public RealmList realmGet$subs() {
        return this.subs;
    }

    public void realmSet$subs(RealmList subs) {
        this.subs = subs;
    }

    public String realmGet$primary() {
        return this.primary;
    }

    public void realmSet$primary(String primary) {
        this.primary = primary;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new RealmList of LocalPromptObject from the domain prompts, keeping input order. A
         * null list gives an empty result, and a null subs list gives an empty subs. Example: with
         * three prompts where the second has a null primary, the result holds two entries, the
         * first and the third.
         */
        public final RealmList<LocalPromptObject> fromPrompt(List<PromptObject> prompts) {
            RealmList<LocalPromptObject> result = new RealmList<>();

            if (prompts != null) {
                for (Iterator<PromptObject> promptIterator = prompts.iterator(); promptIterator.hasNext(); ) {
                    PromptObject p = promptIterator.next();
                    // Each prompt gets its own fresh RealmList of subs, so no two entries share a list.
                    RealmList<String> subs = new RealmList<>();
                    Iterable subList = p.getSubs();
                    if (subList != null) {
                        Iterator subIterator = subList.iterator();

                        while (subIterator.hasNext()) {
                            String it = (String) subIterator.next();
                            subs.add(it);
                        }
                    }

                    LocalPromptObject obj = new LocalPromptObject();
                    // Prompts without a primary text are skipped
                    if (p.getPrimary() != null) {
                        obj.setPrimary(p.getPrimary());
                        obj.setSubs(subs);
                        result.add(obj);
                    }
                }
            }

            return result;
        }
    }
}
