package org.dorlevik.gui.propertytable.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field annotation used to control <code>BeanProperty</code>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldProperty {
    /**
     * property name (replace field name)
     */
    public String name() default "";
    
    /**
     * property description
     * (defaults to name)
     */
    public String description() default "";

    /**
     * do not show this property
     */
    public boolean ignore() default false;
    
    /**
     * is this property editable
     * (defaults to true)
     */
    public boolean editable() default true;
    
    /**
     * classname for rendering the property (overloads wrapper or field's class)
     */
    public String renderAs() default "";
    
    /**
     * parameter for the renderer
     * interpreted by the factory
     */
    public String renderParameter() default "";
    
    /**
     * parameter for the editor
     * interpreted by the factory
     */
    public String editParameter() default "";
}
