package edu.stanford.TAP;

import java.util.Enumeration;
import java.util.Vector;

//*****************************************************************************
//* FILE: KB.java
//* ACTIONS: a knowledge base of triples (subject, predicate, object)
//*****************************************************************************

public interface KB {
    // Adds a triple; one already held is not added again.
    void Assert(String subject, String predicate, String object);

    // The subjects, in the order first asserted.
    Enumeration GetSubjects();

    // The triples of a subject, each a String[] {subject, predicate, object}, in the
    //   order asserted; empty for an unknown subject.
    Vector GetTriples(String subject);
}
