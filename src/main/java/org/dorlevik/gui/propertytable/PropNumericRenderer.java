package org.dorlevik.gui.propertytable;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a Number right-aligned, formatted with a DecimalFormat pattern such as "#" or "0.0".
 */
class PropNumericRenderer extends DefaultTableCellRenderer
{
    private DecimalFormat format;

    PropNumericRenderer(String pattern)
    {
        format = new DecimalFormat(pattern);
    }

    @Override
    protected void setValue(Object value)
    {
        // Any other value is shown as the default renderer shows it.
        if (value instanceof Number)
        {
            setHorizontalAlignment(RIGHT);
            setText(format.format(value));
        }
        else
        {
            setHorizontalAlignment(LEADING);
            super.setValue(value);
        }
    }
}
