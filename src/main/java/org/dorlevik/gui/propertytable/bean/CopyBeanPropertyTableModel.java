package org.dorlevik.gui.propertytable.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.dorlevik.gui.propertytable.AbstractProperty;

/**
 * Class used to edit an object properties using PropertyTable
 * works on a copy of the object.
 * Changes can then be applied using <code>commit</code> 
 */
public class CopyBeanPropertyTableModel<T> extends BeanPropertyTableModel<T> {
    
    /**
     * Create a PropertyTable model extracting the properties from :
     *  - the fields declared in the classes cls
     *  - fields initilized from obj
     * Caller must ensure that T and Class classes match
     */
    public CopyBeanPropertyTableModel(Class[] cls, T obj) {
        super(cls, obj);
    }

    /**
     * Create a PropertyTable model extracting the properties from the
     * classes cls. Don't instanciate fields (can be useful if dealing
     * with copies, arrays...)
     * Caller must ensure that T and Class classes match
     */
    public CopyBeanPropertyTableModel(Class[] cls) {
        super(cls, null);
    }

    /**
     * Create a PropertyTable model extracting the properties from :
     *  - the fields declared in class cls
     *  - fields initilized from obj
     * Caller must ensure that T and Class classes match
     */
    public CopyBeanPropertyTableModel(Class cls, T obj) {
        super(new Class[]{cls}, obj);
    }

    /**
     * Create a PropertyTable model extracting the properties from class
     * cls. Don't instanciate fields (can be useful if dealing
     * with copies, arrays...)
     */
    public CopyBeanPropertyTableModel(Class cls) {
        super(cls, null);
    }

    /**
     * For subclasses that build their own property list.
     */
    protected CopyBeanPropertyTableModel() {
    }

    @Override
    protected BeanProperty<T> createBeanProperty(String correctFieldName, Field f, Method getter, Method setter, Class type, FieldProperty fp) {
        // Every extracted property caches its value, so edits are held until commit.
        return new CopyBeanProperty<T>(correctFieldName, f, getter, setter, type, fp);
    }

    /**
     * Writes pending values to the object returned by getObject().
     */
    public void commit() {
        commit(getObject());
    }

    /**
     * Only CopyBeanProperty entries are written; header rows are skipped. o may differ from the
     * object the values were read from, which copies them across.
     */
    public void commit(T o) {
        for (AbstractProperty<T> ap : getProperties()) {
            if (ap instanceof CopyBeanProperty) {
                ((CopyBeanProperty<T>) ap).commit(o);
            }
        }
    }
}
