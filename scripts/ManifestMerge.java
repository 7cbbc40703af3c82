/*
 * Merges library manifests into an app manifest from the command line. Every element at the app's
 * root and under its application element is first registered in a seen set under a key built from
 * its tag and resolved name. Each library's top-level permission and feature entries and
 * application children are then copied in unless their key is already taken. Copies pass through
 * fix, which resolves class names against the library's package, strips tools attributes and
 * substitutes the app package. Because the seen set is filled by the app first and then by each
 * library in turn, the app's entries win, and an earlier library wins over a later one.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A small manifest merger (the part of the Android Gradle plugin's that a Robolectric run
 * needs): java ManifestMerge.java OUT APP_MANIFEST LIB_MANIFEST...
 * Adds to the app's manifest every permission/feature and every <application> child
 * (activity, service, receiver, provider, meta-data...) that a library declares and the app
 * does not, with relative class names resolved against the library's package and
 * ${applicationId} replaced. Honours tools:node="remove" in the app's manifest; drops other
 * tools:* attributes of library elements. No intent-filter or attribute merging.
 */
public class ManifestMerge {
    /**
     * Attributes are looked up by these namespace URIs, not by prefix, so a manifest that binds
     * them to other prefixes still matches.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";
    /**
     * A library root child with any other tag, such as uses-sdk, is not copied.
     */
    static final Set<String> TOP = Set.of("uses-permission", "uses-permission-sdk-23", "permission",
            "permission-group", "uses-feature", "queries");
    /**
     * Only these tags get android:name and android:targetActivity resolved to full class names.
     */
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "service", "receiver", "provider");

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness getAttributeNS would not find the android: and tools:
        // attributes, so both the keys and the removal marks depend on this setting.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new File(args[1]));
        Element root = doc.getDocumentElement();
        String appPkg = root.getAttribute("package");
        Element app = child(root, "application");
        // A manifest without an application element gets an empty one, so library components still
        // have a parent.
        if (app == null) {
            app = doc.createElement("application");
            root.appendChild(app);
        }
        Set<String> seen = new HashSet<>();
        List<Element> removed = new ArrayList<>();
        // App elements are keyed against the app's own package, so a relative name and the full
        // name of the same class give the same key.
        for (Element e : children(root)) register(e, appPkg, seen, removed);
        for (Element e : children(app)) register(e, appPkg, seen, removed);

        // Libraries are merged in argument order; on a duplicate key the first one to declare it
        // keeps its entry.
        for (int i = 2; i < args.length; i++) {
            Element lib = f.newDocumentBuilder().parse(new File(args[i])).getDocumentElement();
            String libPkg = lib.getAttribute("package");
            for (Element e : children(lib)) {
                if (TOP.contains(e.getTagName())) add(root, e, libPkg, appPkg, seen);
                else if (e.getTagName().equals("application"))
                    for (Element c : children(e)) add(app, c, libPkg, appPkg, seen);
            }
        }
        // The removal marks only take effect here, but their keys stay in seen, so a library
        // element with the same key was kept out. For example, an app service with
        // android:name="com.lib.Svc" and tools:node="remove" drops that library service entirely.
        for (Element e : removed) e.getParentNode().removeChild(e);
        placeholders(root, appPkg); // the app's own ${applicationId} too

        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(new File(args[0])));
    }

    /**
     * Records an app element's key and queues the element for removal if it carries
     * tools:node="remove".
     */
    static void register(Element e, String pkg, Set<String> seen, List<Element> removed) {
        seen.add(key(e, pkg));
        if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) removed.add(e);
    }

    static void add(Element parent, Element e, String libPkg, String appPkg, Set<String> seen) {
        // Set.add returns false when the key is already present, which skips the duplicate; on
        // success the key is claimed, so later libraries cannot add the same element.
        if (!seen.add(key(e, libPkg))) return;
        // importNode is needed because a node owned by another document cannot be appended
        // directly; deep copying brings the whole subtree.
        Element copy = (Element) parent.getOwnerDocument().importNode(e, true);
        fix(copy, libPkg, appPkg);
        parent.appendChild(copy);
    }

    /**
     * For example, a library with package com.lib declaring a service named .Sync gives the key
     * service|com.lib.Sync. An element without android:name gives only its tag and a bar, so all
     * such elements of one tag share a single key.
     */
    static String key(Element e, String pkg) {
        return e.getTagName() + "|" + fullName(e, "name", pkg);
    }

    static String fullName(Element e, String attr, String pkg) {
        String n = e.getAttributeNS(ANDROID, attr);
        if (!COMPONENTS.contains(e.getTagName()) || n.isEmpty()) return n;
        if (n.startsWith(".")) return pkg + n;
        // A bare name such as Sync also gets the package and a dot; any name containing a dot is
        // taken as already full.
        return n.contains(".") ? n : pkg + "." + n;
    }

    static void fix(Element e, String libPkg, String appPkg) {
        if (COMPONENTS.contains(e.getTagName())) {
            if (e.hasAttributeNS(ANDROID, "name")) e.setAttributeNS(ANDROID, "android:name", fullName(e, "name", libPkg));
            if (e.hasAttributeNS(ANDROID, "targetActivity"))
                e.setAttributeNS(ANDROID, "android:targetActivity", fullName(e, "targetActivity", libPkg));
        }
        NamedNodeMap attrs = e.getAttributes();
        // Walks the attributes backwards because removing one shifts the later indices of the live
        // map; walking forwards would skip the attribute after each one removed.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS.equals(a.getNamespaceURI())) e.removeAttributeNode(a);
            else if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPkg));
        }
        // The recursion reaches nested elements such as intent filters and meta-data, so their
        // tools attributes and placeholders are handled too. Their names are not resolved, because
        // they are not component tags.
        for (Element c : children(e)) fix(c, libPkg, appPkg);
    }

    /**
     * Runs over the whole merged tree; library copies were already substituted in fix, so this
     * mainly changes the app's own attributes.
     */
    static void placeholders(Element e, String appPkg) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPkg));
        }
        for (Element c : children(e)) placeholders(c, appPkg);
    }

    static Element child(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    /**
     * Returns a fresh list of element children only, so callers can append or remove nodes while
     * looping over it.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) out.add((Element) n);
        return out;
    }
}
