// Stand-in for the device's media store (the "media" content provider), which Robolectric, the
// app's host, does not have. It keeps the rows the app inserts, each with its file, answers the
// queries the app makes (a row or a collection, sorted by one column; _size from the file,
// datetaken, ids), and opens, updates and deletes rows as the app calls it.
package com.dorlazo.dora;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public method is synchronized on the provider, so the three fields below are read and
 * changed by one thread at a time.
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * The default projection when query is given none; SIZE is computed from the file and is never
     * stored.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.IS_PENDING};

    /** Each row's values by id, and the collection it was inserted into. */
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    /**
     * A row's uri is its collection uri with the id appended, so both maps are needed to match a
     * uri to a row.
     */
    private final Map<Long, Uri> collections = new LinkedHashMap<>();
    /**
     * Ids start at 1 and are never reused, even after a delete.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        // There is nothing to set up, since all state lives in the fields.
        return true;
    }

    @Override
    public synchronized Uri insert(Uri collection, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        String name = values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : String.valueOf(id);
        // For example, id 3 with DISPLAY_NAME "desk.jpg" maps to cache/media-store/3-desk.jpg.
        // Without a display name the name is just "3".
        File file = new File(new File(getContext().getCacheDir(), "media-store"), id + "-" + name);
        // Only the directory is made here; the file appears when openFile opens it in a creating
        // mode such as "w".
        file.getParentFile().mkdirs();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        if (!row.containsKey(MediaStore.MediaColumns.TITLE)) {
            // Only the last extension is stripped: "clip.final.mp4" gives the title "clip.final",
            // and "desk" stays "desk".
            row.put(MediaStore.MediaColumns.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_TAKEN)) {
            // A default in epoch milliseconds, so sorting by date taken works for rows that did
            // not set it.
            row.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        }
        rows.put(id, row);
        collections.put(id, collection);
        return ContentUris.withAppendedId(collection, id);
    }

    /** The ids a uri names: its row, or every row of its collection. */
    private List<Long> ids(Uri uri) {
        Long row = row(uri);
        List<Long> ids = new ArrayList<>();
        for (long id : rows.keySet()) {
            // When the uri names no live row it is treated as a collection. A deleted row's uri
            // equals no collection uri, so it matches nothing.
            if (row == null ? uri.equals(collections.get(id)) : row == id) {
                ids.add(id);
            }
        }
        return ids;
    }

    private File file(long id) {
        return new File(rows.get(id).getAsString(MediaStore.MediaColumns.DATA));
    }

    private Object value(long id, String column) {
        // SIZE is the file's current length, so it reflects bytes written through openFile; a file
        // never written reports 0.
        return MediaStore.MediaColumns.SIZE.equals(column) ? file(id).length() : rows.get(id).get(column);
    }

    private static int compare(Object a, Object b) {
        // Two numbers compare as longs, so fractions are dropped. Any other pair compares by
        // string form, with null read as "null".
        return a instanceof Number && b instanceof Number ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                : String.valueOf(a).compareTo(String.valueOf(b));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = projection == null ? COLUMNS : projection;
        List<Long> ids = ids(uri);
        if (order != null) {
            // For example, "datetaken DESC" splits into ["datetaken", "DESC"] and sorts the newest
            // first; with no second word the sort is ascending.
            String[] by = order.trim().split("\\s+");
            Comparator<Long> sort = (a, b) -> compare(value(a, by[0]), value(b, by[0]));
            // List.sort is stable, so rows with equal values keep their insertion order.
            ids.sort(by.length > 1 && by[1].equalsIgnoreCase("DESC") ? sort.reversed() : sort);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (long id : ids) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A projected column that the row never received comes back as null.
                values[i] = value(id, columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        Long id = row(uri);
        // A collection uri, or a row without a MIME type, gives null.
        return id == null ? null : rows.get(id).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Long id = row(uri);
        if (id == null) {
            throw new FileNotFoundException("No media row " + uri);
        }
        // parseMode turns the mode string ("r", "w", "rw" and so on) into open flags on the row's
        // file.
        return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
    }

    /** The id of the row the uri names, or null (a collection, or a row that is gone). */
    private Long row(Uri uri) {
        for (long id : rows.keySet()) {
            // The uri must equal the built row uri exactly; a uri with a query or fragment added
            // does not match.
            if (uri.equals(ContentUris.withAppendedId(collections.get(id), id))) {
                return id;
            }
        }
        return null;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<Long> ids = ids(uri);
        for (long id : ids) {
            // New values are merged into the row; columns they do not mention keep their old
            // values.
            rows.get(id).putAll(values);
        }
        return ids.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<Long> ids = ids(uri);
        for (long id : ids) {
            // The file is removed before the row, because file(id) reads its path from that row.
            file(id).delete();
            rows.remove(id);
            collections.remove(id);
        }
        return ids.size();
    }
}
