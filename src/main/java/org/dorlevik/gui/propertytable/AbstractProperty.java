/*
 * Describes one table row: subclasses read and write a value on a target object of type T and
 * supply the row's name, description and editability. This base only holds an optional value
 * renderer, editor and name renderer, all null until set, which PropertyTable consults before
 * falling back to JTable defaults.
 */
package org.dorlevik.gui.propertytable;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class AbstractProperty<T>
{

    private TableCellRenderer renderer;

    private TableCellEditor editor;

    private TableCellRenderer nameRenderer;

    abstract public Object get(T on);

    abstract public void set(T on, Object val);

    abstract public boolean isEditable();

    abstract public String getName();

    abstract public String getDescription();

    public void setRenderer(TableCellRenderer rnd)
    {
        renderer = rnd;
    }

    public void setNameRenderer(TableCellRenderer nr)
    {
        nameRenderer = nr;
    }

    public void setEditor(TableCellEditor ed)
    {
        editor = ed;
    }

    public TableCellEditor getEditor()
    {
        return editor;
    }

    public TableCellRenderer getNameRenderer()
    {
        return nameRenderer;
    }

    public TableCellRenderer getRenderer()
    {
        return renderer;
    }

}
