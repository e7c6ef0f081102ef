/*
 * Holds triples in memory. Assert checks the held table first, so a repeated triple changes
 * nothing, and only a subject's first triple appends it to the subjects list.
 */
package edu.stanford.TAP;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//*****************************************************************************
//* FILE: KB_MemHash.java
//* ACTIONS: a KB held in memory in hash tables
//*****************************************************************************

public class KB_MemHash implements KB {
    private Vector    subjects = new Vector();
    private Hashtable triples  = new Hashtable();   // subject => Vector of String[3]
    /**
     * List keys compare element by element, which a String[] key would not.
     */
    private Hashtable held     = new Hashtable();   // List {s, p, o} => Boolean

    public void Assert(String subject, String predicate, String object) {
        // put returns the earlier value when the triple is already held.
        if (held.put(Arrays.asList(subject, predicate, object), Boolean.TRUE) != null) return;
        Vector list = (Vector) triples.get(subject);
        if (list == null) {
            list = new Vector();
            triples.put(subject, list);
            subjects.addElement(subject);
        }
        list.addElement(new String[] {subject, predicate, object});
    }

    public Enumeration GetSubjects() {
        return subjects.elements();
    }

    public Vector GetTriples(String subject) {
        Vector list = (Vector) triples.get(subject);
        // A known subject's stored Vector is returned itself, so changes made through it change
        // the KB.
        return (list == null) ? new Vector() : list;
    }
}
