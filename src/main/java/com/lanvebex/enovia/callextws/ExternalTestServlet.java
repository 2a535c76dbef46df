/*
 * Test servlet that logs the body of each POST request to standard error, line by line, and writes
 * nothing back; PUT is passed on to HttpServlet and GET does nothing.
 */
package com.lanvebex.enovia.callextws;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExternalTestServlet extends HttpServlet implements Servlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
     }

     protected void doPost(HttpServletRequest iRequest, HttpServletResponse oResponse) throws ServletException, IOException {
         int contentLength = iRequest.getContentLength();
         System.err.println("TestServlet doPost size: " + contentLength);
        // The buffer holds one line chunk: the content length when it is between 1 and 8191, else
        // 8192. Example: 500 gives 500; 20000 or an unknown length of -1 gives 8192.
        int bufferSize = (contentLength > 0 && contentLength < 8192) ? contentLength : 8192;
        byte buffer[] = new byte[bufferSize];  //  Byte array in which to store the incoming request
        ServletInputStream iStream = iRequest.getInputStream();  //  Create a stream for reading the incoming HTTP request
        // readLine stops after a newline or when the buffer is full and returns -1 at end of
        // stream, so a line longer than the buffer is logged as several chunks.
        int result = iStream.readLine(buffer,0,buffer.length);  //  Read the request
        while (result > 0)
        {
             byte[] copy = new byte[result];
             for(int x=0;x<result;x++)
                  copy[x] = buffer[x];

             // Decodes the bytes with the platform default charset.
             String tmpMsg = new String(copy);
             System.err.println("TestServlet read : " + result + " bytes in message Line: " + tmpMsg);

             result = iStream.readLine(buffer,0,buffer.length);  //  Read the next line
        }
     }

    
     protected void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
         super.doPut(request, response);
     }

     public void init() throws ServletException {
         super.init();
     }

 }
