/*
 * Text writer over a file that never throws to its caller. The constructor creates the file when
 * it is missing, then opens it and replaces any earlier contents. The print and println overloads
 * forward to the wrapped PrintStream, and close releases it. When the file can't be created or
 * opened, the stream stays null, and every write and close quietly does nothing.
 */
package me.garrivik.TreeAid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class WriteStream {
        
        private String filename;
        
        private PrintStream printStream = null;
        
        public WriteStream(String filename) {
                this.filename = filename;
                
                // Does the file exists ?
                File target_file = new File(filename);
                
                if (target_file.exists() == false) {
                        try {
                                // If creation fails, the check below finds no file and the stream
                                // stays null, so later writes are dropped.
                                target_file.createNewFile();
                        } catch (IOException e) {
                                System.out.println("IOException while creating '" + filename + "'");
                        }
                }
                
                // File should exist now, or we're screwed !
                if (target_file.exists() == true) {
                        PrintStream ps = null;
                        
                        try {
                                // FileOutputStream without the append flag truncates an existing
                                // file, so every WriteStream starts the file empty.
                                FileOutputStream fout = new FileOutputStream(filename);
                                // PrintStream reports write errors through checkError rather than
                                // exceptions, and it encodes text with the platform default
                                // charset.
                                ps = new PrintStream ( fout );
                        } catch (IOException e) {
                                System.out.println("Error while creating a WriteStream for " + filename);
                                e.printStackTrace();
                        }
                        
                        printStream = ps;
                }
        }
        
        public String getFilename() {
                return filename;
        }
        
        /**
         * Exposes the raw stream, which may be null; writing through it bypasses the null checks
         * in the methods below.
         */
        public PrintStream getPrintStream() {
                return printStream;
        }
        
        /**
         * Each print overload skips the write when the stream is null and otherwise delegates to
         * the PrintStream method of the same type.
         */
        public void print(boolean b) {
                if (printStream != null) {
                        printStream.print(b);
                }                
        }        
        
        public void print(char c) {
                if (printStream != null) {
                        printStream.print(c);
                }                
        }
        
        /**
         * PrintStream.print(char[]) throws NullPointerException for a null array, unlike the
         * String and Object overloads.
         */
        public void print(char[] s) {
                if (printStream != null) {
                        printStream.print(s);
                }                
        }
        
        public void print(double d) {
                if (printStream != null) {
                        printStream.print(d);
                }                
        }        
        
        public void print(float f) {
                if (printStream != null) {
                        printStream.print(f);
                }                
        }
        
        public void print(int i) {
                if (printStream != null) {
                        printStream.print(i);
                }                
        }
        
        public void print(long l) {
                if (printStream != null) {
                        printStream.print(l);
                }                
        }
        
        /**
         * Writes String.valueOf(obj), so null prints as "null".
         */
        public void print(Object obj) {
                if (printStream != null) {
                        printStream.print(obj);
                }                
        }
        
        public void print(String s) {
                if (printStream != null) {
                        printStream.print(s);
                }                
        }                        
        
        /**
         * The println overloads write the value followed by the line separator, with the same
         * null-stream guard.
         */
        public void println(boolean x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }
        
        public void println(char x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }               
        
        /**
         * A null array throws NullPointerException here, as in print(char[]).
         */
        public void println(char[] x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }                
        
        public void println(double x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }                
        
        public void println(float x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }                        
        
        public void println(int x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }        
        
        public void println(long x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }
        
        public void println(Object x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }
        
        public void println(String x) {
                if (printStream != null) {
                        printStream.println(x);
                }                
        }
        
        /**
         * Writes only the line separator, ending the current line.
         */
        public void println() {
                if (printStream != null) {
                        printStream.println();
                }                
        }        

        public void close() {
                if (printStream != null) {
                        try {
                                // Closing also flushes; writes made after close are not delivered
                                // and, as is usual for PrintStream, raise no exception.
                                printStream.close();
                        } catch (Exception e) {
                                // Do nothing
                        }
                }
        }
}
