/*
 * Maps each content URI to a DatabaseHelper table through BaseTable.createTableClass and runs
 * query, insert, update and delete on that table. For an item URI, the where and args helpers add
 * a match on the URI's last segment as _id, so these calls reach only that row. Inserts use the
 * table's conflict algorithm and return the row's item URI. getType returns the table's MIME type.
 */
package com.aries.software.dmv.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.aries.software.dmv.provider.DatabaseHelper.BaseTable;

/**
 * Serves DatabaseHelper's tables at their content URIs. A "/#" URI is limited to that row.
 */
public class DmvContentProvider extends ContentProvider {
    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * concatenateWhere joins the two clauses with AND, each in parentheses, and gives just the _id
     * clause when the selection is empty.
     */
    private static String where(BaseTable table, String selection) {
        return table.isItem() ? DatabaseUtils.concatenateWhere(selection, BaseTable._ID + "=?") : selection;
    }

    /**
     * The id is appended after the caller's arguments, which matches the _id placeholder that
     * where puts last.
     */
    private static String[] args(BaseTable table, Uri uri, String[] selectionArgs) {
        return table.isItem()
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()})
                : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unrecognised URI makes createTableClass throw IllegalArgumentException, as the
        // provider test expects for the segment abc.
        BaseTable table = BaseTable.createTableClass(uri);
        return helper.getReadableDatabase().query(table.getTableName(), projection,
                where(table, selection), args(table, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return BaseTable.createTableClass(uri).getContentType();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        BaseTable table = BaseTable.createTableClass(uri);
        long id = helper.getWritableDatabase().insertWithOnConflict(table.getTableName(), null, values,
                table.conflictAlgorithm());
        // The returned URI is built from the new row id, so a caller can use it to reach that row
        // directly.
        return ContentUris.withAppendedId(table.getContentIdUriBase(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        BaseTable table = BaseTable.createTableClass(uri);
        return helper.getWritableDatabase().update(table.getTableName(), values,
                where(table, selection), args(table, uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        BaseTable table = BaseTable.createTableClass(uri);
        return helper.getWritableDatabase().delete(table.getTableName(),
                where(table, selection), args(table, uri, selectionArgs));
    }
}
