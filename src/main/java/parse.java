//-----------------------------------------------------------------------
//  Class parse.java displays its command-line arguments
//-----------------------------------------------------------------------

public class parse {

public static String[] words;

  /**
   * Prints each argument with its index: "parse a b" prints argv[0] = a and argv[1] = b.
   */
  public static void main(String[] argv)
    {
    String infolabel = "  # INFO: GetData: ";
    String tapuri = "http://tap.stanford.edu/data/";
    String flags="";
    String includeSubClasses = "includeSubClasses=yes";
    String includeSuperClasses = "includeSuperClasses=yes";

    String debug = "no";
    // KBDATA is read as a system property and shown only in debug mode.
    String kbdata = System.getProperty("KBDATA");

    if (debug=="yes") {
	System.out.println("tapuri = " + tapuri);
	System.out.println("kbdata = " + kbdata);
    }

    String subject, predicate, object;

    int n = argv.length;
    int i;

	for(i=0; i<n; i++){
		System.out.println("argv[" + i +"] = " + argv[i]);
	}

    // With debug left at no, the method returns here. The loop below runs only when debug is yes,
    // and then it needs at least three arguments, because it reads argv[0] to argv[2] on each of
    // its three passes.
    if (debug=="no") {
        return;
    }

//++++++++++++++++++++++++++++++
// PARSE
//++++++++++++++++++++++++++++++

    for (i=0; i<3; i++) {

    String line = "abc def ghi";

    subject=argv[0];
    predicate=argv[1];
    object=argv[2];

    if (debug=="yes") {
	System.out.println("i = " + i + " " + "subject = " + subject);
	System.out.println("i = " + i + " " + "predicate = " + predicate);
	System.out.println("i = " + i + " " + "object = " + object);
	System.out.println("i = " + i + " " + "flags = " + flags);
    }
}
return ;
} //end MAIN

} //end class
