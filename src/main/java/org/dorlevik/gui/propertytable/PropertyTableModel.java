/*
 * Backs a two-column table, name and value, for one target object described by a list of
 * AbstractProperty rows. Each value cell reads and writes through its property against the current
 * object, which setObject can swap. Exceptions from a property's get or set are logged to stderr
 * instead of propagating.
 */
package org.dorlevik.gui.propertytable;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PropertyTableModel<T> extends AbstractTableModel
{

    private T object;

    private List<AbstractProperty<T>> properties;

    private String[] columnNames = { "Parameter", "Value" };

    public PropertyTableModel(List<AbstractProperty<T>> properties, T object)
    {
        this.object = object;
        this.properties = properties;
    }

    public PropertyTableModel(List<AbstractProperty<T>> properties)
    {
        this(properties, null);
    }

    public PropertyTableModel()
    {
        this(null, null);
    }

    public void setObject(T object)
    {
        this.object = object;
        fireTableDataChanged();
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public int getRowCount()
    {
        // With no object or no property list the table is empty, so a model built without both
        // shows nothing until setObject and setProperties supply them.
        if (object == null)
        {
            return 0;
        }
        if (properties == null)
        {
            return 0;
        }

        return properties.size();
    }

    @Override
    public String getColumnName(int column)
    {
        // Indexes the two-element array directly, so only columns 0 and 1 are valid.
        return columnNames[column];
    }

    public void setColumnNames(String[] columnNames)
    {
        // Exactly two names are accepted; the structure event makes JTable rebuild its columns and
        // pick up the new headers.
        if ((columnNames == null) || columnNames.length != 2)
        {
            throw new IllegalArgumentException("Bad column names");
        }
        this.columnNames = columnNames;
        fireTableStructureChanged();
    }

    public void setColumnNames(String paramString, String valueString)
    {
        setColumnNames(new String[] { paramString, valueString });
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        AbstractProperty<T> p = properties.get(rowIndex);
        if (columnIndex == 0)
        {
            return false;
        }
        return p.isEditable();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        AbstractProperty<T> p = properties.get(rowIndex);
        if (columnIndex == 0)
        {
            return p.getName();
        }

        Object val = null;

        // An exception from the getter becomes a null cell value and a stderr line, so one bad row
        // does not stop painting.
        try
        {
            val = p.get(object);
        }
        catch (Exception ex)
        {
            System.err.println("[PropertyTable] cannot get (" + ex.getMessage() + ")");
        }

        return val;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        if (columnIndex == 0)
        {
            return;
        }

        AbstractProperty<T> p = properties.get(rowIndex);
        try
        {
            p.set(object, aValue);
            // The update event fires only after a successful set; on failure no event is sent.
            fireTableCellUpdated(rowIndex, columnIndex);
        }
        catch (Exception ex)
        {
            System.err.println("[PropertyTable] cannot set (" + ex.getMessage() + ")");
        }
    }

    AbstractProperty<T> getProperty(int row)
    {
        // Unlike the other accessors, out-of-range rows and a missing list give null instead of
        // throwing; the panel's selection listener gets -1 when no row is selected and relies on
        // this.
        if ((properties == null) || (row >= properties.size()) || (row < 0))
        {
            return null;
        }

        return properties.get(row);
    }

    protected final List<AbstractProperty<T>> getProperties()
    {
        return properties;
    }

    protected final T getObject()
    {
        return object;
    }

    protected final void setProperties(List<AbstractProperty<T>> props)
    {
        this.properties = props;
        fireTableStructureChanged();
    }

}
