package org.dorlevik.gui.propertytable.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * a property class that provides wrapper around field
 * that is based on JavaBean standard (uses get and set method).
 * Values of this class are cached therefore changes are
 * applied only on commit
 */
class CopyBeanProperty<T> extends BeanProperty<T>  {
    private Object value; // cached value
    private T source; // source object

    public CopyBeanProperty(String name,
                            Field field,
                            Method methodGet,
                            Method methodSet,
                            Class fType,
                            FieldProperty fp) {
       super(name, field, methodGet, methodSet, fType, fp);
    }
    
    /**
     * get the value of a property for an object
     */
    @Override
    public Object get(T object) {
        // The cache is keyed on the identity of the source object. Reading another object
        // refetches and discards any uncommitted value.
        if (this.source == null || object != this.source) {
            this.source = object;
            value = super.get(object);
        }
        return value;
    }

    @Override
    public void set(T object, Object arg) {
        if (source == null || object != source) {
            source = object;
        }
        // Edits stay in the cache and reach an object only through commit().
        value = arg;
    }
    
    /**
     * set the source object without changing the cached value
     * @param o source object
     */
    void setObject(T o) {
        // The cache is kept, so the next get() on o returns the old object's value and a later
        // commit() copies it to o.
        this.source = o;
    }
    
    /**
     * Apply changes to source object
     * @param o object to change
     */
    void commit(T o) {
        // Writes the cached value whether or not it was edited; a property never read or set
        // holds nothing and is skipped.
        if (source != null) {
            super.set(o, value);
        }
    }
}
