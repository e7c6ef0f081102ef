package edu.stanford.TAP;

import java.util.Vector;

//*****************************************************************************
//* FILE: Restriction.java
//* ACTIONS: one arc of a Description and its target, a string or a
//*    Description, with flags such as inverse or includeSubClasses
//*****************************************************************************

public class Restriction {
    private String arc;
    private Object target;
    private Vector flags = new Vector();

    public Restriction(String arc0, Object target0) {
        arc = arc0;
        target = target0;
    }

    public String GetArc()    { return arc; }
    public Object GetTarget() { return target; }

    // "description" for a Description target, else "string"
    public String GetTargetType() {
        return (target instanceof Description) ? "description" : "string";
    }

    public boolean IsFlagSet(String flag) { return flags.contains(flag); }
    public void SetFlag(String flag)      { flags.addElement(flag); }
}
