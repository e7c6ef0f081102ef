/*
 * Checks that short names expand to full URIs, that a store written as RDF or MCF loads back with
 * the same triples, and that a failed load only reports an error and leaves the store as it was.
 * Dump turns a store into text so two stores can be compared as strings. Run.main captures stderr
 * so the error messages can be checked.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.stanford.TAP.Abbrev;
import edu.stanford.TAP.Description;
import edu.stanford.TAP.Description_XML;
import edu.stanford.TAP.Export_MCF;
import edu.stanford.TAP.Export_RDF;
import edu.stanford.TAP.Import_Guess;
import edu.stanford.TAP.KB;
import edu.stanford.TAP.KB_MemHash;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The rules the jobs rest on: names, reading back what is written, and what can't be read.
class RulesTest {
    /**
     * JUnit gives each test a fresh temporary directory, so files written in one test never reach
     * another.
     */
    @TempDir Path dir;

    static final String TAP = "http://tap.stanford.edu/data/";

    /**
     * Writes one line per triple with its parts joined by " | ", in the order the store lists
     * subjects, so two dumps match only if both stores list subjects in the same order.
     */
    static String Dump(KB kb) {
        StringBuilder text = new StringBuilder();
        // Triples come back as String[] items of a raw collection, hence the casts.
        for (Enumeration s = kb.GetSubjects(); s.hasMoreElements();)
            for (Object t : kb.GetTriples((String) s.nextElement()))
                text.append(String.join(" | ", (String[]) t)).append('\n');
        return text.toString();
    }

    @Test void namesBecomeFullNames() throws Exception {
        assertEquals(TAP + "Bob", Qname.GetNameURI("Bob"));
        // Unlike "Bob", the bare name "type" gets no base prefix.
        assertEquals("type", Qname.GetNameURI("type"));
        assertEquals("http://www.w3.org/2000/01/rdf-schema#label", Qname.GetNameURI("rdfs:label"));
        assertEquals("http://example.org/x#Y", Qname.GetNameURI("http://example.org/x#Y"));
        Path ns = dir.resolve("ns.txt");
        Files.writeString(ns, "ex http://example.org/\n");
        String err = Run.main("", () -> { Abbrev.LoadNamespaces(ns.toString());
                                          // Loading the missing file must not throw; it only
                                          // writes an error to stderr, and the earlier load still
                                          // registers the ex prefix.
                                          Abbrev.LoadNamespaces(dir.resolve("none.txt").toString()); })[1];
        assertEquals("http://example.org/Z", Qname.GetNameURI("ex:Z"));
        assertTrue(err.startsWith("# ERROR: "), err);
    }

    @Test void rdfAndMcfReadBackWhatTheyWrite() throws Exception {
        KB kb = new KB_MemHash();
        kb.Assert(TAP + "Bob", "type", TAP + "Person");
        kb.Assert(TAP + "Bob", "type", TAP + "Employee");
        // The object holds <, >, & and quotes, so the round trip checks that these characters
        // survive.
        kb.Assert(TAP + "Bob", TAP + "says", TAP + "a <b> & \"c\"");
        // This repeats an earlier triple, and the size check expects it to be stored once, giving
        // 3 triples for Bob.
        kb.Assert(TAP + "Bob", "type", TAP + "Person");
        kb.Assert(TAP + "Ann", "label", "http://example.org/Ann");
        assertEquals(3, kb.GetTriples(TAP + "Bob").size());
        for (String name : new String[] { "kb.rdf", "kb.mcf" }) {
            String file = dir.resolve(name).toString();
            FileOutputStream out = new FileOutputStream(file);
            if (name.endsWith(".rdf")) Export_RDF.DoSerialize(out, kb); else Export_MCF.DoSerialize(out, kb);
            out.close();
            KB back = new KB_MemHash();
            Import_Guess.LoadFile(back, file);
            assertEquals(Dump(kb).replace("http://example.org/", TAP), Dump(back), name);
        }
        // A type arc whose target is a Description names the element by that Description's oid.
        Description person = new Description(null), bob = new Description(null);
        person.AddArcTarget("oid", "Person");
        bob.AddArcTarget("type", person);
        assertEquals("Person", Description_XML.RDF_ToBranch(bob).GetTag());
    }

    @Test void unreadableLocationLeavesKbAsItWas() throws Exception {
        KB kb = new KB_MemHash();
        kb.Assert(TAP + "Bob", TAP + "knows", TAP + "Alice");
        Path broken = dir.resolve("broken.rdf");
        Files.writeString(broken, "<rdf:RDF><unclosed></rdf:RDF>");
        // Both the missing file and the malformed one load into the same store; neither may throw,
        // and only the original triple may remain.
        String err = Run.main("", () -> { Import_Guess.LoadFile(kb, dir.resolve("none.rdf").toString());
                                          Import_Guess.LoadFile(kb, broken.toString()); })[1];
        assertEquals(TAP + "Bob | " + TAP + "knows | " + TAP + "Alice\n", Dump(kb));
        // The read error is expected first, followed by the parse error.
        assertTrue(err.startsWith("# ERROR: can't read") && err.contains("# ERROR: can't parse"), err);
    }
}
