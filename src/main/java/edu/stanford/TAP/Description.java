package edu.stanford.TAP;

import java.util.Enumeration;
import java.util.Vector;

//*****************************************************************************
//* FILE: Description.java
//* ACTIONS: a node described by its restrictions (arc => target); its name,
//*    when it has one, is the target of its "oid" arc
//*****************************************************************************

public class Description {
    private Vector restrictions;

    // new Description(null) starts empty
    public Description(Vector restrictions0) {
        restrictions = (restrictions0 == null) ? new Vector() : restrictions0;
    }

    public Vector GetRestrictionSet() {
        return restrictions;
    }

    // Returns the target of the first restriction with this arc, or null.
    public Object GetRestrictionValue(String arc) {
        for (Enumeration e = restrictions.elements(); e.hasMoreElements();) {
            Restriction res = (Restriction) e.nextElement();
            if (res.GetArc().equals(arc)) return res.GetTarget();
        }
        return null;
    }

    public void AddArcTarget(String arc, String target)      { AddRestriction(new Restriction(arc, target)); }
    public void AddArcTarget(String arc, Description target) { AddRestriction(new Restriction(arc, target)); }

    public void AddRestriction(Restriction res) {
        restrictions.addElement(res);
    }
}
