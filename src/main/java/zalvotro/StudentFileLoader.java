/*
 * Loads one student's file from the server when constructed and runs it through lesson
 * preparation. On success it installs the file as the application's current file and opens the ID
 * check dialog. A wait cursor is shown during the load, and the default cursor is put back at the
 * end. Failures are reported in a warning box and leave the application's file state as it was.
 */
package zalvotro;

import dalbevik.value.StudentFile;

import javax.swing.JOptionPane;

public final class StudentFileLoader {

    StudentFile studentFile;
    private int studentId;
    private ProgressDialog progressDialog;    
    private boolean loaded;


    public StudentFileLoader(int id, boolean saveToServer) {

        try {
            // Cursor errors are ignored so that a cursor problem cannot stop the load.
            StartUpHandler.setWaitCursor(AppState.mainFrame);
        } catch (Exception ex) {
            //do nothing here
        }

        this.studentId = id;

        this.progressDialog = new ProgressDialog("Getting Data File", "Downloading...");
        try {
            this.studentFile = AppState.server.getStudentFile(studentId);
            // The downloaded file is replaced by the result of preparing it against the shared
            // lesson data.
            studentFile = TypingErrorChecker.prepareLessons(studentFile, AppState.lessonData);
            loaded = true;
            

            System.out.println("Download Student: "
                    + studentFile.getStudent().getName() + " ID: "
                    + studentFile.getStudent().getId() + " SID: " 
                    + studentFile.getStudent().getSchoolId());

            if (studentFile == null) {
                JOptionPane.showMessageDialog(AppState.mainFrame,
                        "Data file appears to be invalid. An error occurred during the\n"
                        + "upload/download process. Close the program and try again.\n"
                        + "If the problem persists, please contact Acme Textbook Company\n"
                        + "(ATC) to restore the file.\n\n"
                        + "Notify ATC at support@acme-textbooks.example with your name\n"
                        + "and school name. Please also try to include/attach your\n"
                        + "ErrorLog.txt file found in: " + AppState.errorLogFolder,
                        "Data file error",
                        JOptionPane.WARNING_MESSAGE
                );
                TypingErrorChecker.logError(new NullPointerException(), false);
                loaded = false;
            } else {
                progressDialog.dispose();
            }
        } catch (NullPointerException ex) {
                // Any NullPointerException in the block ends here and leaves loaded false. This
                // includes one from the log line when the file or its student is null.
                System.out.println("StudentFile is null: " + ex);            
                    JOptionPane.showMessageDialog(AppState.mainFrame,
                            "Unable to find student data file.", "Download Error",
                            JOptionPane.WARNING_MESSAGE);                
            loaded = false;
        }

        if (loaded) {
            AppState.fileLoaded = true;
            // Only a file that passed download and preparation is installed and handed to the ID
            // check dialog.
            AppState.setStudentFile(studentFile);
            // The student's messages to the instructor are sent under the student's name.
            AppState.senderInfo = studentFile.getStudent().getName();
        }
        if (loaded) {
            new VerifyIdDialog(studentFile);
        }
        try {
            // Restored after a failed load as well. An error here is printed rather than thrown.
            StartUpHandler.setDefaultCursor(AppState.mainFrame);
        } catch (Exception ex) {
            System.out.println("Error setting default cursor: " + ex);
        }

    }

}
