/*
 * Provides a read-only, value-less row used as a section heading: get returns an empty string and
 * set does nothing. Both its name and value columns are drawn by one renderer that paints the row
 * bold on fixed colours and shows text only in column 0.
 */
package org.dorlevik.gui.propertytable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class HeaderProperty<T> extends AbstractProperty<T>
{

    private String name;

    private String description;

    public HeaderProperty(String name, String description)
    {
        this.name = name;
        this.description = description;
        // The renderer is created by the first HeaderProperty and shared by every later one, so
        // all header rows reuse one component and one cached font.
        if (cellRenderer == null)
        {
            cellRenderer = new HeaderCellRenderer();
        }
        this.setRenderer(cellRenderer);
        this.setNameRenderer(cellRenderer);
    }

    @Override
    public Object get(T object)
    {
        return "";
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean isEditable()
    {
        return false;
    }

    @Override
    public void set(T object, Object value)
    {
        // NOOP
    }

    @Override
    public String getDescription()
    {
        // Falls back to the name when no description was given, so the help area still shows text.
        return description != null ? description : name;
    }

    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    static private HeaderCellRenderer cellRenderer;

    static class HeaderCellRenderer
            extends DefaultTableCellRenderer
    {
        private final Color HDR_BG_COLOR = Color.decode("0xd0d0d0");

        private final Color HDR_FG_COLOR = Color.decode("0x101010");

        private Font hdrFont;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column)
        {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // The bold font is derived from the first table that renders with it and then reused,
            // even for other tables with a different font.
            if (hdrFont == null)
            {
                hdrFont = table.getFont().deriveFont(Font.BOLD);
            }

            setFont(hdrFont);
            setForeground(HDR_FG_COLOR);
            setBackground(HDR_BG_COLOR);
            // Column 0 receives the row name from the model; the value column is blanked.
            if (column == 0)
            {
                setText(value.toString());
            }
            else
            {
                setText("");
            }
            return c;
        }
    }
}
