package org.dorlevik.gui.propertytable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Fills the cell with the value's colour: a Color, or an Integer RGB for an int field shown as a
 * colour.
 */
class PropColorRenderer extends JLabel implements TableCellRenderer
{
    PropColorRenderer()
    {
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        setBackground(toColor(value));
        return this;
    }

    /**
     * Null for a value that is neither a Color nor an Integer.
     */
    static Color toColor(Object value)
    {
        if (value instanceof Integer)
        {
            return new Color((Integer) value);
        }
        return value instanceof Color ? (Color) value : null;
    }
}
