package edu.stanford.TAP;

import java.util.Enumeration;

//*****************************************************************************
//* FILE: Client.java
//* ACTIONS: query the KB at a location (a file or a URL); the KB is read
//*    afresh for each query, so what was written since is seen
//*****************************************************************************

public class Client {
    private String location;

    public Client(String location0) {
        location = location0;
    }

    private KB Load() {
        KB kb = new KB_MemHash();
        Import_Guess.LoadFile(kb, location);
        return kb;
    }

    //
    // GetData() with flags "inverse=yes" finds the subjects s of (s, predicate, subject),
    //   else the objects o of (subject, predicate, o). A predicate whose tag is "arcs"
    //   finds instead the predicates of those triples.
    //
    public Resource GetData(String subject, String predicate, String flags) {
        KB         kb      = Load();
        boolean    inverse = (flags.indexOf("inverse=yes") >= 0);
        boolean    arcs    = XML.SplitNamespace(predicate).tag.equals("arcs");
        Resource   result  = new Resource(null);

        for (Enumeration s = kb.GetSubjects(); s.hasMoreElements();) {
            String name = (String) s.nextElement();
            if (!inverse && !name.equals(subject)) continue;
            for (Enumeration t = kb.GetTriples(name).elements(); t.hasMoreElements();) {
                String[] triple = (String[]) t.nextElement();
                if (inverse && !triple[2].equals(subject)) continue;
                if (arcs) result.AddItem(triple[1]);
                else if (triple[1].equals(predicate))
                    result.AddItem(inverse ? triple[0] : triple[2]);
            }
        }
        return result;
    }

    //
    // GetResourcesNamed() finds the resources r with (r, type, genus) and a "label"
    //   whose tag is the name.
    //
    public Resource GetResourcesNamed(String name, Resource genus) {
        KB         kb     = Load();
        Resource   result = new Resource(null);

        for (Enumeration s = kb.GetSubjects(); s.hasMoreElements();) {
            String  subject = (String) s.nextElement();
            boolean typed = false, named = false;
            for (Enumeration t = kb.GetTriples(subject).elements(); t.hasMoreElements();) {
                String[] triple = (String[]) t.nextElement();
                if (triple[1].equals("type") && triple[2].equals(genus.value)) typed = true;
                if (XML.SplitNamespace(triple[1]).tag.equals("label") &&
                    XML.SplitNamespace(triple[2]).tag.equals(name)) named = true;
            }
            if (typed && named) result.AddItem(subject);
        }
        return result;
    }
}
