/*
 * Client-side request calls that each serialize their arguments into a byte buffer with Java
 * serialization, post it gzip-compressed over a fresh URL connection, and deserialize the
 * gzip-compressed reply. Each public method writes its own leading int code and then its arguments
 * in a fixed order, calls sendRequest, reads the reply object if it expects one, and closes both
 * streams. Failures are caught inside each method and printed, and the method returns null (or -1
 * from changeScore), so callers must check the result. The only shared state is the endpoint url
 * set in the constructor.
 */
package dalbevik;

import dalbevik.value.Application;
import dalbevik.value.Effort;
import dalbevik.value.LessonObj;
import dalbevik.value.Message;
import dalbevik.value.SchoolClass;
import dalbevik.value.ScoreObject;
import dalbevik.value.Student;
import dalbevik.value.StudentFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
* ServerPrxy.java
*
* This class is a kind of proxy that
* is responsible for communicating
* between the client and the server.
* It packs and sends the client's request
* then receives and unpacks the server's reply.
*
*/
public class ServerPrxy {
    /**
     * Endpoint for every request; sendRequest opens a new connection to it on each call.
     */
    private URL url = null;

    //***********************************
    /* ServerPrxy(String str)
	 * the constructor for a new ServerPrxy
     * Must set 'url', the endpoint of the server,
	 * for example "http://127.0.0.1:1977/servlet/server" */
    public ServerPrxy(String str) throws MalformedURLException {
        // new URL throws MalformedURLException when the string has no known protocol, so a bad
        // endpoint fails here rather than on the first request.
        url = new URL(str);
        System.out.println("ServerPrxy: " + url);
    }
    //***********************************

    public void closeObjectStream(ObjectOutputStream objectOutputStream) {
        // Null is ignored, and any flush or close error is printed rather than thrown, so a caller
        // that already holds its reply still returns it.
        try {
            if (objectOutputStream != null) {
                objectOutputStream.flush();
                objectOutputStream.close();
            }
        }
        catch (Exception e) {
            System.out.println("Can't close objectOutputStream: " + e);
        }
    }

    /************Corresponding call from client********************/
    public Application getApplication(int sID, String ac, int w, int h) {
        // The whole request is built in memory first; sendRequest copies the buffer's bytes, so
        // every argument must be written before it is called.
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        Application app = null;

        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            // The int code goes first via writeInt, then the arguments; the reply is read as one
            // object and cast, and any failure, including a reply of another type, leaves app
            // null.
            obOut.writeInt(22);
            // Integers are boxed and written as objects rather than with writeInt, so the
            // receiving side must read them with readObject in this exact order: sID, ac, w, h.
            obOut.writeObject((Integer) new Integer(sID));
            obOut.writeObject(ac);
            obOut.writeObject((Integer) new Integer(w));
            obOut.writeObject((Integer) new Integer(h));
            ObjectInputStream obIn = sendRequest(outBuffer);
            app = (Application)obIn.readObject();
            obIn.close();
            closeObjectStream(obOut);
            
        } catch (Exception e) {
            System.out.println( "ServerPrxy.getApplication() error: " + e);
        }

