//-----------------------------------------------------------------------
//  Class getenv displays the class path and some system properties
//-----------------------------------------------------------------------

public class getenv {

    /**
     * Prints the class path and three names looked up through getenv below; any name that is not
     * set prints as null.
     */
    public static void main(String[] args) {
        String cp = System.getProperty("java.class.path");
        System.out.println("CLASSPATH = " + cp);
        System.out.println("PATH = " + getenv("PATH"));
        System.out.println("KBDATA = " + getenv("KBDATA"));
        String classpath = getenv("CLASSPATH");
        System.out.println("CLASSPATH = " + classpath);
    }

    /**
     * Reads a JVM system property, not an environment variable, so PATH or KBDATA show a value
     * only when given with -D on the command line.
     */
    public static String getenv(String s) {
        return System.getProperty(s);
    }
}
