/*
 * Line reader over a file that reports every problem as null instead of throwing. The constructor
 * opens the file only if it exists; readLine then returns lines until end of file, and close
 * releases the reader.
 */
package me.garrivik.TreeAid;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadStream {
        
        private String filename;
        
        private BufferedReader bufferedReader = null;

        public ReadStream(String filename) {
                this.filename = filename;
                
                File target_file = new File(filename);

                if (target_file.exists() == true) {
                        BufferedReader din = null;
                        
                        try {
                                FileInputStream fin = new FileInputStream(filename);
                                // InputStreamReader without a charset decodes with the platform
                                // default.
                                din = new BufferedReader ( new InputStreamReader (  fin ) );
                        } catch (IOException e) {
                                System.out.println("Error while creating a ReadStream for " + filename);
                                e.printStackTrace();
                        }
                        
                        // The reader stays null when the file is missing or could not be opened,
                        // which makes every readLine return null.
                        bufferedReader = din;
                }
        }
        
        public String getFilename() {
                return filename;
        }
        
        public BufferedReader getBufferedReader() {
                return bufferedReader;
        }
        
        public String readLine() {
                // Null here stands for end of file, a missing file and a read error alike, so
                // callers cannot tell them apart.
                if (bufferedReader == null) {
                        return null;
                } else {
                        try {
                                return bufferedReader.readLine();
                        } catch (Exception e) {
                                return null;
                        }
                }
        }        

        public void close() {
                if (bufferedReader != null) {
                        try {
                                bufferedReader.close();
                        } catch (Exception e) {
                                // Do nothing
                        }
                }
        }        
        
}
