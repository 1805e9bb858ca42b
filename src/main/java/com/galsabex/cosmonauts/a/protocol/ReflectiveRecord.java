/*
 * Serializes its own declared String fields through reflection. It writes their names, then their
 * values in the same order, and deserialize assigns the values back to fields by name. The
 * fieldNames field holds the name list and is one of the listed fields, so its value is written as
 * well.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.lang.reflect.Field;
import java.util.List;

public final class ReflectiveRecord implements Record {
	
	@Override
	public String serialize() {
		// The name list is rebuilt on each call and stored before any values are read, so the
		// value written for fieldNames is the list itself.
		fieldNames = declaredFieldNames();
		// Removing spaces turns the ", " separators into plain commas for the split below.
		fieldNames = fieldNames.replaceAll(" ", "");
		String serializedVariables = fieldNames + ":";
        for (String variable: fieldNames.split(",")) 
            try {
    			// getDeclaredField also finds the private fields declared here, so each
    			// field's value is appended.
    			String value = (String) this.getClass().getDeclaredField(variable).get(this);
    			serializedVariables += value + ",";
            }
            catch (IllegalArgumentException err)    { ; }
            catch (SecurityException err)           { ; }
            catch (NoSuchFieldException err)        { ; }
            catch (IllegalAccessException err)      { ; }
        // The result has the form "names:v1,v2,...,:", with a comma after each value and a final
        // colon.
        return serializedVariables + ":";
	}

	@Override
	public void deserialize(List<String> values) {
		fieldNames = values.get(1);
		String[] variableList = fieldNames.split(",");
		String[] valueList = values.get(2).split(",");
		int i = 0;
		for (String variable: variableList)
			try {
				// The value index moves on only after a field is set, so a name with no matching
				// field takes no value. The fieldNames entry, if listed, replaces the name list
				// assigned above.
				this.getClass().getDeclaredField(variable).set(this, valueList[i]);
				++i;
			}
            catch (IllegalArgumentException err)    { ; }
            catch (SecurityException err)           { ; }
            catch (NoSuchFieldException err)        { ; }
            catch (IllegalAccessException err)      { ; }
	}

    private String declaredFieldNames() {
        String variables = "";
        // The field count is used to leave the separator off the last name. Names follow
        // getDeclaredFields order, which is not guaranteed to be declaration order.
        int numberOfFields = this.getClass().getDeclaredFields().length;
        int i = 0;
        for (Field field: this.getClass().getDeclaredFields()) {
            try {
                String name = field.getName();
                if (! name.equals("variableList")) {
                    if (i < numberOfFields - 1)
                        variables += name + ", ";
                    else
                        variables += name;
                }
            }
            catch (IllegalArgumentException err) {
            	;
            }
            ++i;
        }
        return variables;
	}
    
	private String fieldNames;
    private String value1 = "n/a";
    private String value2 = "n/a";
    private String value3 = "n/a";
    private String value4 = "n/a";
    private String value5 = "n/a";
    private String value6 = "n/a";
    private String value7 = "n/a";
    private String value8 = "n/a";
    private String value9 = "n/a";
    private String value10 = "n/a";
    private String value11 = "n/a";
    private String value12 = "n/a";
    private String value13 = "n/a";
    private String value14 = "n/a";
    private String value15 = "n/a";
    private String value16 = "n/a";
    private String value17 = "n/a";
    private String value18 = "n/a";
    private String value19 = "n/a";
    private String value20 = "n/a";
    private String value21 = "n/a";
    private String value22 = "n/a";
    private String value23 = "n/a";
    private String value24 = "n/a";
    private String value25 = "n/a";
    private String value26 = "n/a";
    private String value27 = "n/a";
    private String value28 = "n/a";
    private String value29 = "n/a";
    private String value30 = "n/a";
    private String value31 = "n/a";
    private String value32 = "n/a";
    private String value33 = "n/a";

	
}
