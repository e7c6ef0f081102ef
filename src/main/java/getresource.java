/*
 * Looks up resources by genus and name for each line read from standard input, against the
 * knowledge base named by the first argument, and prints their sorted tags. main splits each line
 * into two words and passes them to get_resource. get_resource turns the genus into a URI and asks
 * the Client for resources with that name; getdata.print_column formats the result. A "?" in
 * either word ends the session with a usage message.
 */
import edu.stanford.TAP.Abbrev;
import edu.stanford.TAP.Client;
import edu.stanford.TAP.Resource;
import edu.stanford.TAP.XML;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.regex.Pattern;

//*****************************************************************************
//* FILE: getresource.java
//* ACTIONS: look up resources by genus and name, read from standard input
//* INPUT: knowledge base location as first argument and lines from stdin
//*    genus name
//* RETURN VALUE: none
//* USAGE:  see below
//*****************************************************************************

public class getresource
{
   //-----------------------
   //  MAIN
   //-----------------------

   public static void main(String[] argv) throws IOException
   {
   String infolabel = "# INFO: getresource: ";
   String errorlabel = "# ERROR: getresource: ";
   String debug = "no";

   String includeSubClasses = "includeSubClasses=yes";
   String includeSuperClasses = "includeSuperClasses=yes";
   String flags = "";

   String kbdata = argv[0];

   Client kb = new Client(kbdata);
   BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
   String line = "";
   String genus, name;

   String[] value;
   int linenumber=0;

   // The loop exits on end of input, on a read error, or on a "?" word; only the last of these
   // reaches the usage message below.
   while (true) {
       System.err.print("gr$ ");
       try   {  line = in.readLine();   }
       catch (IOException ex)  {  return;  }

       if (line == null) return;

//
// line = "genus name"
//

        Pattern spaces = Pattern.compile(" ");
        String []words = spaces.split(line);

        genus = words[0];
        name = words[1];

        if (debug=="yes") {
	    System.err.println(infolabel + "kbdata = " + kbdata);
	    System.err.println(infolabel + "genus = " + genus);
	    System.err.println(infolabel + "name = " + name);
	    System.err.println(infolabel + "flags = " + flags);
        }

//

       if (genus.equals("?") || name.equals("?")) {
           break;
       } //end ? case

      value = get_resource(kb,genus,name);

      int n=value.length;
      if (n==0) {
	  System.err.println("  " + infolabel + "count = " + n);
      }
      else {
          getdata.print_column(value);
      }

    linenumber++;
   } //end infinite WHILE

   if (debug=="yes") {
       System.err.println("# qtype = unknown");
   }
   // genus and name still hold the words of the line that contained "?", so the message echoes
   // that line.
   System.err.println(errorlabel + "genus <" + genus + "> " + "name <" + name + "> ");
   System.err.println("# usage: genus name");

   return;
   } //END MAIN

//******************************************************************************
//* FUNCTION: get_resource
//* RETURN VALUE: list of IDs representing resources
//******************************************************************************

    public static String[] get_resource(Client kb, String genus, String name)
    {
	String infolabel = "# INFO: get_resource: ";
	String debug = "no";
	String flags="";

        // The namespace table is loaded from namespaces.txt on every call, before the genus is
        // converted to a URI.
        Abbrev.LoadNamespaces("namespaces.txt");
	String uriGenus = Qname.GetNameURI(genus);

	if (debug=="yes") {
	    System.out.println(infolabel + " uriGenus = " + uriGenus);
            System.out.println(infolabel + " name = " + name);
            System.out.println(infolabel + " flags = " + flags);
        }

        Resource result = kb.GetResourcesNamed(name,new Resource(uriGenus));

        int i;
	int n = result.count();
	String[] value = new String[n];

	// As in getdata.get_data, each value is cut down to its local tag and the list is sorted.
	for (i = 0; i < n; i++) {
	   value[i] = XML.SplitNamespace(result.item(i).value).tag;
	   }
       Arrays.sort(value);
       return (value);
    } //END GET_RESOURCE

} //END CLASS GETRESOURCE
