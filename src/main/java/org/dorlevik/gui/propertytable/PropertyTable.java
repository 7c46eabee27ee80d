/*
 * A JTable that asks each row's AbstractProperty for its cell renderer and editor. Column 1 uses
 * the property's renderer and editor, column 0 its name renderer, and any null falls back to
 * JTable's per-class defaults.
 */
package org.dorlevik.gui.propertytable;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class PropertyTable<T> extends JTable
{

    public PropertyTable()
    {
        super();
    }

    public PropertyTable(PropertyTableModel<T> model)
    {
        super(model);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column)
    {
        AbstractProperty<T> at = ((PropertyTableModel<T>) getModel()).getProperty(row);
        TableCellEditor tce = null;
        // Only the value column can get a custom editor; the model keeps column 0 uneditable
        // anyway.
        if (column == 1)
        {
            tce = at.getEditor();
        }
        if (tce != null)
        {
            return tce;
        }
        else
        {
            return super.getCellEditor(row, column);
        }
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        AbstractProperty<T> at = ((PropertyTableModel<T>) getModel()).getProperty(row);

        TableCellRenderer tcr = null;
        if (column == 1)
        {
            tcr = at.getRenderer();
        }
        else if (column == 0)
        {
            // The name renderer lets a row such as a header restyle its name cell too.
            tcr = at.getNameRenderer();
        }
        if (tcr != null)
        {
            return tcr;
        }
        else
        {
            return super.getCellRenderer(row, column);
        }
    }

}
