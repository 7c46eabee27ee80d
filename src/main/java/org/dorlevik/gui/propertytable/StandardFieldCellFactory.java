/*
 * Maps a field type, an optional display type and an optional format pattern to a shared renderer
 * or editor for property cells. Both factories build a cache key from the three parts, return a
 * cached instance if there is one, and otherwise build one by display type and cache it. Types
 * with no match give null, so the table uses its defaults.
 */
package org.dorlevik.gui.propertytable;

import java.awt.Color;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class StandardFieldCellFactory
{

    private static Map<String, TableCellRenderer> renderers = new HashMap<String, TableCellRenderer>();

    private static Map<String, TableCellEditor> editors = new HashMap<String, TableCellEditor>();

    /**
     *
     * @param fieldType
     *            type of field
     * @param displayType
     *            optionnaly indicate how to display it
     * @param formatInfo
     *            optionnaly display format
     * @return created renderer
     */
    public static TableCellRenderer makeRenderer(Class fieldType, Class displayType, String formatInfo)
    {
        // Normalising nulls first makes a null format and an empty one share a cache key.
        if (formatInfo == null)
        {
            formatInfo = "";
        }
        // Without a display type the field type decides how the value is shown.
        if (displayType == null)
        {
            displayType = fieldType;
        }

        // Example: an Integer field with no display type or format gives the key
        // java.lang.Integer:java.lang.Integer: and, built below, a numeric renderer with pattern
        // #.
        String rendererString = fieldType.getName() + ":" + displayType.getName() + ":" + formatInfo;
        TableCellRenderer r = renderers.get(rendererString);
        if (r == null)
        {
            r = buildRendererFor(fieldType, displayType, formatInfo);
            // A null result is not cached, so unmatched types are rebuilt on each call.
            if (r != null)
            {
                renderers.put(rendererString, r);
            }
        }
        return r;
    }

    private static TableCellRenderer buildRendererFor(Class fieldType, Class displayType, String formatInfo)
    {
        if (displayType == Color.class)
        {
            return new PropColorRenderer();
        }
        else if (displayType == Integer.class || displayType == Short.class || displayType == Long.class
                || displayType == Number.class || displayType == Byte.class)
        {
            // Integral types default to the pattern #, which shows no fraction digits.
            if (formatInfo == null || "".equals(formatInfo))
            {
                formatInfo = "#";
            }
            return new PropNumericRenderer(formatInfo);
        }
        else if (displayType == Double.class || displayType == Float.class)
        {
            // Floating types default to one fraction digit for display.
            if (formatInfo == null || "".equals(formatInfo))
            {
                formatInfo = "0.0";
            }
            return new PropNumericRenderer(formatInfo);
        }
        else if (displayType == Boolean.class)
        {
            return new PropBooleanRenderer();
        }

        return null;
    }

    public static TableCellEditor makeEditor(Class fieldType, Class displayType, String formatInfo)
    {
        if (formatInfo == null)
        {
            formatInfo = "";
        }
        if (displayType == null)
        {
            displayType = fieldType;
        }
        String editorString = fieldType.getName() + ":" + displayType.getName() + ":" + formatInfo;
        TableCellEditor r = editors.get(editorString);
        if (r == null)
        {
            r = buildEditorFor(fieldType, displayType, formatInfo);
            // Cached editors are shared by every property and table that asks with the same key.
            if (r != null)
            {
                editors.put(editorString, r);
            }
        }
        return r;
    }

    private static TableCellEditor buildEditorFor(Class fieldType, Class displayType, String formatInfo)
    {
        if (displayType == Color.class)
        {
            // Passes true when the field type is Integer.
            return new PropColorEditor(fieldType == Integer.class);
        }
        else if (displayType == Integer.class || displayType == Short.class || displayType == Long.class
                || displayType == Number.class || displayType == Byte.class)
        {
            if (formatInfo == null || "".equals(formatInfo))
            {
                formatInfo = "#";
            }
            return new PropNumericEditor(formatInfo);
        }
        else if (displayType == Double.class || displayType == Float.class)
        {
            if (formatInfo == null || "".equals(formatInfo))
            {
                // This default of #.00 differs from the renderer's 0.0, so editing shows two
                // fraction digits where display shows one.
                formatInfo = "#.00";
            }
            return new PropNumericEditor(formatInfo);
        }
        else if (displayType == Boolean.class)
        {
            return new PropBooleanEditor();
        }
        else if (displayType.isEnum())
        {
            // Each enum class gets its own cached combo editor.
            return new PropEnumEditor(displayType);
        }
        else if (displayType == File.class)
        {
            // file or string
            return new PropFileEditor(fieldType == String.class);
        }

        return null;
    }

}
