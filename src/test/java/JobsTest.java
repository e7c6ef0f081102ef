/*
 * Runs each job through its main, passing standard input as text to Run.main and checking the two
 * captured outputs it returns. Answers are read at index 0 and most messages at index 1. Run.bobKb
 * gives the path of a file holding the sample KB about Bob.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// One test a job, each run through the program's main as a user runs it.
class JobsTest {
    @TempDir Path dir;

    @Test void putdataWritesRdfOrMcfByExtension() throws Exception {
        String rdf = Files.readString(Path.of(Run.bobKb(dir, "kb.rdf")));
        assertTrue(rdf.startsWith("<?xml"), rdf);
        // Each subject is expected as an element named by its type, with about holding its tag and
        // its other arcs as children indented four spaces.
        assertTrue(rdf.contains("<Person about=\"Bob\">\n    <knows>Alice</knows>\n    <label>Bob</label>"), rdf);
        String mcf = Run.bobKb(dir, "kb.mcf");
        // MCF keeps the asserted order type, knows, label, and a blank line ends the node.
        assertEquals("Node: Bob\ntype: Person\nknows: Alice\nlabel: Bob\n\n", Files.readString(Path.of(mcf)));
        // Short lines are skipped and doubled spaces split as one; another extension is left as it is.
        String[] r = Run.main("Bob\n\nAnn  knows  Bob\n", () -> putdata.main(new String[] { mcf }));
        // The new triple lands as a new node at the end of the file, while the line "Bob" is
        // reported.
        assertTrue(Files.readString(Path.of(mcf)).endsWith("\nNode: Ann\nknows: Bob\n\n") && r[1].contains("not a triple: Bob\n"), r[1]);
        Path txt = Files.writeString(dir.resolve("kb.txt"), "Node: X\n");
        // A third extension is refused with "No output format", and the file keeps its content.
        assertTrue(Run.main("Ann knows Bob\n", () -> putdata.main(new String[] { txt.toString() }))[0].contains("No output format"));
        assertEquals("Node: X\n", Files.readString(txt));
    }

    @Test void getdataAnswersEachQueryForm() throws Exception {
        String kb = Run.bobKb(dir, "kb.rdf");
        String[] r = Run.main("Bob knows ?\n? knows Alice\nBob ? ?\n? ? Alice\nZed knows ?\nBob knows Alice\n\nBob  knows  ?\n",
                              () -> getdata.main(new String[] { kb }));
        // The first three queries give Alice, Bob, then Bob's arcs as "arc = value", in name order
        // rather than the asserted order.
        assertTrue(r[0].startsWith("  Alice\n  Bob\n  knows = Alice\n  label = Bob\n  type = Person\n  knows\n"), r[0]);
        assertTrue(r[0].endsWith("  knows\n  Alice\n"), r[0]);
        // Messages must show count = 0 for an empty answer, the usage line of the "? ? object"
        // form, and a line that is not a triple.
        assertTrue(r[1].contains("count = 0") && r[1].contains("# usage: ? ? object") && r[1].contains("not a triple"), r[1]);
    }

    @Test void getresourceFindsByGenusAndLabel() throws Exception {
        String kb = Run.bobKb(dir, "kb.mcf");
        // A genus with a prefix label, as in tap:Person, finds the same Bob as the bare Person.
        String[] r = Run.main("Person Bob\ntap:Person Bob\n? x\n", () -> getresource.main(new String[] { kb }));
        assertEquals("  Bob\n  Bob\n", r[0]);
        assertTrue(r[1].contains("# usage: genus name"), r[1]);
    }

    @Test void mytapWritesThenQueriesTheSameFile() throws Exception {
        String kb = Run.bobKb(dir, "kb.rdf");
        String[] r = Run.main("Carol type Person\nCarol label Carol Smith\n?resource Person Carol Smith\n"
                              + "? type Person\nBob ? Alice\nBob knows\n",
                              () -> mytap.main(new String[] { kb, kb }));
        // Carol, written by the first two lines, is found by later queries in the same run, and a
        // label may hold spaces, as in "Carol Smith".
        assertEquals("  Carol\n  Bob\n  Carol\n", r[0]);
        assertTrue(r[1].contains("not implemented: subject ? object") && r[1].contains("not a triple: Bob knows"), r[1]);
    }

    @Test void mkrGetDataReadsKbdataFileOrUrl() throws Exception {
        String kb = Run.bobKb(dir, "kb.rdf");
        // Port 0 lets the system pick a free port, read back through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/kb.rdf", x -> {
            byte[] body = Files.readAllBytes(Path.of(kb));
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        try {
            // mkrGetData takes its KB location from KBDATA, here a file path and later a URL.
            System.setProperty("KBDATA", kb);
            assertEquals("  Bob\n", Run.main("", () -> mkrGetData.main(new String[] { "?", "knows", "Alice" }))[0]);
            // With "arcs" the job lists Bob's arcs, then for each a "# Bob arc" line and its
            // values.
            assertEquals("  type\n  knows\n  label\n# Bob type\n  Person\n# Bob knows\n  Alice\n# Bob label\n  Bob\n",
                         Run.main("", () -> mkrGetData.main(new String[] { "Bob", "arcs", "?" }))[0]);
            assertTrue(Run.main("", () -> mkrGetData.main(new String[] { "Bob", "knows", "Alice" }))[0]
                       .startsWith("# usage: subject predicate ?"));
            System.setProperty("KBDATA", "http://127.0.0.1:" + server.getAddress().getPort() + "/kb.rdf");
            assertEquals("  Alice\n", Run.main("", () -> mkrGetData.main(new String[] { "Bob", "knows", "?" }))[0]);
        }
        finally {
            server.stop(0);
            // Clearing KBDATA keeps it out of other tests in the same JVM.
            System.clearProperty("KBDATA");
        }
    }

    @Test void parseAndGetenvPrintWhatTheyAreGiven() throws Exception {
        assertEquals("argv[0] = a\nargv[1] = b\n", Run.main("", () -> parse.main(new String[] { "a", "b" }))[0]);
        System.setProperty("KBDATA", "x");
        try { assertTrue(Run.main("", () -> getenv.main(new String[0]))[0].contains("KBDATA = x\n")); }
        finally { System.clearProperty("KBDATA"); }
    }

    @Test void getdataReadsHandWrittenRdf() throws Exception {
        Path kb = dir.resolve("hand.rdf");
        Files.writeString(kb, "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
            + " xmlns:t=\"http://tap.stanford.edu/data/\">\n"
            + " <t:Person rdf:about=\"http://tap.stanford.edu/data/Bob\">\n"
            + "  <t:knows rdf:resource=\"#Alice\"/>\n"
            + "  <t:worksFor><t:Company rdf:ID=\"Acme\"><t:label>Acme &amp; Co</t:label></t:Company></t:worksFor>\n"
            + "  <t:address rdf:parseType=\"Resource\"><t:city>Palo Alto</t:city></t:address>\n"
            + "  <t:friends rdf:parseType=\"Collection\"><rdf:Description rdf:about=\"#Alice\"/></t:friends>\n"
            + " </t:Person>\n"
            + " <rdf:Description rdf:about=\"#Alice\"><rdf:type rdf:resource=\"#Person\"/></rdf:Description>\n"
            + "</rdf:RDF>\n");
        String[] r = Run.main("Bob ? ?\nAcme ? ?\ngenid1 city ?\ngenid2 ? ?\n? type Person\n",
                              () -> getdata.main(new String[] { kb.toString() }));
        // "#Alice" and rdf:ID="Acme" come back as the tags Alice and Acme. The Resource node
        // becomes genid1 and the Collection becomes genid2, holding item = Alice and type = List.
        // "&amp;" comes back as "&". Generated numbers restart at each load, so these names are
        // fixed.
        assertEquals("  address = genid1\n  friends = genid2\n  knows = Alice\n  type = Person\n  worksFor = Acme\n"
                     + "  label = Acme & Co\n  type = Company\n  Palo Alto\n  item = Alice\n  type = List\n"
                     + "  Alice\n  Bob\n", r[0]);
    }
}
