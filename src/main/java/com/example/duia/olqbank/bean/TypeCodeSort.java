package com.example.duia.olqbank.bean;

/** A title type in the report's order, with its name. */
public class TypeCodeSort {
    private final int typeValue;
    private final String typeName;

    public TypeCodeSort(int typeValue, String typeName) {
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public String getTypeName() {
        return typeName;
    }
}
