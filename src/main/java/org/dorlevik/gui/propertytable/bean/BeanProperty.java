/*
 * Wraps one JavaBean getter and optional setter so a property table can read and write the value
 * reflectively on any object passed in. The constructor boxes a primitive field type, picks a
 * display type (the field type, or the class named by the annotation's renderAs), and asks
 * StandardFieldCellFactory for a renderer, plus an editor only when a setter exists. get and set
 * call the accessors on the given object; any failure is printed to standard error and does not
 * propagate.
 */
package org.dorlevik.gui.propertytable.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.dorlevik.gui.propertytable.AbstractProperty;
import org.dorlevik.gui.propertytable.StandardFieldCellFactory;

/**
 * a property class that provides wrapper around field
 * that is based on JavaBean standard (uses get and set method)
 */
public class BeanProperty<T> extends AbstractProperty<T> {
    private String    name;
    private Field     field;
    private Method    methodGet;
    private Method    methodSet;
    private Class     type;
    private Class     displayType;
    private FieldProperty fp;

    /**
     *  Basic constructor for BeanProperty
     */
    public BeanProperty(String name, 
                        Field field, 
                        Method methodGet,
                        Method methodSet,
                        Class fType,
                        FieldProperty fp) {
        this.name = name;
        this.field = field;
        this.methodGet = methodGet;
        this.methodSet = methodSet;
        this.type = fType;
        this.fp = fp;
        
        // Primitive types are replaced by their wrapper classes so that the class comparisons in
        // set and the factory see boxed types, e.g. an int field yields Integer.class.
        if (type.equals(Integer.TYPE)) type = Integer.class;
        if (type.equals(Short.TYPE)) type = Short.class;
        if (type.equals(Float.TYPE)) type = Float.class;
        if (type.equals(Double.TYPE)) type = Double.class;
        if (type.equals(Boolean.TYPE)) type = Boolean.class;
        if (type.equals(Long.TYPE)) type = Long.class;
        if (type.equals(Character.TYPE)) type = Character.class;
        if (type.equals(Byte.TYPE)) type = Byte.class;
        
        displayType = type;
        
        // renderAs must be a fully qualified class name; if it cannot be loaded, the message is
        // printed and displayType keeps the boxed field type.
        if (fp != null && fp.renderAs() != null && !"".equals(fp.renderAs())) {
            try {
                displayType = Class.forName(fp.renderAs());
            } catch (ClassNotFoundException cnfe) {
                System.err.println("[BeanFieldPropTable] render type not found: " + fp.renderAs());
            }
        }
        
        String editParameters = (fp != null) ? fp.editParameter() : "";
        // Without a setter no editor is installed, matching isEditable, which tests the same
        // condition.
        if (methodSet != null) {
            setEditor(StandardFieldCellFactory.makeEditor(type, displayType, editParameters));
        }
        String renderParameters = (fp != null) ? fp.renderParameter() : "";
        setRenderer(StandardFieldCellFactory.makeRenderer(type, displayType, renderParameters));
    }

    /**
     * Gets the value
     * @return  The value
     * @param object    The object whose value we wish to get / retrieve
     */
    @Override
    public Object get(T object) {
        try {
            // A null argument array means a no-argument call; any failure, including an exception
            // thrown by the getter itself, returns null, so a null cell can mean either a null
            // value or an error.
            return methodGet.invoke(object, (Object[])null);

        } catch (Exception e) {
            System.err.println("[BeanFieldPropTable] cannot get " + name + " : " + e.getMessage());
            return null;
        }
    }

    @Override
    public String getDescription() {
        if (fp != null && fp.description() != null && !"".equals(fp.description())) {
            return fp.description();
        }
        return getName();
    }
    
    @Override
    public String getName() {
        // A non-empty annotation name replaces the capitalized field name, and getDescription
        // falls back to this result.
        if (fp != null && fp.name() != null && !"".equals(fp.name())) {
            return fp.name();
        }
        return name;
    }

    @Override
    public boolean isEditable() {
        return methodSet != null;
    }
    
    /**
     * Sets the object's value
     * @param object    The object whose value we wish to set
     * @param arg   The value that we wish to set the object to
     */
    @Override
    public void set(T object, Object arg) {
        // Numbers of another class are converted to the field's wrapper type before the call, e.g.
        // Double 3.7 for an Integer field becomes Integer 3 through intValue truncation;
        // non-numeric values pass through unchanged.
        if (arg instanceof Number) {
            Number n = (Number)arg;
             if (type == Integer.class && !(n instanceof Integer)) {
                arg = new Integer(n.intValue());
            } else if (type == Long.class && !(n instanceof Long)) {
                arg = new Long(n.longValue());
            } else if (type == Short.class && !(n instanceof Short)) {
                arg = new Short(n.shortValue());
            } else if (type == Byte.class && !(n instanceof Byte)) {
                arg = new Byte(n.byteValue());
            } else if (type == Double.class && !(n instanceof Double)) {
                arg = new Double(n.doubleValue());
            } else if (type == Float.class && !(n instanceof Float)) {
                arg = new Float(n.floatValue());
            }
        }
        try {
            // If the call fails, for example on an argument of the wrong type, the error is only
            // printed and the object keeps its previous value.
            methodSet.invoke(object, arg);

        } catch (Exception e) {
            System.err.println("[BeanFieldPropTable] cannot set " + name + 
                " with " + arg + (arg != null ? " "+arg.getClass().getName() : "") + 
                " : " + e.getMessage());
        }
    }
}
