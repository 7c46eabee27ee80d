/*
 * Builds the table from an explicit list of strings instead of scanning whole classes, so callers
 * choose both the order and the grouping of rows. An entry starting with ':' becomes a header, an
 * entry "className#fieldName" is resolved by reflection and passed to checkField, and any other
 * entry is dropped silently. The constructor uses the protected no-argument parent constructor, so
 * no class scan runs and no object is set.
 */
package org.dorlevik.gui.propertytable.bean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.dorlevik.gui.propertytable.AbstractProperty;
import org.dorlevik.gui.propertytable.HeaderProperty;

/**
 * Model based on bean spec that lists fields that must appear in property table
 */
public class ExplicitBeanPropertyTableModel<T> extends BeanPropertyTableModel<T>  {

    public ExplicitBeanPropertyTableModel(String[] fields) {
        setProperties(extractProperties(fields));
    }

    protected List<AbstractProperty<T>> extractProperties(String[] fieldList) {
        if (fieldList == null || fieldList.length == 0) {
            throw new IllegalArgumentException("Must give at least one field");
        }
        
        List<AbstractProperty<T>> fields = new ArrayList<AbstractProperty<T>>();
        
        for (String fieldName : fieldList) {
            // Entries must be non-empty, since charAt(0) throws on an empty string.
            if (fieldName.charAt(0) == ':') {
                // header
                int ip2 = fieldName.indexOf(':', 2);
                String hdrName = null;
                String hdrDesc = null;
                if (ip2 == -1) {
                    hdrName = fieldName.substring(1);
                    hdrDesc = hdrName;
                } else {
                    hdrName = fieldName.substring(1, ip2);
                    hdrDesc = fieldName.substring(ip2+1);
                }
                fields.add(new HeaderProperty(hdrName, hdrDesc));
            } else {
                // For "com.example.Point#x", the class part is "com.example.Point" and the field
                // is "x"; an entry with no '#' produces nothing and prints nothing.
                int ip = fieldName.indexOf("#");
                if (ip != -1) {
                    String className = fieldName.substring(0, ip);
                    fieldName = fieldName.substring(ip+1);

                    try {
                        Class cl = Class.forName(className);
                        // getDeclaredField finds only fields declared in that exact class; a
                        // missing class or field is printed and skipped, and checkField may still
                        // drop the field when no matching getter exists.
                        Field f = cl.getDeclaredField(fieldName);

                        checkField(fields, f);
                    } catch (Exception ex) {
                        System.err.println("[FieldPropTableModel] cannot add " + fieldName + " of " + className + " : " + ex.getMessage());
                    }
                }
            }
        }
        
        return fields;
    }
}
