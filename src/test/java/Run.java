import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

// Test helper: runs a program's main with the given standard input and returns
// what it printed, { stdout, stderr }.
class Run {
    interface Main { void run() throws Exception; }

    static String[] main(String stdin, Main program) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(o, true, "UTF-8"));
        System.setErr(new PrintStream(e, true, "UTF-8"));
        try { program.run(); }
        finally { System.setIn(in); System.setOut(out); System.setErr(err); }
        return new String[] { o.toString("UTF-8"), e.toString("UTF-8") };
    }

    // A KB file made by putdata: Bob type Person, Bob knows Alice, Bob label Bob.
    static String bobKb(java.nio.file.Path dir, String name) throws Exception {
        String kb = dir.resolve(name).toString();
        main("Bob type Person\nBob knows Alice\nBob label Bob\n", () -> putdata.main(new String[] { kb }));
        return kb;
    }
}
