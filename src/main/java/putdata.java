/*
 * Adds triples to a knowledge base file. main reads the file name from the first argument and one
 * triple per line from standard input, and passes each triple to put_data. put_data maps all three
 * terms to URIs with Qname.GetNameURI and loads the whole file into an in-memory KB. It then
 * asserts the new triple and writes the full KB back over the file, as RDF or MCF according to the
 * extension.
 */
import edu.stanford.TAP.Export_MCF;
import edu.stanford.TAP.Export_RDF;
import edu.stanford.TAP.Import_Guess;
import edu.stanford.TAP.KB;
import edu.stanford.TAP.KB_MemHash;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

//*****************************************************************************
//* FILE: putdata.java
//* ACTION: add triples read from standard input to a knowledge base file
//* RETURN VALUE: none
//*****************************************************************************

//-----------------------
//  MAIN
//-----------------------

public class putdata
{
   public static void main(String[] argv) throws IOException
   {
   String infolabel = "# INFO: putdata: ";
   String errorlabel = "# ERROR: putdata: ";
   String debug = "no";
   String includeSubClasses = "includeSubClasses=yes";
   String includeSuperClasses = "includeSuperClasses=yes";
   String filename = "";

   // Every line reloads and rewrites this whole file, so n triples cost n full load-and-save
   // cycles.
   String kbfile = argv[0];
   BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
   String line = "";
   String subject, predicate, object;
   int linenumber=0;

   while (line != null) {
       System.err.print("pd$ ");
       try   {  line = in.readLine();   }
       catch (IOException ex)  {  return;  }
       if (line == null) return;

        Pattern spaces = Pattern.compile(" +");
        // Splits on runs of spaces and needs three words; a shorter line is reported and
        // skipped. Words after the third are ignored, whereas mytap joins them into the object.
        String []words = spaces.split(line);
        if (words.length < 3) {
            System.err.println(errorlabel + "not a triple: " + line);
            continue;
        }
        subject = words[0];
        predicate = words[1];
        object = words[2];

        if (debug=="yes") {
	    System.err.println(infolabel + "kbfile = " + kbfile);
	    System.err.println(infolabel + "subject = " + subject);
	    System.err.println(infolabel + "predicate = " + predicate);
	    System.err.println(infolabel + "object = " + object);
        }

       put_data(kbfile,subject,predicate,object);

    linenumber++;
   } //end while


   }



//******************************************************************************
//* FUNCTION: put_data
//******************************************************************************

    public static void put_data(String kbfile, String subject, String predicate, String object)
    {
	String infolabel = "# INFO: put_data: ";
	String debug = "no";
	String flags="";

        String uriSubject, uriPredicate, uriObject;

	uriSubject = Qname.GetNameURI(subject);
	uriPredicate = Qname.GetNameURI(predicate);
	uriObject = Qname.GetNameURI(object);

	if (debug=="yes") {
	    System.out.println("# INFO: PutData: " + "kbfile = " + kbfile);
	    System.out.println("# INFO: PutData: " + "uriSubject = " + uriSubject);
	    System.out.println("# INFO: PutData: " + "uriPredicate = " + uriPredicate);
            System.out.println("# INFO: PutData: " + "uriObject = " + uriObject);
        }

		// Any other extension has no serializer, so the file is left as it is rather than
		// truncated by opening it.
		if (!kbfile.endsWith(".rdf") && !kbfile.endsWith(".mcf")) {
		    // endsWith is case-sensitive, so a name ending in .RDF is refused here as well.
		    System.out.println("No output format for " + kbfile + ": use .rdf or .mcf");
		    return;
		}
		KB kb = new KB_MemHash();
		// The existing file must be loaded before the output stream is opened below. Opening it
		// truncates the file, and its old triples would otherwise be lost.
		Import_Guess.LoadFile(kb, kbfile);

		kb.Assert(uriSubject, uriPredicate, uriObject);

		FileOutputStream mystream = null;
		// If the file cannot be opened, the asserted triple exists only in the in-memory KB and is
		// dropped on return.
		try  { mystream = new FileOutputStream(kbfile);  }
		catch (FileNotFoundException ex)
		    {
		    System.out.println("Couldn't open output file " + kbfile);
		    return;
		}

		// The same extension test as above picks the serializer, and the whole KB is written, not
		// just the new triple.
		if (kbfile.endsWith(".rdf"))
		    Export_RDF.DoSerialize(mystream, kb);
		else if (kbfile.endsWith(".mcf")) Export_MCF.DoSerialize(mystream, kb);
		// A failure to close is only reported; the method returns normally either way.
		try  { mystream.close();  }
		catch (IOException ex)
		    {
		    System.out.println("Couldn't close output file " + kbfile);
		}
    } //END PUT_DATA

}
