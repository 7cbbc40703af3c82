package com.dorlazo.dora.data.local;

import com.dorlazo.dora.domain.entity.PromptObject;

import g.x.d.g_2;
import g.x.d.i_2;

import io.realm.b0;
import io.realm.f0;
import io.realm.internal.o;
import io.realm.v0;

import java.util.Iterator;
import java.util.List;

public class LocalPromptObject extends f0 implements v0 {
    public static final Companion Companion = new Companion(null);
    private b0<String> subs;
    private String primary;

    public LocalPromptObject() {
        if (this instanceof o) {
            ((o) this).b();
        }
        realmSet$primary("");
        realmSet$subs(new b0());
    }

    public final b0<String> getSubs() {
        return this.realmGet$subs();
    }

    public final void setSubs(b0<String> subs) {
        i_2.b(subs, "<set-?>");
        this.realmSet$subs(subs);
    }

    public final String getPrimary() {
        return this.realmGet$primary();
    }

    public final void setPrimary(String primary) {
        i_2.b(primary, "<set-?>");
        this.realmSet$primary(primary);
    }

    public b0 realmGet$subs() {
        return this.subs;
    }

    public void realmSet$subs(b0 subs) {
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

        public Companion(g_2 marker) {
            this();
        }

        /**
         * Builds a new b0 of LocalPromptObject from the domain prompts, keeping input order. A
         * null list gives an empty result, and a null subs list gives an empty subs. Example: with
         * three prompts where the second has a null primary, the result holds two entries, the
         * first and the third.
         */
        public final b0<LocalPromptObject> fromPrompt(List<PromptObject> prompts) {
            b0<LocalPromptObject> result = new b0<>();

            if (prompts != null) {
                for (Iterator<PromptObject> promptIterator = prompts.iterator(); promptIterator.hasNext(); ) {
                    PromptObject p = promptIterator.next();
                    // Each prompt gets its own fresh b0 of subs, so no two entries share a list.
                    b0<String> subs = new b0<>();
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
