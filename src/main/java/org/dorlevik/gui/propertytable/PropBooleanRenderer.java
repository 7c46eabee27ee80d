/*
 * Renders a table cell as a centred check box that is ticked only when the value equals
 * Boolean.TRUE, and takes the table's selection colours when the row is selected.
 */
package org.dorlevik.gui.propertytable;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A check box, ticked for Boolean.TRUE.
 */
class PropBooleanRenderer extends JCheckBox implements TableCellRenderer
{
    PropBooleanRenderer()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        // Boolean.TRUE.equals shows null, Boolean.FALSE and any non-Boolean value as unticked
        // rather than failing.
        setSelected(Boolean.TRUE.equals(value));
        return this;
    }
}
