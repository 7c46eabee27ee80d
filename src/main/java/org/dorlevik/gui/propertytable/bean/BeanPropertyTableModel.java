package org.dorlevik.gui.propertytable.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.dorlevik.gui.propertytable.AbstractProperty;
import org.dorlevik.gui.propertytable.PropertyTableModel;

/**
 * One property is built per declared field that has a getter of the same type; fields without one
 * are dropped silently.
 */
public class BeanPropertyTableModel<T> extends PropertyTableModel<T> {    
    /**
     * Create a PropertyTable model extracting the properties from :
     *  - the fields declared in the classes cls
     *  - fields initilized from obj
     */
    public BeanPropertyTableModel(Class[] cls, T obj) {
        // With null classes the property list is left unset, because extractProperties rejects
        // null.
        if (cls != null) {
            setProperties(extractProperties(cls));
        }
        
        if (obj != null) {
            setObject(obj);
        }
    }
    
    /**
     * Create a PropertyTable model extracting the properties from the
     * classes cls. Don't instanciate fields (can be useful if dealing
     * with copies, arrays...)
     */
    public BeanPropertyTableModel(Class[] cls) {
        this(cls, null);
    }

    /**
     * Create a PropertyTable model extracting the properties from :
     *  - the fields declared in class cls
     *  - fields initilized from obj
     */
    public BeanPropertyTableModel(Class cls, T obj) {
        this(new Class[]{cls}, obj);
    }
    
    /**
     * Create a PropertyTable model extracting the properties from class
     * cls. Don't instanciate fields (can be useful if dealing
     * with copies, arrays...)
     */
    public BeanPropertyTableModel(Class cls) {
        this(cls, null);
    }
    
    protected BeanPropertyTableModel() {
    }
    
    /**
     * Properties follow the order of the classes given, then getDeclaredFields order, which the
     * JVM does not promise to match source order.
     */
    protected List<AbstractProperty<T>> extractProperties(Class[] cls) {
        if (cls == null || cls.length == 0) {
            throw new IllegalArgumentException("Must give at least one class");
        }
        
        List<AbstractProperty<T>> fields = new ArrayList<AbstractProperty<T>>();
        
        for (Class c : cls) {
            checkFieldsInClass(fields, c);
        }
        
        return fields;
    }
    
     protected void checkField(List<AbstractProperty<T>> fields, Field f) {
      String fName = f.getName();
        Class fType = f.getType();
        Class fClass = f.getDeclaringClass();
        
        // don't introspect the synthetic/hidden
        if (f.isSynthetic()) {
            return;
        }
        
        FieldProperty fp = f.getAnnotation(FieldProperty.class);
        
        if (fp!=null && fp.ignore()) {
            // ignored
            return;
        }
        
        // Capitalises the first letter for accessor names: "count" gives getCount, isCount and
        // setCount.
        String correctFieldName = Character.toUpperCase(fName.charAt(0)) + fName.substring(1);
        Method getter = null;
        try {
            // getDeclaredMethod finds getters of any access declared in the field's own class
            // only. The setter lookup below uses getMethod, which sees public methods, inherited
            // ones included.
            getter = fClass.getDeclaredMethod("get" + correctFieldName, (Class[])null);
        } catch (NoSuchMethodException msme) {
            try {
                getter = fClass.getDeclaredMethod("is" + correctFieldName, (Class[])null);
            } catch (NoSuchMethodException msme2) {
            }
        }
        if (getter == null) {
            // no getter
            return;
        }
        // The getter must return exactly the field type; a subtype or the wrapper of a primitive
        // field is rejected.
        if (getter.getReturnType() != fType) {
            // no getter matching type
            return;
        }
                    
        Method setter = null;
        // editable=false leaves the setter null, which makes the property read-only.
        if (fp == null || fp.editable()) {
            try {
                setter = fClass.getMethod("set" + correctFieldName, fType);
            } catch (NoSuchMethodException msme) {
            }
        }                    

        fields.add(createBeanProperty(correctFieldName, f, getter, setter, fType, fp));
    }

    /**
     * Subclasses override this to choose the property class, as the copy models do.
     */
    protected BeanProperty<T> createBeanProperty(String correctFieldName, Field f, Method getter, Method setter, Class type, FieldProperty fp) {
        return new BeanProperty<T>(correctFieldName, f, getter, setter, type, fp);
    }

       protected void checkFieldsInClass(List<AbstractProperty<T>> fields, Class c) {
        Field[] flds = c.getDeclaredFields();
        for (Field f : flds) {
            checkField(fields, f);
        }
    }

}