        return app;

    }

    /**
     * Returns the reply cast straight to a LessonObj array, or null after printing the exception.
     */
    public LessonObj[] getCreatedLessons(int sID, String appId) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        LessonObj[] values = null;

        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            obOut.writeInt(72);
            obOut.writeObject(new Integer(sID));
            obOut.writeObject(appId);
            ObjectInputStream obIn = sendRequest(outBuffer);
            values = (LessonObj[])obIn.readObject();
            obIn.close();
            closeObjectStream(obOut);            
        } catch (Exception e) {
        	System.out.println(e);
        }
        return values;
    }


    public SchoolClass[] getSchoolClassList(int sID, String appId) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        ArrayList list = null;
        SchoolClass[] values = null;

        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            obOut.writeInt(9);
            obOut.writeObject(new Integer(sID));
            obOut.writeObject(appId);
            ObjectInputStream obIn = sendRequest(outBuffer);
            // This reply is an ArrayList, not an array; toArray with a sized SchoolClass array
            // copies it into the typed result. A null reply throws inside the try, so null is
            // returned.
            list = (ArrayList)obIn.readObject();
            obIn.close();
            closeObjectStream(obOut);
            values = (SchoolClass[])list.toArray(new SchoolClass[list.size()]);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return values;
    }

    public Student[] getStudentList(int scID) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        ArrayList list = null;
        Student[] values = null;

        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            obOut.writeInt(11);
            obOut.writeObject(new Integer(scID));
            ObjectInputStream obIn = sendRequest(outBuffer);
            list = (ArrayList)obIn.readObject();
            obIn.close();
            closeObjectStream(obOut); 
            // Same list-to-array copy as getSchoolClassList; any failure returns null.
            values = (Student[])list.toArray(new Student[list.size()]);
        } catch (Exception e) {
        	e.printStackTrace();
            System.out.println(e);
        }
        return values;
    }
    
    public StudentFile getStudentFile(int sID) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        StudentFile value = null;

        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            obOut.writeInt(35);
            obOut.writeObject(new Integer(sID));
            ObjectInputStream obIn = sendRequest(outBuffer);
            value =(StudentFile)obIn.readObject();
            obIn.close();
            closeObjectStream(obOut); 
        } catch (Exception e) {
        	e.printStackTrace();
            // The error line includes sID so a failed lookup can be matched to its student.
            System.out.println("*****Proxy.getStudentFile error, SID: " + sID + " " + e);
        }
        return value;
    }

    /**
     * Sends the student with its score and effort arrays and returns the StudentFile sent back, or
     * null when anything throws.
     */
    public StudentFile updateStudentFile(Student std, ScoreObject sco[], Effort efs[]) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            obOut.writeInt(24);
            obOut.writeObject(std);
            obOut.writeObject(sco);
            obOut.writeObject(efs);
            ObjectInputStream obIn = sendRequest(outBuffer);
            StudentFile value = (StudentFile)obIn.readObject();
            obIn.close();
            closeObjectStream(obOut); 
            return value;
            
        } catch (Exception e) {
        	System.out.println("***SPrxy.updateStudentFile() ID: " + std.getId() + " Error: " + e);
        }
        return null;

    }

    /**
     * Returns 1 once the round trip completes and -1 on any exception; the reply stream is opened
     * but nothing is read from it.
     */
    public int changeScore(ScoreObject sco, int studentId) {
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();

        try {
        	ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            obOut.writeInt(64);
            obOut.writeObject(sco);
            obOut.writeObject(new Integer(studentId));
            ObjectInputStream obIn = sendRequest(outBuffer);
            obIn.close();
            closeObjectStream(obOut);
            return 1;
        } catch (Exception e) {
        	e.printStackTrace();
            System.out.println(e);
        }
        return -1;
    }
    
    private ObjectInputStream sendRequest(ByteArrayOutputStream outBuffer)
            throws IOException {
        // Snapshot of everything written so far; later writes to the buffer are not sent.
        byte bytes[] = outBuffer.toByteArray();
        URLConnection conn;
        conn = url.openConnection();
        // Output must be enabled before getOutputStream is called, and for an http URL this sends
        // the body as a POST; caching is off so each reply comes from the server.
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        try {
        	GZIPOutputStream out = new GZIPOutputStream(conn.getOutputStream());
            out.write(bytes, 0, bytes.length);
            out.flush();
            // Closing the GZIPOutputStream writes the gzip trailer, and the reply is requested
            // only after the request body is complete.
            out.close();
            GZIPInputStream in = new GZIPInputStream(conn.getInputStream());
            // The ObjectInputStream constructor reads the stream header at once, so this waits for
            // the reply to start and throws here if the reply is not a serialized stream.
            return new ObjectInputStream(in);
        } catch(ConnectException c) {
        	throw c;
        }
        catch (Exception e) {
            throw e;
        }

    } //sendRequest

	/**
	 * Sends the message together with the student; the reply is opened but not read, and failures
	 * are only printed.
	 */
	public void addMessage(Message msg, Student student) {
		ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
		try{
			ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
			obOut.writeInt(45);
			obOut.writeObject(msg);
			obOut.writeObject(student);
			ObjectInputStream obIn = sendRequest(outBuffer);
			obIn.close();
			closeObjectStream(obOut);
		}
		catch(Exception e){
			System.out.println("*****ServerPrxy.addMessage() error: "+e);
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the id as a boxed Integer; no result is returned and failures are only printed.
	 */
	public void setMessageRead(int id) {
		ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
		try{
			ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
			obOut.writeInt(51);
			obOut.writeObject(new Integer(id));
			ObjectInputStream obIn = sendRequest(outBuffer);
			obIn.close();
			closeObjectStream(obOut);
		}
		catch(Exception e){
			System.out.println("*****ServerPrxy.setMessageRead() error: "+e);
			e.printStackTrace();
		}		
	}

	public Message[] getMessages(int studentId, int classId, String filter) {
		ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        Message[] values = null;

        try {
            ObjectOutputStream obOut = new ObjectOutputStream(outBuffer);
            // The filter string is written after the two ids; the reply is cast to a Message
            // array, and null is returned on failure.
            obOut.writeInt(46);
            obOut.writeObject(new Integer(studentId));
            obOut.writeObject(new Integer(classId));
            obOut.writeObject(filter);
            ObjectInputStream obIn = sendRequest(outBuffer);
            values = (Message[])obIn.readObject();
            obIn.close();
            closeObjectStream(obOut);
        } catch (Exception e) {
        	e.printStackTrace();
        	System.out.println(e);
        }
        return values;
	}	
}
