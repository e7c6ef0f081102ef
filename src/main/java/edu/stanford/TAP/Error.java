package edu.stanford.TAP;

//*****************************************************************************
//* FILE: Error.java
//* ACTIONS: report a problem on standard error; the program goes on
//*****************************************************************************

public class Error {
    public static void Report(String message) {
        System.err.println("# ERROR: " + message);
    }
}
