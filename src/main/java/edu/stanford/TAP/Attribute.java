package edu.stanford.TAP;

//*****************************************************************************
//* FILE: Attribute.java
//* ACTIONS: one attribute (name="value") of an XML_Branch
//*****************************************************************************

public class Attribute {
    public String name, value;

    public Attribute(String name0, String value0) {
        name = name0;
        value = value0;
    }
}
