/*
 * Grades a typing exercise by walking the student's typed text against the lesson's correct text
 * with two character cursors and two word indices. Each mismatch is classified (case, space,
 * return, tab, skipped, extra or wrong letter or word, punctuation), counted, highlighted in the
 * text area and recorded as blocked positions on the owning LessonScreen. All checking runs inside
 * the constructor: initialize normalizes the lesson text and tokenizes both texts, and checkText
 * loops until a cursor runs out or more than ten errors are counted. On each mismatch, checkError
 * tries its classifiers in a fixed order until one records an error and moves the cursors past the
 * faulty word. Static helpers save and load student data as a serialized HashMap limited to
 * java.lang, java.util and java.math classes, rebuild the StudentFile from it, refresh lesson
 * completion and append exceptions to an error log.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonData;
import dalbevik.value.LessonObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreFile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;
import dalbevik.value.Student;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class TypingErrorChecker {
    
    //variable declarations
    private Highlighter highlighter;
    /**
     * Text area whose highlighter is replaced in initialize; insertReturn also writes the marker
     * character into it, so its contents change during checking.
     */
    private JTextArea textArea;
    private DefaultHighlighter.DefaultHighlightPainter highlightPainter;
    private LessonScreen owner;
    /**
     * When true, each lesson word the student never reached counts as one more error after the
     * loop ends; the second constructor forces it on whatever is passed.
     */
    private boolean checkToEnd;
    private String correctText;
    private String typedText;
    /**
     * Whitespace-separated words of each text, filled at the start of checkText; the word indices
     * point into these arrays, and many checks compare whole words here rather than single
     * characters.
     */
    private String[] correctWords;
    private String[] typedWords;
    private StringTokenizer typedTokens;
    private StringTokenizer correctTokens;
    /**
     * Start and end positions (offset already added) of each marked error, kept until the loop
     * finishes and then handed to the highlighter in one pass; highlightCount is the next free
     * row.
     */
    private int[][] highlightRanges;
    private char newlineChar;
    /**
     * Marker written into the typed text where a return was pressed at the wrong place, so that
     * the mistake has a visible position of its own to highlight.
     */
    private char returnSymbol;
    private char tabChar;
    /**
     * Package-visible running total of errors; it can exceed maxErrors through the checkToEnd
     * penalty and is copied to owner.currentScore at the end of initialize.
     */
    int errorCount;
    /**
     * Amount added to every highlight, blocked position and text-area insertion so that indexes
     * inside typedText line up with the text area: 0 for the first constructor, diff for the
     * second.
     */
    private int offset;
    /**
     * typedCharCount and correctCharCount are the character cursors into typedText and
     * correctText; every check reads them and moves them forward, and the main loop compares the
     * characters under them.
     */
    private int typedCharCount;
    /**
     * Next free slot in owner.blockRange; each recorded position takes one slot.
     */
    private int noteCount;
    private int highlightCount;
    private int correctCharCount;
    /**
     * typedWordCount and correctWordCount index typedWords and correctWords; advanceTyped and
     * nextCorrectChar raise them when a cursor steps onto a space or newline that ends a word, so
     * after a boundary they name the following word.
     */
    private int typedWordCount;
    private int correctWordCount;
    /**
     * Checking stops once errorCount goes past this value, that is, on the eleventh error.
     */
    private int maxErrors;
    /**
     * Number of words the student is taken to have typed: it starts as the typed token count,
     * splitWord and extraWord lower it, skippedWord raises it, and it is compared with the
     * lesson's word count when checkToEnd is set.
     */
    private int wordCount = 0;
    /**
     * Set by addErrorRange, and directly by extraSpace and the wildcard case; checkError uses it
     * to skip every later classifier once one has recorded an error.
     */
    private boolean errorFound = false;
    private boolean skipCheck = false;
    /**
     * Ends checkText's loop; set through stopChecking when the typed text runs out, when too many
     * errors are counted or when checkError throws.
     */
    private boolean stopped = false;
    /**
     * Copied from the student's profile; decides whether each '|' in the lesson text becomes one
     * space or two.
     */
    private boolean twoSpace = false;
 

  
    //constructor
    public TypingErrorChecker(LessonScreen own, JTextArea jta, String correctTx, boolean checkToEnd){
        // All checking happens inside this constructor through initialize, with the wait cursor
        // shown until initialize restores the default; results are left in the text area's
        // highlights, owner.blockRange and owner.currentScore.
        StartUpHandler.setWaitCursor(AppState.mainFrame);
        offset=0;
        this.returnSymbol = (char) 8629;
        this.newlineChar = '\n';
        this.tabChar = '\t';
        noteCount= 0 ;
        errorCount = 0;
        typedCharCount = 0;
        correctCharCount = 0;
        correctWordCount = 0;
        typedWordCount = 0;
        maxErrors= 10;
        this.offset = 0;
        wordCount = 0;
        errorFound = false; 
        stopped = false;
        twoSpace = false;
        skipCheck = false; 

        owner = own;
        textArea = jta;
        correctText = correctTx;
        // The typed text is read once here; later changes, such as the markers added by
        // insertReturn, are applied to typedText and the text area side by side.
        typedText = textArea.getText();
        this.checkToEnd = checkToEnd;
        initialize();
    }
    
    //alternate constructor for checking given typed text whose highlights are shifted by diff; always checks to the end
    public TypingErrorChecker(LessonScreen own, JTextArea jta, String typedText, String correctTx, int diff, boolean checkToEnd){    
        StartUpHandler.setWaitCursor(AppState.mainFrame);
        // Same starting state as the first constructor, except that the typed text is passed in
        // rather than read from the text area, and every position written to the text area is
        // shifted by diff.
        this.returnSymbol = (char) 8629;
        this.newlineChar = '\n';
        this.tabChar = '\t';
        noteCount= 0 ;
        errorCount = 0;
        typedCharCount = 0;
        correctCharCount = 0;
        correctWordCount = 0;
        typedWordCount = 0;
        maxErrors= 10;
        this.offset = 0;
        wordCount = 0;
        errorFound = false; 
        stopped = false;
        twoSpace = false;
        skipCheck = false; 
        
        owner = own;
        textArea = jta;
        correctText = correctTx;
        this.typedText = typedText;
        offset = diff;
        this.checkToEnd = true;
        initialize();
    }
    
    private void initialize(){
        // initialize needs owner.studentFile to already hold a profile, because the spacing rule
        // is read from it before anything else.
        twoSpace = owner.studentFile.getProfile().getTwoSpace();
        StringBuffer cd = new StringBuffer(correctText);
        String replaceStr = " ";
        if(twoSpace){
            replaceStr = "  ";            
        }
        // Each '|' in the lesson text is replaced by the spacing the profile asks for; with two
        // spaces on, "end.|Next" becomes "end.  Next". Replacing one character with two does not
        // disturb the scan, because the next index lands on the inserted space.
        for(int i = 0; i<cd.length(); i++){
            if(cd.charAt(i)== '|'){
                cd.replace(i, i+1, replaceStr);
            }
        }
        correctText =cd.toString();
        highlightCount = 0;
        // Room for eleven highlight ranges, one more than maxErrors.
        highlightRanges = new int[11][2];
        // A fresh array of twenty positions on the owner, all -1 to mark them unused; addNote and
        // addNoteRange fill it from the front, and a write past the end is caught and printed.
        owner.blockRange = new int[20];
        for (int t = 0; t < owner.blockRange.length; t++) {
            owner.blockRange[t] = -1;
        }
            //set up StringTokenizers of the typed and correct text
        typedTokens = new StringTokenizer(typedText);
        correctTokens = new StringTokenizer(correctText);

        //set up highlighter
        highlighter = new DefaultHighlighter();
        textArea.setHighlighter(highlighter);
        highlightPainter = new DefaultHighlighter.DefaultHighlightPainter(Color.yellow);

        checkText();
        
        // checkText has finished by now, so the stored count already includes the checkToEnd
        // penalty.
        owner.currentScore.setErrorCount(errorCount);
        StartUpHandler.setDefaultCursor(AppState.mainFrame);
    }
    
    /**
     * Marks one character, so the highlight spans charLoc up to charLoc+1.
     */
    private void addErrorAt(int charLoc, String note){
        addErrorRange(charLoc, charLoc +1, note);
    }
    
    /**
     * Records one error: the range is stored shifted by offset, errorCount grows, errorFound tells
     * checkError's chain to stop, and every position from start to end inclusive is blocked on the
     * owner. For example, addErrorAt(5) with offset 0 highlights 5 to 6 and blocks both 5 and 6.
     * On the eleventh error the loop is told to stop, but the calling check still finishes its own
     * cursor moves.
     */
    private void addErrorRange(int startRange, int endRange, String note){
         try{
            highlightRanges[highlightCount][0] = startRange+ offset;
            highlightRanges[highlightCount][1] = endRange + offset;
            highlightCount ++;
        }catch(Exception ble){ 
            System.out.println("Highlight Error2: " + ble);
        }    
        errorCount++;
        skipCheck = true;
        errorFound = true;
        if(errorCount>maxErrors){ 
            stopChecking(true, "addError(), maxErrors Reached");
        }
        System.out.println("ERROR ADDED for: " + note + "  ERROR COUNT: " + errorCount);
        addNoteRange(startRange+offset,endRange+offset);
                
    }
    
    /**
     * Blocks a single position; the slot counter moves on even when the write fails.
     */
    private void addNote(int noteLoc){
        try{
            owner.blockRange[noteCount] = noteLoc;
        }catch(Exception ee){System.out.println("Note error exception: " + ee);}
        noteCount++;
    }
    
    /**
     * Puts returnSymbol into both typedText and the text area at the same point, so later indexes
     * stay aligned between them, then steps the typed cursor once. Every caller passes
     * typedCharCount, so the cursor ends on the newline that was pushed one place right, and
     * typedCharCount - 1 is the marker, which is where the callers place the error.
     */
    private void insertReturn(int returnLoc){
        String tempFront =  typedText.substring(0,returnLoc);
        String tempBack =  typedText.substring(returnLoc, typedText.length());
        typedText = tempFront + returnSymbol + tempBack;
        textArea.insert(String.valueOf(returnSymbol), returnLoc + offset);
        System.out.println("InsertReturnCode TypedChar: " + typedChar(typedCharCount) + " TypedCharCount: " + typedCharCount
            + "  checkTextLength: " + typedText.length());
        //if the next typed char is a space, also advance the typed word count
        if (typedChar(typedCharCount)== ' '){
            advanceTyped("InsertReturnCode", true);
        }else{
            advanceTyped("", false);
        }
       
    }
    
    /**
     * Blocks every position from startR through endR, both ends included, one slot each.
     */
    private void addNoteRange(int startR, int endR){
        for(int z = startR; z <= endR; z++){
            try{
                owner.blockRange[noteCount] = z;
                noteCount++;
            }catch(Exception ee){System.out.println("NoteError exception: " + ee);}
            
        }   
    }

      //main error checking method
   
    private void checkText(){   
        // Both texts are split into word arrays first. The loop then either steps both cursors
        // over matching characters or hands a mismatch to checkError, which moves the cursors past
        // the faulty word, until stopped is set.
        correctWords = new String [correctTokens.countTokens()];
        typedWords = new String [typedTokens.countTokens()];
        // wordCount starts as the number of typed words and is then adjusted by the word-level
        // checks.
        wordCount = typedWords.length;
        for(int a=0;a<correctWords.length;a++){
            correctWords[a] = correctTokens.nextToken();
        }
        for(int a=0;a<typedWords.length;a++){
            typedWords[a] = typedTokens.nextToken();
        }
        while(!stopped){
            if(errorCount > maxErrors){
                stopChecking(true, "countErrors(), maxErrors Reached");
                break;
            }
            // When either cursor reaches the end of its text the loop is told to stop; the
            // end-of-lesson test below still runs once more on this pass.
            if(!stopped && typedCharCount < typedText.length() && correctCharCount < correctText.length()){ //if chars have not run out
                if(!skipCheck ){
                    if (typedChar(typedCharCount) != correctChar(correctCharCount)){
                        printTrack("Check Word: ");
                        checkError(); //go to checkError routine
                    }else{
                        advanceBoth();
                    }
                }
            }else{ 
                stopChecking(true, "countErrors(), end of line reached");
            }
            skipCheck = false;

            //when correctChar exceeds length of correct text, the end of lesson is reached
            try{    
                // Once the correct cursor has passed the end of the lesson text, endOfLesson
                // resets both correct cursors to zero, so any further typed text is compared
                // against the lesson from its start. If the student typed two returns at that
                // point, extraReturn(true) runs first. Reading outside the typed text yields a
                // space, and any exception here is ignored.
                if(correctCharCount >= correctText.length()){
                    if(typedChar(typedCharCount - 1) == newlineChar && typedChar(typedCharCount) == newlineChar){
                        endOfLesson(true); //double return accepted
                    }else{
                        endOfLesson(false); //double return not accepted
                    }
                }
            }catch(Exception e){}

        }
        // After the loop, each lesson word beyond wordCount adds one error; 12 lesson words with
        // wordCount 9 add 3. These errors get no highlight and can push the total past maxErrors.
        if(checkToEnd && wordCount < correctWords.length){
            errorCount += (correctWords.length - wordCount);
            System.out.println("ERROR ADDED for checkToEnd");
        }
        // add all highlights at end of error checking
        try {
            // Highlights are added only now, from the stored ranges; a BadLocationException stops
            // the remaining ones from being added.
            for (int x = 0; x < highlightRanges.length; x++) {
                if (highlightRanges[x] != null) {
                    this.highlighter.addHighlight(highlightRanges[x][0], highlightRanges[x][1], highlightPainter);
                }
            }
        } catch (BadLocationException ble) {
            System.out.println("addAllHighlights error: " + ble);
        }  
    }
    
    /**
     * Only sets the stop flag; doubleIncrement and reason go to the console and change nothing
     * else.
     */
    private void stopChecking(boolean doubleIncrement, String reason){
        stopped = true;
              System.out.println("StopErrorCount " + doubleIncrement + ": " + reason);
    }
    
    /**
     * Console trace of both cursors and of the current and next words; reading one past the last
     * word throws, and the exception is caught so that tracing never interrupts checking.
     */
    private void printTrack(String calledFrom){
        try{
            System.out.println(calledFrom + "Typed: " + typedChar(typedCharCount) + " Correct: " + correctChar(correctCharCount) );
            System.out.println(calledFrom + "TypedCharCount: " + typedCharCount +
                " TypedText length: " + typedText.length() +
                " CorrectChar: "  + correctCharCount +
                " CorrectCharLength: " + correctText.length() );
            System.out.println(calledFrom + "TypedWordCount: " + typedWordCount + " TypedWord: " + typedWords[typedWordCount]
                + " TypedWord+1: " + typedWords[typedWordCount+1]
                + " CorrectWord: " + correctWords[correctWordCount]
                + " CorrectWord+1: " + correctWords[correctWordCount+1]
                + " CorrectWordCount: " + correctWordCount);
        }catch(Exception e){ System.out.println("PrintTrack " + calledFrom + " error: " + e);}
    }
  	
    /**
     * Steps the correct cursor, then the typed cursor, each updating its word index at a word
     * boundary.
     */
    private void advanceBoth(){
        nextCorrectChar();
        advanceTyped("", true);
    }
    
    /**
     * Runs when the characters under the two cursors differ. The classifiers are tried in a fixed
     * order, each only while errorFound is still false, and the first one that records an error
     * also moves the cursors so both texts resume at a matching point; earlier checks therefore
     * win over later ones for the same mismatch. The chain is steered by errorFound alone. If
     * nothing matches, the mismatch counts as "Other Error" and both cursors jump to the ends of
     * their words.
     */
    private void checkError(){
        errorFound = false;
        try{
            //a backtick in the correct text accepts any typed char
            if(correctChar(correctCharCount) == '`'){
                // Setting errorFound without recording an error lets the wildcard pass through the
                // rest of the chain untouched.
                errorFound = true;
                advanceBoth();
            }if(!errorFound){
                // missingSpace also handles a typed return where the lesson has a space just
                // before its newline, so it runs before the return-key handling below.
                missingSpace();
            }
            if(!errorFound && typedChar(typedCharCount) == newlineChar){         
                //checks for return key error and fixes, if necessary to continue on
                System.out.println("Return Key");
                try{ 
                    // extraReturn(false) is tried first, and only a return it does not accept as
                    // extra is treated as premature. A marker is then inserted and flagged, and
                    // the correct cursor runs to the end of the lesson line and past its newline,
                    // so both texts restart on the next line. In the skipped part of the line the
                    // first space is free and each later space adds an error; skipping " two three
                    // four" adds two errors.
                    if(!extraReturn(false)){ //if return found wasn't extra, then do following         
                        insertReturn(typedCharCount);
                        addErrorAt(typedCharCount - 1, "Return pressed premature"); 
                        printTrack("PrematureReturn0: ");
                        //check if space found in correct text
                        if (correctChar(correctCharCount)== ' '){
                            correctWordCount--;
                        }
                        advanceTyped("ReturnKey", true);
                        boolean spaceFound = false;
                        //advance correct count to end of line
                        while(!stopped && correctChar(correctCharCount) != '\n'){
                            if(correctChar(correctCharCount)== ' '){
                                if(spaceFound){
                                    addErrorAt(typedCharCount - 1, "Return key premature, additional words");
                                }else{
                                    spaceFound = true;
                                }
                            }
                            nextCorrectChar();
                            
                        }
                        //advance it by one more char to sync up with typedCharCount
                        if (!stopped && correctChar(correctCharCount) == newlineChar){  
                            nextCorrectChar();
                        } 
                        printTrack("PrematureReturn1: ");

                                     
                    }
                }catch(Exception ee){System.out.println("returnKey() eror: " + ee);}
            }
            //check for capitalization error
            if(!errorFound){    
                // A case-only difference: the typed character, upper-cased or lower-cased, equals
                // the lesson character, as with typed 't' for 'T'. Both cursors then move to the
                // ends of their words, so the rest of the word is skipped over rather than
                // compared.
                if((String.valueOf(typedChar(typedCharCount)).toUpperCase().equals(String.valueOf(correctChar(correctCharCount)))) || 
                    (String.valueOf(typedChar(typedCharCount)).toLowerCase().equals(String.valueOf(correctChar(correctCharCount))))){
                    addErrorAt(typedCharCount, "Capitalization error");
                    advanceCounts(true, 5);
                }
            }
            //check for wrong space after a tab
            if(!errorFound){
                // A space typed straight after a typed tab, where the lesson has some other
                // character, is flagged and skipped on the typed side only.
                if((typedCharCount > 0) && (typedChar(typedCharCount) == ' ' && typedChar(typedCharCount-1) == tabChar)){
                    addErrorAt(typedCharCount, "Space after tab error");
                    advanceTyped("SpaceAfterTab", true);
                    typedWordCount--;
                }
            }
            //check for missed return
            if(!errorFound){
                try{
                    // The lesson expects a return but the student typed something else: both
                    // cursors go to their word ends, a typed space there is consumed, and the
                    // correct cursor steps once more, over the newline, unless the typed cursor
                    // now sits on a newline.
                    if(typedChar(typedCharCount) != newlineChar && correctChar(correctCharCount)== newlineChar){
                        addErrorAt(typedCharCount, "Missing Return");
                        advanceCountsDefault(true);
                        if (typedChar(typedCharCount)== ' '){
                            advanceTyped("", true);
                        } 
                    if(typedChar(typedCharCount) != newlineChar){
                        nextCorrectChar();
                        System.out.println("MissingReturn.correctCharCount()");
                        }
                    }
                }catch(Exception ee){System.out.println("Missing Return exception: " + ee);}
            }

            //check for wrong space at end of line
            if(!errorFound){
                extraSpaceEndOfLine();
            }
            //check for extra or missed tab
            if(!errorFound){
                // A typed tab the lesson does not have is skipped on the typed side; a lesson tab
                // the student left out is skipped on the correct side, and a space typed in its
                // place is consumed as well.
                if(typedChar(typedCharCount) == tabChar && correctChar(correctCharCount) != tabChar ){
                    addErrorAt(typedCharCount, "Tab key error");
                    advanceTyped("TabError", true);
                    //else, tab check in correct text only (then skip over tab when found)
                }else if(correctChar(correctCharCount) == tabChar  &&  typedChar(typedCharCount) != tabChar){
                    addErrorAt(typedCharCount, "Missed Tab error");
                    nextCorrectChar();
                    if(typedChar(typedCharCount) == ' '){
                        advanceTyped("", true);
                    }
                }
            }
        //check for two spaces required
            if(!errorFound){
                oneSpaceTwoExpected();
            }
       
            //check for skipped letters
            if(!errorFound){
                skippedLetter();
            }   
            if(!errorFound){     
                extraSpace();
            }
            if(!errorFound){
                splitWord();
            }
            if(!errorFound){
                extraLetters();
            }
            if(!errorFound){
                missedPunctuation();
            }
            if(!errorFound){
                missingLetters();
            }
            if (!errorFound){
                wrongLetter();
            }
            //check for extra word, wrong word
            if(!errorFound){
                extraWord();
            }
            if(!errorFound){
                wrongWord();
            }
            //check for skipped entire word
            if(!errorFound){
                skippedWord();
            }
            //if no error was found in one of the above checks, then just assume it was a misspelled word,
            //add error and advance both texts to continue
            if(!errorFound){
                // Fallback when no classifier matched: one error at the cursor, then both sides
                // move to the ends of their words.
                addErrorAt(typedCharCount, "Other Error");
                advanceCountsDefault(true);
                 
           }    
            //no error type matched, do standard advance
            if(!errorFound){
                nextCorrectChar();
                advanceTyped("ErrorType not found??", true);
            }
            errorFound = false;
        }catch(Exception e){
            // Any exception inside the chain is written to the error log with a dialog, checking
            // stops, and the error count is set to 10 before initialize copies it to the score.
            logError(e, true);
            stopChecking(true, "CheckError() exception");
            errorCount = 10;
            System.out.println("CheckError() exception: " + e);
        }    
    }
    
    /**
     * Calls advanceCounts with its usual second argument of 5.
     */
    private void advanceCountsDefault(boolean moveTypePlusOne){
        advanceCounts(moveTypePlusOne, 5);
    }
    
    /**
     * Moves the typed cursor forward to the next whitespace, counting the characters passed in c.
     * When moveTypePlusOne is true, the correct cursor moves along over non-whitespace and then on
     * to the end of its own word, leaving both cursors on word boundaries for the main loop. Long
     * typed words can earn extra errors on the way.
     */
    private void advanceCounts(boolean moveTypePlusOne, int maxLetters){
        
        //advance counts to end of correct word and typed word
        int c =0;
        boolean punctuationOnly = false;
        try{
            System.out.println("AdvanceCounts correctTextLength: " + correctText.length());

            System.out.println("AdvanceCounts typedCharCount: " + typedCharCount + " typedChar: " + typedChar(typedCharCount)
            + "  CorrectCharCount: " + correctCharCount + " CorrectText: " + correctChar(correctCharCount));
            System.out.println("AdvanceCounts typedWord: " + typedWords[typedWordCount] + " CorrectWord: " + correctWords[correctWordCount] );
        }catch(Exception e){System.out.println("Advance Counts error: " + e);}
        try{
            // A word made only of the symbols accepted by isPunctuationOnly is scanned by the
            // first loop; if the word cannot be read, the ordinary loop is used.
            punctuationOnly = isPunctuationOnly(typedWords[typedWordCount] );
        }catch(Exception e){}
        try{
            if(punctuationOnly){
                while(!stopped){
                    if (isWhitespace(typedChar(typedCharCount))  ){   
                        break;
                    } 
                    c++;
                    // In a symbol-only word every sixth character is checked. The sixth adds an
                    // error only if it differs from the lesson character, while the twelfth,
                    // eighteenth and so on always add one, and each of these positions is also
                    // blocked a second time through addNote.
                    if((c % 6) == 0){
                        if(c <= 6){
                            if(typedChar(typedCharCount) == correctChar(correctCharCount)){
                                //do nothing, letters are the same
                            }else{
                                addErrorAt(typedCharCount, "Advance Counts Adding error");
                                addNote(typedCharCount);
                            }

                        }else{ 
                            addErrorAt(typedCharCount, "Advance Counts Adding error"); 
                            addNote(typedCharCount);
                        }
                    }
                    advanceTyped("", true);
                    if(moveTypePlusOne && correctCharCount < correctText.length() && !isWhitespace(correctChar(correctCharCount))){
                        nextCorrectChar();
                    }
                    if(errorCount > maxErrors){
                        break;
                    }
                }  
            }else{
                while(!stopped && !isWhitespace( typedChar(typedCharCount))){        
                    c++;
                    // In an ordinary word, extra errors come only when the typed word is more than
                    // three characters longer than the lesson word: one at the sixth character if
                    // it differs, and one at every differing character after the tenth. A
                    // 10-letter typed word against a 4-letter lesson word (six longer) gets one
                    // extra error if its sixth scanned character differs from the lesson character
                    // at that point.
                    if(c == 6){
                        if(typedChar(typedCharCount) == correctChar(correctCharCount)){
                            //do nothing, letters are the same
                        }else{
                            if(typedWords[typedWordCount].length()- correctWords[correctWordCount].length()>3){
                                addErrorAt(typedCharCount, "Advance Counts Adding error1");
                                addNote(typedCharCount);
                            }
                        }
                        
                    }else if(c > 10){
                        if(typedChar(typedCharCount) != correctChar(correctCharCount)){
                            if(typedWords[typedWordCount].length()- correctWords[correctWordCount].length()>3){
                                addErrorAt(typedCharCount, "Advance Counts Adding error2");
                                addNote(typedCharCount);
                            }
                        }
                    }
                    advanceTyped("", true);
                    if(moveTypePlusOne && correctCharCount < correctText.length() && !isWhitespace(correctChar(correctCharCount))){
                        nextCorrectChar();
                    }
                    // Both loops also end once stopped is set, which advanceTyped does when it
                    // reaches the last typed character.
                    if(errorCount > maxErrors){
                        break;
                    }
                }
            }
                     
            // Finishes the lesson word, so the correct cursor rests on the space or newline after
            // it, as the typed cursor rests on whitespace.
            if(moveTypePlusOne){
                while(correctCharCount < correctText.length() && !isWhitespace(correctChar(correctCharCount))){
                    nextCorrectChar();
                }
                        
            }
        
        }catch(Exception e){
            System.out.println("AdvanceCounts loop error: " + e);
        }
        try{    
            System.out.println("DONE AdvanceCounts typedCharcount: " + typedCharCount + "  checkText: " + typedChar(typedCharCount)
                + "  CorrectCharCount: " + correctCharCount + " CorrectText: " + correctChar(correctCharCount) );
            System.out.println("DONE AdvanceCounts TypedWordCount: " + typedWordCount + " TypedWord: " + typedWords[typedWordCount] 
                + " CorrectWord: " + correctWords[correctWordCount]);
        }catch(Exception e){}
    }
    

    /**
     * Called when the lesson text has been used up. Afterwards both correct cursors go back to
     * zero, so typing beyond the lesson is compared against its beginning.
     */
    private void endOfLesson(boolean doubleReturnAllowed){
        System.out.println("End of lesson, typedCharCount: " + typedCharCount + " DoubleSpaced: " + doubleReturnAllowed);
        if(doubleReturnAllowed ){
            extraReturn(true);
        }
        correctWordCount =  0;
        correctCharCount = 0;
    }
    
    /**
     * Decides whether a typed return is extra and, if so, records it and moves past it; returns
     * true when handled. Four cases are tried in order: a second return at the end of a lesson
     * that does not end in two newlines; a return in mid-line after which the student carried on
     * with the same line; a return after the lesson has ended; and two returns in a row, which
     * also restarts the lesson cursors at zero. An exception makes the result false.
     */
    private boolean extraReturn(boolean doubleSpaced){
        boolean handled = false;
        try{   
            if(doubleSpaced && !correctText.endsWith("\n\n")){
                insertReturn(typedCharCount);
                addErrorAt(typedCharCount - 1, "Extra Return: 2 returns, only 1 needed");
                advanceTyped("Extra Return 0", true);
                handled = true;
            //check for extra return
            }else if(typedChar(typedCharCount) == newlineChar  && !(correctChar(correctCharCount) == newlineChar ) &&
                !(correctChar(correctCharCount+1) == newlineChar)){
                // Mid-line case: the lesson has no newline at the cursor or the next place, and
                // the character after the typed return matches the lesson at the cursor or one
                // further. With lesson "the cat" and typed "the", return, "cat", the return at 3
                // meets the lesson space and typed 'c' at 4 matches lesson 'c' at 4. A marker goes
                // in at 3, the typed cursor ends on 'c' at 5, and the lesson cursor steps over its
                // space to 4.
                if(typedChar(typedCharCount+1) == correctChar(correctCharCount ) || typedChar(typedCharCount+1) == correctChar(correctCharCount+1 ) ){
                    insertReturn(typedCharCount);
                    handled = true; 
                    addErrorAt(typedCharCount - 1, "ExtraReturn.Return Key Pressed but continue with line");
                    advanceTyped("Extra Return 1", true);
                    if(correctChar(correctCharCount) == ' '){
                        nextCorrectChar();
                    }
                }     
            }else if(typedChar(typedCharCount) == newlineChar &&  correctCharCount >= correctText.length()){
                addErrorAt(typedCharCount, "Extra Return1");
                advanceTyped("Extra Return 2", true);
                handled = true;
            }else if(typedChar(typedCharCount - 1) == newlineChar &&  typedChar(typedCharCount) == newlineChar){
                correctCharCount = 0;
                correctWordCount = 0;
                addErrorAt(typedCharCount, "Extra Return2");
                advanceTyped("Extra Return 3", true);
                handled = true;
            }
            printTrack("ExtraReturn: ");
        }catch(Exception ee){
            handled = false;
        }
        return handled;
    }
    
    /**
     * Two checks for letters missing at the end of a word. When the previous typed character is a
     * space, extraSpace runs first for its own effect, and if it records extra spaces this method
     * stops there. Otherwise, a typed space meeting a lesson letter, with the previous typed word
     * shorter than the lesson word, means the word was ended early: with lesson "house" and typed
     * "hous ", the space meets 'e' and "hous" is shorter.
     */
    private boolean missingLetters(){
        boolean letterMissed = false;
        //check for missing letters    
        try{
            if(typedCharCount > 0 && typedChar(typedCharCount -1) == ' ' && extraSpace()){
                return false;
            }
            if(typedChar(typedCharCount) == ' ' && correctChar(correctCharCount) != ' ' && (typedWords[typedWordCount - 1].length() < correctWords[correctWordCount].length())){
                letterMissed = true;
                addErrorAt(typedCharCount, "Missing Letters");
                advanceCounts(true, 5);     
            }
        }catch(Exception e){System.out.println("Missing Letters exception: " + e);}
        //check for missing letter, and wrong space inserted
        try{
            // A typed space standing in for one lesson letter, with the next characters agreeing
            // again: for lesson "house" and typed "ho se", the space meets 'u' and then 's' meets
            // 's', so both cursors step one place.
            if(typedChar(typedCharCount) == ' ' && correctChar(correctCharCount) != ' ' && 
                typedChar(typedCharCount + 1) == correctChar(correctCharCount +1)){
                letterMissed = true;
                addErrorAt(typedCharCount, "MissedLetters Space inserted");
                    
                advanceTyped("MissingLetters", true);
                nextCorrectChar();
            }
        }catch(Exception e2){System.out.println("Missing Letters error2: "  + e2);}
        
        return letterMissed;
    }
    
    /**
     * Applies only when the typed word is shorter than the lesson word. A letter dropped at the
     * start shows as the lesson word ending with the typed word, as with "ouse" for "house". A
     * letter dropped inside shows as the previous characters agreeing while the typed character
     * appears one to three places further on in the lesson word: for "hose" against "house", typed
     * 's' at index 2 matches lesson index 3.
     */
    private boolean skippedLetter(){
        
        boolean sLfound = false;
        //check for skipped letters
        try{
            if(typedWords[typedWordCount].length() < correctWords[correctWordCount].length()){
                if(typedChar(typedCharCount - 1) == ' ' && correctWords[correctWordCount].endsWith(typedWords[typedWordCount])){
                    sLfound = true;
                    addErrorAt(typedCharCount, "Skipped Letter beginning of word");
                    advanceCounts(true, 5);
                //find middle of word skipped letter mistake
                }else if(correctChar(correctCharCount - 1) != ' ' && typedChar(typedCharCount - 1) == correctChar(correctCharCount - 1)){
                    //checks three characters ahead
                    for(int g = 1; g < 4; g++){
                        if( correctChar(correctCharCount + g) != ' ' &&  typedChar(typedCharCount) == correctChar( correctCharCount + g)){
                            sLfound = true;
                            addErrorAt(typedCharCount, "Skipped Letter middle of word");
                            advanceCounts(true, 5);
                            break;
                        }
                    }
                }
            }
        }catch(Exception e){System.out.println("Skipped letter exception: " + e);}
        
        return sLfound;
    }
    
    /**
     * For typed and lesson words of equal length, finds a single wrong letter. It can be at the
     * end, when all but the last character agree (all but the last two when the lesson word ends
     * in punctuation); at the start, when all but the first agree; or inside, when the parts
     * before and after the first differing position agree. "cot" against "cat" fails the first two
     * tests, then at index 1 "c" and "t" agree on both sides. Whole words are compared, while the
     * error is marked at the typed cursor.
     */
    private boolean wrongLetter(){
        
        String typeWord;
        String coWord;
        boolean wLetter = false;
        try{
            typeWord = typedWords[typedWordCount];
            coWord = correctWords[correctWordCount];
        }catch(Exception eee){
            System.out.println("WrongLetter() exception: " + eee);
            return wLetter;
        }
        if(typeWord.length() == coWord.length()){  
            int adj;
            if(isPunctuation(coWord.charAt(coWord.length()-1))){
                adj = 2;
            }else{adj =1;}
            try{
                if(typeWord.startsWith(coWord.substring(0, coWord.length()-adj))){
                    wLetter = true;
                    addErrorAt(typedCharCount, "Wrong Letter at end of word");
                    // The end-of-word case steps the typed cursor once before the usual word-end
                    // advance.
                    advanceTyped("WrongLetter", true);
                    advanceCountsDefault(true);
                    
                    
                }else if(typeWord.endsWith(coWord.substring(1, coWord.length()))){
                    wLetter = true;
                    addErrorAt(typedCharCount, "Wrong Letter at beginning of word");
                    advanceCountsDefault(true);     
                }else{
                    for(int a = 0; a < coWord.length(); a++){
                        if( typeWord.charAt(a) != coWord.charAt(a) ){
                        String suffix = coWord.substring(a + 1, coWord.length());
                        System.out.println("TypedWordSuffix: "  + suffix);
                            if(typeWord.startsWith(coWord.substring(0,a)) && 
                                typeWord.endsWith(coWord.substring(a+1, coWord.length()))){
                                System.out.println("CheckError.Wrongletter: " + coWord.substring(0,a) + "  -  " + 
                                coWord.substring(a + 1, coWord.length()));
                                wLetter = true;
                                addErrorAt(typedCharCount, "Wrong Letter");
                                advanceCountsDefault(true);
                                break;             
                            }
                        }
                    }
                }
            }catch(Exception hhh){
                System.out.println("WrongLetter() error: " +  hhh);
            }
        }
        return wLetter;
    }
    
    /**
     * Handles two run-together cases. If the lesson has a space just before a newline and the
     * student typed the return straight away, a marker is inserted, the lesson space is skipped
     * and its word count taken back. If the student typed a letter where the lesson has a space,
     * the typed word is compared with joins of two to six neighbouring lesson words. With lesson
     * "to be" and typed "tobe", 'b' meets the space and "tobe" equals "to"+"be", so the lesson
     * cursor steps over the space and the texts line up again.
     */
    private boolean missingSpace(){
        //check for missing space
        boolean missedSpace = false;
        try{
            if(correctChar(correctCharCount) == ' ' && typedChar(typedCharCount) == newlineChar && 
                correctChar(correctCharCount+1) == newlineChar ){
                    insertReturn(typedCharCount);
                    addErrorAt(typedCharCount - 1, "Missing Space1");
                    nextCorrectChar();            
                    correctWordCount--;
                    missedSpace = true;
            } else if(typedChar(typedCharCount) != ' ' && correctChar(correctCharCount) == ' '){ 
                String typedWord = typedWords[typedWordCount];
                // The || chain is evaluated left to right, so a match is found before any later
                // join reads an index outside the word array; such a read throws, is caught and
                // reports no missing space.
                if(typedWord.equals(correctWords[correctWordCount - 1] + correctWords[correctWordCount]) ||
                    typedWord.equals(correctWords[correctWordCount - 1] + correctWords[correctWordCount] +
                        correctWords[correctWordCount + 1]) ||
                    typedWord.equals(correctWords[correctWordCount - 1] + correctWords[correctWordCount] +
                        correctWords[correctWordCount + 1] + correctWords[correctWordCount + 2]) ||
                    typedWord.equals(correctWords[correctWordCount-2] + correctWords[correctWordCount-1] + correctWords[correctWordCount]) ||
                    typedWord.equals(correctWords[correctWordCount-2] + correctWords[correctWordCount-1] + correctWords[correctWordCount] +
                        correctWords[correctWordCount+1]) ||
                    typedWord.equals(correctWords[correctWordCount-2] + correctWords[correctWordCount-1] + correctWords[correctWordCount] +
                        correctWords[correctWordCount+1] + correctWords[correctWordCount+2]) ||
                    typedWord.equals(correctWords[correctWordCount-3] + correctWords[correctWordCount-2] + correctWords[correctWordCount-1] + correctWords[correctWordCount]) ||
                    typedWord.equals(correctWords[correctWordCount-3] + correctWords[correctWordCount-2] + correctWords[correctWordCount-1] + correctWords[correctWordCount] +
                        correctWords[correctWordCount+1]) ||
                    typedWord.equals(correctWords[correctWordCount-3] + correctWords[correctWordCount-2] + correctWords[correctWordCount-1] + correctWords[correctWordCount] +
                        correctWords[correctWordCount+1] + correctWords[correctWordCount+2])){
                    addErrorAt(typedCharCount, "Missing Space2");
                    nextCorrectChar();
                    missedSpace = true;
                }else if(typedWord.endsWith(correctWords[correctWordCount])){
                    addErrorAt(typedCharCount, "Missing Space3");
                    nextCorrectChar();
                    missedSpace = true;
                }
            }
        }catch(Exception ee){System.out.println("Missing Space exception: " + ee); missedSpace = false;}
        return missedSpace;
    }
    
    /**
     * Catches a single space where the lesson has two: the lesson cursor sits on its second space
     * while the typed cursor has already reached the next word, and that word matches. With lesson
     * "end.  Next" and typed "end. Next", the error marks the typed space and the lesson cursor
     * steps over the second space.
     */
    private boolean oneSpaceTwoExpected(){
        boolean ssp = false;
        try{
            if(typedChar(typedCharCount) != ' ' && correctChar(correctCharCount) == ' ' &&
                typedChar(typedCharCount - 1) == ' ' && correctChar(correctCharCount - 1) == ' ' &&
                typedWords[typedWordCount].equals(correctWords[correctWordCount])){
                ssp = true;
                addErrorAt(typedCharCount - 1, "OneSpaceTwoExpected");
                nextCorrectChar();
            }
        }catch(Exception ee){System.out.println("OneSpaceTwoExpected exception: " + ee); ssp = false;}
        
        return ssp;
    }
    
    /**
     * Detects a word broken by a space: the previous and current typed words joined equal the
     * current lesson word, as with "in to" for "into". wordCount drops by one because two typed
     * tokens stand for one word. The typed spaces are skipped, with one more error each time three
     * have been passed, and then both sides move to their word ends. For the first typed word the
     * read at index -1 throws and is caught as no split.
     */
    private boolean splitWord(){
        //check for word split (space in the middle)
        boolean wordSplit = false;
        
        try{
            int spaceC = 0;
            String previousTwo = typedWords[typedWordCount-1]+typedWords[typedWordCount];
            if(previousTwo.equals(correctWords[correctWordCount])){
                wordSplit = true;
            }
            if(wordSplit){
                addErrorRange(typedCharCount, typedCharCount + 1, "Split Word");
                wordCount--;
                while(!stopped && typedChar(typedCharCount) == ' '){
                    advanceTyped("SplitWord", true);
                    spaceC++;
                    if(spaceC % 3 == 0){
                        addErrorAt(typedCharCount, "Split Word, space error");
                    }
                }
                advanceCountsDefault(true);
            } 
        }catch(Exception e){
            System.out.println("Split Word Exception: " + e); wordSplit = false;}
        return wordSplit;
    }
    
    /**
     * Handles a wrong word typed in place of a lesson word, comparing words without regard to
     * case. Nothing is decided when the typed cursor is mid-word while the lesson is at a space.
     * If the next two typed words match the current and next lesson words, the current typed word
     * is an insertion and only the typed side moves. At the last lesson word any mismatch counts
     * as a wrong word. If the next typed word matches the next lesson word while the current one
     * does not, the word was substituted and both sides move.
     */
    private boolean wrongWord(){
        boolean stuckOut = false;
        //check for entire Wrong word inserted
        try{
            if(typedChar(typedCharCount) != ' ' && correctChar(correctCharCount) == ' '){
                stuckOut = false;
            }else if(typedWords[typedWordCount + 1].equalsIgnoreCase(correctWords[correctWordCount]) &&
                typedWords[typedWordCount + 2].equalsIgnoreCase(correctWords[correctWordCount + 1])){
                addErrorAt(typedCharCount, "Wrong Word.ExtraWord");
                advanceCounts(false, 5);
                stuckOut = true;
                advanceTyped("", true);
            }else if(correctWordCount == ((correctWords.length)-1)){
                    addErrorAt(typedCharCount, "Wrong Word At End Of Sentence");
                    stuckOut = true;
                    advanceCounts(true, 5);
            }else if(typedWords[typedWordCount + 1].equalsIgnoreCase(correctWords[correctWordCount + 1]) &&
                    !typedWords[typedWordCount].equalsIgnoreCase(correctWords[correctWordCount+1])){
                addErrorAt(typedCharCount, "Wrong Word"); //another word after this one matches
                advanceCounts(true, 5); //Now advance word counts
                stuckOut = true;
            }
        }catch(Exception e){System.out.println("Wrong Word exception: " + e);}
        return stuckOut;
    }
    
    /**
     * Detects an inserted word: the current typed word differs from the current lesson word, but
     * the next typed word equals it, ignoring case. The check ends at once when a proper leading
     * part of the typed word already equals the lesson word. When more lesson words follow, the
     * next typed word must not also equal the following lesson word; at the last lesson word the
     * match alone is enough.
     */
    private boolean extraWord(){
        //check for extra word
        
        boolean stuckOut = false;
        int cCount = correctWordCount;
        try{
            for(int i = 1; i<typedWords[typedWordCount].length(); i++){
                if(typedWords[typedWordCount].substring(0,i).equals(correctWords[cCount])){
                    return false;
                }   
            }
        }catch(Exception e){}
        
        try{
            System.out.println("ExtraWord correctCount: " + cCount);
            //if correctword does not equal typedword AND user typed a word ahead.
            if(!typedWords[typedWordCount].equalsIgnoreCase(correctWords[cCount]) && (typedWords[typedWordCount + 1].equalsIgnoreCase(correctWords[cCount]))){
                if(cCount < correctWords.length -1){
                    if (!typedWords[typedWordCount + 1].equalsIgnoreCase(correctWords[cCount + 1])){
                        stuckOut = true; //if the next word doesn't match the next typed word too
                     }       
                }else if(cCount == correctWords.length -1){
                    if(typedWords[typedWordCount+1].equalsIgnoreCase(correctWords[cCount])){
                        stuckOut = true;
                    }
                } 
            }
            // After the error, only the typed side moves to the end of the extra word and over one
            // following space, and wordCount drops because that word is not part of the lesson.
            // The lesson cursor is then set back to the first character of its current word: it is
            // stepped off a space, then walked back while the character before it is not
            // whitespace.
            if (stuckOut){
                addErrorAt(typedCharCount, "Extra Word");
                advanceCountsDefault(false);
                wordCount--;
                if (typedChar(typedCharCount)==' '){
                    advanceTyped("", true);
                }
                if (correctCharCount < 0 || correctChar(correctCharCount)== ' '){
                    correctCharCount +=1;
                }       
                while (!isWhitespace(correctChar(correctCharCount-1))){
                    correctCharCount -=1; 
 
                }     
            }  
        }catch(Exception e){System.out.println("Extra Word Exception: " + e);}
        
        return stuckOut;  
    }
    
    /**
     * Handles one or two lesson words left out. missedPunctuation and missingLetters run first and
     * end this check if either records an error, since both also move the cursors. If the next
     * typed word equals the next lesson word, the current lesson word is skipped. If the current
     * typed word equals the next lesson word, one word is skipped. If it equals the word after
     * that, two are skipped and two errors are added. A match raises wordCount by one.
     */
    private boolean skippedWord(){
        
        boolean sWord = false;
        if(missedPunctuation()){
            return false;
        }
        if(missingLetters()){
            return false;
        }

        try{
            System.out.println("SkippedWord, typedWord: " + typedWords[typedWordCount]  + " typedWord+1: "  + typedWords[typedWordCount+1]
                + " correctWord+1: " + correctWords[correctWordCount+1]);
            //check if next typed word matches next correct word
            if(typedWords[typedWordCount + 1].equalsIgnoreCase(correctWords[correctWordCount + 1])){
                sWord = true; //if so, set to true
                addErrorAt(typedCharCount, "Skipped Word");
                
                // The lesson cursor jumps over the current word and one more character; when that
                // jump does not land on a word-ending space, the word index is raised here, so it
                // moves by one either way.
                if(!skipCorrectChars(0 + correctWords[correctWordCount].length() + 1)){ //skip over current word
                    nextCorrectWord();
                }
                if(endsWithPunctuation(typedWords[typedWordCount])){
                    advanceTyped("", true);
                }
            
            //check if just next word matches
            } else if(typedWords[typedWordCount].equalsIgnoreCase(correctWords[correctWordCount + 1])){
                addErrorAt(typedCharCount, "Skipped 1 word");
                //add error here, skip over current word
                if(!skipCorrectChars(0 + correctWords[correctWordCount].length() + 1)){
                    nextCorrectWord();
                }
                sWord = true;
            
            //or first word matches second word ahead
            }else if(typedWords[typedWordCount].equalsIgnoreCase(correctWords[correctWordCount + 2])){
                //add two errors
                addErrorAt(typedCharCount, "Skipped 2 words");
                addErrorAt(typedCharCount, "Skipped 2 words");
                //skip over the current word
                if(!skipCorrectChars(0 + correctWords[correctWordCount].length() + 1)){
                    nextCorrectWord();
                }
                //skip the next word too since it was double bad
                if(!skipCorrectChars(0 + correctWords[correctWordCount].length() + 1)){
                    nextCorrectWord();
                }
                sWord = true;
            }
            if (sWord){
                printTrack("SkippedWord end: ");
                wordCount ++;
            }
        }catch(Exception eee){System.out.println("Skipped Word exception: " + eee);}  
        return sWord;
    }
    
    /**
     * True when every character is one of the listed symbols; an empty word passes, and a null
     * word is caught and gives false.
     */
    private boolean isPunctuationOnly(String word){
        boolean isPO = true;
        try{
            for(int c = 0; c<word.length(); c++){
                char testChar = word.charAt(c);
                boolean passed = false;
                char[] testers = {'!','@','#','$','%','^','&','*','(',')', '/', ';','?','.',':'};
                for(int d =0; d < testers.length ; d++){
                    if(testChar  == testers[d]){
                        passed = true;
                        break;
                    }
                }
                if(!passed){
                    return false;
                }
            }
        }catch(Exception e){isPO = false;}    
        return isPO;
    }
    
    /**
     * Space, newline, tab and one more char given by its code.
     */
    private static boolean isWhitespace(char ch){
        boolean white = false;
        char[] whites = {' ','\n', '\t', (char) 126};
        try{
        for(int n = 0; n < whites.length; n++){    
            if(ch == whites[n]){
                return true;
            }
        }
        }catch(Exception e){}
        return white;
    }
    
    /**
     * Sentence punctuation plus two chars given by code.
     */
    private static boolean isPunctuation(char ch){
        boolean pun = false;
        char[] marks = {'.',',','?',':',';','!', (char)34, (char) 39};
        for(int n = 0; n < marks.length; n++){
            if(ch == marks[n]){
                pun = true;
                break;
            }
        }
        return pun;
    }
    
    /**
     * Flags a lesson punctuation mark the student left out: when the lesson cursor is on one of
     * isPunctuation's characters, an error is added and both sides move to their word ends. A
     * typed word made only of symbols is left to other checks, and when the typed cursor is on a
     * space, the word before it is the one examined.
     */
    private boolean missedPunctuation(){
        //check for skipped punctuation (comma, period, etc.)
        boolean punctuationMissed = false; 
        int tWordCount = this.typedWordCount;
        if(this.typedChar(this.typedCharCount)== ' '){
            tWordCount -= 1;
        }
        try{   
            if(isPunctuationOnly(this.typedWords[tWordCount] )){
                return false;
            }
        }catch(Exception e){}

        try{   
            if(isPunctuation(this.correctChar(this.correctCharCount))){
                punctuationMissed = true;
                addErrorAt(this.typedCharCount, "Missed Punctuation");
                typedChar(typedCharCount);
                advanceCounts(true, 5);
            }
        }catch(Exception e){}
        return punctuationMissed;
        
    }
    
    /**
     * True for a word whose last character is punctuation and whose second-last is not, so "cat."
     * passes but "cat?!" does not.
     */
    private boolean endsWithPunctuation(String longWord){
        boolean endsPun = false;
        if(isPunctuation(longWord.charAt(longWord.length()-1)) && !isPunctuation(longWord.charAt(longWord.length()-2))){
            endsPun=true;
        }
        return endsPun;
    }
    
     /**
      * Handles a typed word that is longer than the lesson word. One trailing punctuation mark is
      * first cut from both words, and if the lesson cursor is already on the space after its word,
      * the previous lesson word is used. Extra letters at the end show as the typed word starting
      * with the lesson word less its last character (two when it ends in punctuation, none when it
      * is one character): with lesson "cat" and typed "cats", 's' meets the space and "cats"
      * starts with "ca".
      */
     private boolean extraLetters(){

        boolean extraLetters = false;
        boolean tooLong = false;
        String typeWord = "";
        String coWord = "";
        try{
            typeWord = typedWords[typedWordCount];
            coWord = correctWords[correctWordCount];
            if(endsWithPunctuation(typeWord)){
                typeWord = typeWord.substring(0, typeWord.length()-1);
            }
            if(endsWithPunctuation(coWord)){
                coWord = coWord.substring(0, coWord.length()-1);
            }
        }catch(Exception e){}
        

        try{
            if(this.typedChar(typedCharCount) != ' ' && this.correctChar(this.correctCharCount)== ' '){
                if (typeWord.length() > this.correctWords[correctWordCount - 1].length()){
                    tooLong = true;
                }    
            }else if(this.typedChar(typedCharCount) != ' ' && this.correctChar(this.correctCharCount) != ' '){   
                if (typeWord.length() > coWord.length()){
                    tooLong = true;
                }
            }
            if(tooLong){
                if(this.correctChar(this.correctCharCount) == ' '){
                    coWord = this.correctWords[correctWordCount - 1];
                }
                int punCheck;
                if(isPunctuation(coWord.charAt(coWord.length()-1))){
                    punCheck = 2;
                }else{
                    punCheck = 1;
                }
                if (coWord.length() == 1){
                    punCheck =0;
                }
                 
                //extra letter(s) end of word
                if(typeWord.startsWith(coWord.substring(0, coWord.length()-punCheck))){
                    extraLetters = true;
                    addErrorAt(this.typedCharCount, "Extra Letters at end of word");
                    
                    // When the lesson cursor has already reached the space after its word, only
                    // the typed side is moved.
                    if(this.correctChar(this.correctCharCount) != ' '){
                        advanceCounts(true, 5);
                    }else{
                        advanceCounts(false, 5);
                    }
                    
                //extra letter at beginning of word   
                }else if(coWord.length() >1 && typeWord.endsWith(coWord.substring(1, coWord.length()))){
                    extraLetters = true;
                    addErrorAt(this.typedCharCount, "Extra Letters at beginning of word");
                    advanceTyped("", true);
                    advanceCounts(true, 5);
                }else{    //find middle extra letter(s)
                    //check whether the next typed char matches the correct char
                    if( (typeWord.length() > correctWords[correctWordCount].length()) && !typedWords[typedWordCount].equals(correctWords[correctWordCount + 1])){
                        if( typedChar(typedCharCount + 1) == correctChar(correctCharCount)){
                            
                            addErrorAt(typedCharCount, "Extra Letters");                
                            advanceTyped("", true);
                            advanceCounts(true, 5);
                            extraLetters = true;
                        }
                    }
                }
            }
        }catch(Exception ee){System.out.println("Extra Letters Exception: " + ee);}
        return extraLetters;
    }

    /**
     * A typed space where the lesson line has ended: past the end of the lesson, on the lesson's
     * newline, or just after it. Only the typed side moves, and in the last case a following typed
     * newline is skipped too.
     */
    private boolean extraSpaceEndOfLine(){
        //check for space after end of line
        boolean espel = false;
        try{
            if (typedChar(typedCharCount) == ' ' && correctCharCount >= correctText.length()){
                espel = true;
                addErrorAt(typedCharCount, "ExtraSpaceEndofLine1");
                advanceTyped("ExtraSpaceEndOfLine", true);
                typedWordCount--;
            }else if(typedChar(typedCharCount) == ' ' && correctChar(correctCharCount) == newlineChar){
                espel = true;
                addErrorAt(typedCharCount, "ExtraSpaceEndofLine2");
                advanceTyped("", true);
            }else if(typedChar(typedCharCount) == ' ' && correctChar(correctCharCount - 1) == newlineChar){
                espel = true;
                addErrorAt(typedCharCount, "ExtraSpaceEndofLine3");
                advanceTyped("", true);
                if (typedChar(typedCharCount + 1) == newlineChar){
                    advanceTyped("", true);
                }
            }
        }catch(Exception ee){System.out.println("ExtraSpaceEndOfLine error: " + ee);}
        
        return espel;
    }     
    
    /**
     * Extra spaces: a second space, a space after the text ends, a space after a return or tab
     * where none is due, or a space at the very start.
     */
    private boolean extraSpace(){   

        boolean extraSpaceFound = false;
        int errSpCount = 0;
                
        if(typedCharCount > 0 ){
            if(typedChar(typedCharCount - 1) == ' ' && typedChar(typedCharCount) == ' ' &&
                correctChar(correctCharCount) != ' '){
                extraSpaceFound = true;
            }else if (typedChar(typedCharCount) == ' ' && correctCharCount >= correctText.length()){
                extraSpaceFound = true;
            //checks for extra return before a space    
            }else if(typedChar(typedCharCount - 1) == newlineChar && typedChar(typedCharCount) == ' ' &&  correctChar(correctCharCount) != ' '){
                extraSpaceFound = true;
            //checks for extra tab before a space
            }else if(typedChar(typedCharCount - 1) == tabChar && typedChar(typedCharCount) == ' ' &&  correctChar(correctCharCount) != ' '){
                extraSpaceFound = true;
            }
        }else if(typedCharCount == 0){
            if (typedChar(typedCharCount) == ' '){
                 extraSpaceFound = true;
            }    
        }
        if(extraSpaceFound){
            this.errorFound = true;
            //if space occurs more than once
            do{                 
                // Consecutive typed spaces are skipped together, with one error for the first and
                // one more for every fifth after it: a run of three gives one error, a run of six
                // gives two.
                if(errSpCount % 5 == 0 ){
                    addErrorAt(typedCharCount, "Extra Space");
                }
                advanceTyped("ExtraSpace", true);
                
                errSpCount++;
            }while(!stopped && typedCharCount < typedText.length() && typedChar(typedCharCount) == ' ');

        }
        
        return extraSpaceFound;
    }
    
   /**
    * Returns a space for any index outside the typed text, so word-end loops stop there; checking
    * stops only for an index beyond the length, not equal to it. For a ten-character text, index
    * 10 gives a space, while 11 gives a space and stops the loop.
    */
   private char typedChar(int count ){
       char got;
       try{
           got = typedText.charAt(count);
       }catch(Exception e){
           got = ' '; 
           if(count > typedText.length()){
                stopChecking( true, "getTyped() exception"); 
            }
        }
        
        return got;
    }
    
    /**
     * Like typedChar, gives a space for any index outside the lesson text, including negative
     * ones, but never stops checking; many checks read one place behind or ahead of the cursor and
     * rely on this.
     */
    private char correctChar(int count){
        char got;
        try{
            got = correctText.charAt(count);
        }catch(Exception e){
            got = ' ';            
        }
        return got;
    }
    
   private void nextCorrectWord(){
       correctWordCount++;
   }
    
   
   /**
    * Jumps the lesson cursor by num characters with no end check of its own. It counts a word only
    * when landing on a space that directly follows a non-space, and reports whether it did, so
    * callers can count the word themselves otherwise.
    */
   private boolean skipCorrectChars(int num){
       boolean wasSpace = false;
       correctCharCount += num;
       if(correctCharCount < correctText.length() && correctChar(correctCharCount) == ' ' && correctChar(correctCharCount - 1) != ' '){
           nextCorrectWord();
           wasSpace = true;
       }
   return wasSpace;
   }
   
   /**
    * Steps the lesson cursor and raises the word index when the new character is a space or
    * newline right after a character that is neither, so the index names the word after that
    * boundary. When the cursor reaches length + 1, for example 21 in a 20-character text, both
    * lesson cursors restart at zero.
    */
   private void nextCorrectChar(){
       correctCharCount ++;
       if( correctCharCount < correctText.length() && ( correctChar(correctCharCount) == newlineChar
           || correctChar(correctCharCount) == ' ') &&  correctChar(correctCharCount -1) != newlineChar && correctChar(correctCharCount -1) != ' '){
               nextCorrectWord();
       } 
       if(correctCharCount> correctText.length()){
           correctCharCount = 0;
           correctWordCount = 0;
        }
   }
   
   /**
    * Steps the typed cursor but never moves it onto or past the end; a call at the last character
    * stops checking instead. With moveWordCount, the word index rises on reaching a space or
    * newline that follows a character that is neither; tabs do not end a word here.
    */
   private void advanceTyped(String calledBy, boolean moveWordCount){
        if(typedCharCount < typedText.length()-1){
            typedCharCount++;
            if((moveWordCount )&& ( typedChar(typedCharCount) == newlineChar  || typedChar(typedCharCount) == ' ') && 
                typedChar(typedCharCount -1) != newlineChar && typedChar(typedCharCount -1) != ' '){
                typedWordCount++;
            }
        }else{
            stopChecking(true,"typedCharCount end of checkText");
        }
   }
   
   /**
    * Writes student data as one serialized HashMap: a StudentFile is flattened into string keys,
    * and a HashMap is written as given. The parent folder and the file are created when missing.
    * Returns 1 on success and -1 on an I/O failure; a warning dialog appears for I/O failures
    * other than FileNotFoundException.
    */
   public static int saveStudentFile(File file, Object obj){
        HashMap inMap = null;
        try{       
            File dir = file.getParentFile();
            if(!dir.isDirectory()){
                file.getParentFile().mkdir();
            }
             
            if (!file.exists()){
                file.createNewFile();
            }

            if(obj instanceof StudentFile){
                StudentFile studentFile = (StudentFile) obj;
                
                inMap = new HashMap();
                inMap.put("SetupDone", studentFile.getProfile().getSetupComplete());
                inMap.put("Name", studentFile.getStudent().getName());
                inMap.put("LockName", studentFile.getProfile().getLockName());
                inMap.put("LockPass", studentFile.getProfile().getLockPasswd());
                inMap.put("Pass", studentFile.getStudent().getPasswd());
                inMap.put("AC", studentFile.getStudent().getAccessCode());
                inMap.put("Email", studentFile.getStudent().getEmail1());
                inMap.put("Phone", studentFile.getStudent().getPhone1());
                inMap.put("LockEmail", studentFile.getProfile().getLockEmail());
                inMap.put("LockPhone", studentFile.getProfile().getLockPhone());
                inMap.put("HideText", studentFile.getProfile().getHideText());
                inMap.put("AllowSkipping", studentFile.getProfile().getAllowSkipping());
                inMap.put("AppId", studentFile.getProfile().getAppId());
                inMap.put("Goal", studentFile.getProfile().getGoal());
                inMap.put("DoReport", studentFile.getProfile().getDoGradeReport());
                inMap.put("Accuracy", studentFile.getProfile().getAccuracyAllowed());
                // Per timing type, the keys carry the type index, as in "EA0" and "EA1";
                // buildStudentFile reads the same keys back, so the key names here and there must
                // stay identical.
                for(int s = 0; s < AppProperties.getNumTimingTypes(); s++){
                    inMap.put("EA" + s, studentFile.getProfile().getErrorsAllowed(s));
                    inMap.put("BC" + s, studentFile.getProfile().getBlockCorrection(s));
                    inMap.put("BV" + s, studentFile.getProfile().getBlockView(s));
                    inMap.put("TW" + s, studentFile.getProfile().getTimingWeight(s));
                }
                for(int q  = 0; q < studentFile.getProfile().getSectionWeights(ScoreObject.REG).length; q++){
                    inMap.put("RegSect" + q, studentFile.getProfile().getSectionWeight(ScoreObject.REG, q));
                }
                for(int q  = 0; q < studentFile.getProfile().getSectionWeights(ScoreObject.EMP).length; q++){
                    inMap.put("EmpSect" + q, studentFile.getProfile().getSectionWeight(ScoreObject.EMP, q));
                }
                for(int q  = 0; q < studentFile.getProfile().getSectionWeights(ScoreObject.OPT).length; q++){
                    inMap.put("OptSect" + q, studentFile.getProfile().getSectionWeight(ScoreObject.OPT, q));
                }
                for(int s = 0; s < 4; s++){
                    inMap.put("GS" + s, studentFile.getProfile().getGradingScale(s));
                }
                inMap.put("Spacing", studentFile.getProfile().getSpacing());
                inMap.put("ScoreReq", studentFile.getProfile().getScoreRequirement());
                inMap.put("MinScore", studentFile.getProfile().getMinScore());
                inMap.put("TimeOut", studentFile.getProfile().getTimingTimeOut());
                //put the scores
                for(int x = 0; x < ScoreObject.TYPES.length; x++){
                    ScoreObject[][][] tempArray = studentFile.getScoreFile().getScoreObjectsOfType(ScoreObject.TYPES[x]);
                    for(int y = 0; y < tempArray.length; y++){
                        for(int z = 0; z < tempArray[y].length; z++){
                            for(int p = 0; p < tempArray[y][z].length; p++){
                                inMap.put("L" + tempArray[y][z][p].getLessonNum() + "L" + tempArray[y][z][p].getLineNum() 
                                    + "T" + tempArray[y][z][p].getType() + "P" + p, tempArray[y][z][p].getScore());
                                if(AppState.appProperties.getTKM()){
                                    inMap.put("A" + tempArray[y][z][p].getLessonNum() + "L" + tempArray[y][z][p].getLineNum() 
                                    + "T" + tempArray[y][z][p].getType() + "P" + p, tempArray[y][z][p].getAccuracyRate());
                                }else{
                                    inMap.put("E" + tempArray[y][z][p].getLessonNum() + "L" + tempArray[y][z][p].getLineNum() 
                                        + "T" + tempArray[y][z][p].getType() + "P" + p, tempArray[y][z][p].getErrorCount());
                                }
                                inMap.put("C" + tempArray[y][z][p].getLessonNum() + "L" + tempArray[y][z][p].getLineNum() 
                                    + "T" + tempArray[y][z][p].getType() + "P" + p, tempArray[y][z][p].getCorrection());
                                inMap.put("D" + tempArray[y][z][p].getLessonNum() + "L" + tempArray[y][z][p].getLineNum() 
                                    + "T" + tempArray[y][z][p].getType() + "P" + p, tempArray[y][z][p].getScoreDate());
                            }
                        }
                    }
                }

            }else if (obj instanceof HashMap){
                inMap = (HashMap) obj;
            }
            OutputStream fil = new BufferedOutputStream(new FileOutputStream(file));
            // try-with-resources on the existing stream closes both streams after the map is
            // written.
            try (fil; ObjectOutputStream oos = new ObjectOutputStream(fil)){
                oos.writeObject(inMap);    
                fil.flush();
                oos.flush();
            }
            return 1;
        }catch(FileNotFoundException e){
            System.out.println("FileIO.WriteTableFile error: " + e);
            return -1;
        }catch(IOException e){
            System.out.println("FileIO.writeFile error: " + e);
            JOptionPane.showMessageDialog(null, "Unable to save data file.",
                "File Problem", JOptionPane.WARNING_MESSAGE);
            return -1;
        }
    } 
   
   /**
    * A missing key or null value reads as an empty string; any other value goes through
    * String.valueOf.
    */
   public static String getStringValue(HashMap map, String theKey){
        String theAnswer;
        Object value;
        if((value = map.get(theKey)) == null){
            theAnswer = "";
        }else{
            theAnswer = String.valueOf(value);
        }
        return theAnswer;
    }
   /**
    * Rebuilds a StudentFile from the map written by saveStudentFile, reading values through
    * getStringValue so absent keys arrive as empty strings for the LessonUtil parsers. The score
    * grid is sized from the application properties rather than from the map, so every lesson, line
    * and place slot gets a ScoreObject whether or not the map held it.
    */
   private static StudentFile buildStudentFile(HashMap noChangeItemHM){
        StudentFile studentFile = new StudentFile();
        Student student = new Student();
        Profile profile = new Profile();    
        ScoreFile scoreFile = new ScoreFile(AppState.appProperties.getAppId(), true);
        profile.setSetupComplete(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "SetupDone")));

        student.setName(getStringValue(noChangeItemHM,  "Name"));
        profile.setLockName(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "LockName")));
        profile.setLockPasswd(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "LockPass")));   
        student.setPasswd(getStringValue(noChangeItemHM,  "Pass"));
        student.setAccessCode(getStringValue(noChangeItemHM,  "AC"));
        student.setEmail1(getStringValue(noChangeItemHM,  "Email"));
        student.setPhone1(getStringValue(noChangeItemHM,  "Phone"));
        profile.setLockEmail(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "LockEmail")));
        profile.setLockPhone(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "LockPhone")));
        profile.setHideText(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "HideText")));
        profile.setAllowSkipping(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM,  "AllowSkipping"))); 
        profile.setAppId(getStringValue(noChangeItemHM, "AppId"));
        profile.setGoal(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "Goal")));
        profile.setDoGradeReport(LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM, "DoReport")));
        profile.setAccuracyAllowed(LessonUtil.parseDoubleOrZero(getStringValue(noChangeItemHM, "Accuracy")));

        for(int s = 0; s < AppProperties.getNumTimingTypes(); s++){
            profile.setErrorsAllowed(s, LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "EA" + s)));
            profile.setBlockCorrection(s, LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM, "BC" + s)));
            profile.setBlockView(s,LessonUtil.parseBooleanIfPresent(getStringValue(noChangeItemHM, "BV" + s)));
            profile.setTimingWeight(s, LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "TW" + s)));
        }
        for(int q  = 0; q < profile.getSectionWeights(ScoreObject.REG).length; q++){
            profile.setSectionWeight(ScoreObject.REG, q, LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "RegSect" + q)));
        }
        for(int q  = 0; q < profile.getSectionWeights(ScoreObject.OPT).length; q++){
            profile.setSectionWeight(ScoreObject.OPT, q, LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "OptSect" + q)));
        }
        for(int q  = 0; q < profile.getSectionWeights(ScoreObject.EMP).length; q++){
            profile.setSectionWeight(ScoreObject.EMP, q, LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "EmpSect" + q)));
        }

        for(int s = 0; s < 4; s++){
            profile.setGradingScale(s, LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "GS" + s)));
        }
        profile.setSpacing(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "Spacing")));
        profile.setScoreRequirement(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "ScoreReq")));
        profile.setMinScore(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "MinScore")));
        profile.setTimerTimeOut(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "TimeOut")));

        for(int x = 0; x < ScoreObject.TYPES.length; x++){
            ScoreObject[][][] tempScoreArray = new ScoreObject[AppState.appProperties.getNumLessons(ScoreObject.TYPES[x])][AppState.appProperties.getLinesInLessonType(ScoreObject.TYPES[x])][AppProperties.getNumBestScores()];
            for(int y = 0; y < tempScoreArray.length; y++){
                for(int z = 0; z < tempScoreArray[y].length; z++){
                    for(int p = 0; p < tempScoreArray[y][z].length; p++){
                        ScoreObject scoreIn = new ScoreObject();
                        scoreIn.setLessonNum(y);
                        scoreIn.setLineNum(z);
                        scoreIn.setType(ScoreObject.TYPES[x]);
                        scoreIn.setScore(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "L" + y + "L" + z + "T" + ScoreObject.TYPES[x] + "P" + p)));
                        if(AppState.appProperties.getTKM()){
                            scoreIn.setAccuracyRate(LessonUtil.parseDoubleOrZero(getStringValue(noChangeItemHM, "A" + y + "L" + z + "T" + ScoreObject.TYPES[x] + "P" + p)));
                        }else{
                            scoreIn.setErrorCount(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "E" + y + "L" + z + "T" + ScoreObject.TYPES[x] + "P" + p)));
                        }
                        scoreIn.setCorrectionCount(LessonUtil.parseIntIfPresent(getStringValue(noChangeItemHM, "C" + y + "L" + z + "T" + ScoreObject.TYPES[x] + "P" + p)));
                        // The date is passed to asDate as the stored object itself, not through
                        // getStringValue.
                        scoreIn.setScoreDate(LessonUtil.asDate(noChangeItemHM.get("D" + y + "L" + z + "T" + ScoreObject.TYPES[x] + "P" + p)));
                        scoreFile.saveScoreObject(scoreIn);
                    }
                }
            }
        }

        studentFile.setStudent(student);
        studentFile.setProfile2(profile);
        studentFile.setScoreFile(scoreFile);
        return studentFile;
    }
    
   /**
    * Reads the serialized map with class resolution limited by isStudentDataClass and proxy
    * classes refused, rebuilds the StudentFile, then attaches lessons through prepareLessons. Any
    * failure, including a refused class, shows a dialog and ends the program with status 1.
    */
   public static StudentFile loadStudentFile(File file){
       StudentFile studentFile = null;
        try{
            HashMap inMap = null;
            FileInputStream fis = new FileInputStream(file);
            ObjectInputStream ois = new ObjectInputStream(fis){
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException{
                    // Each class named in the stream is checked before it is loaded, so an object
                    // of any other class ends the read with InvalidClassException.
                    if(!isStudentDataClass(desc.getName())){
                        throw new InvalidClassException(desc.getName(), "Unexpected class in student file");
                    }
                    return super.resolveClass(desc);
                }
                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException{
                    throw new InvalidClassException("Unexpected proxy class in student file");
                }
            };
            inMap = (HashMap) ois.readObject();
            studentFile = buildStudentFile(inMap);
            fis.close();
            ois.close();
        }catch(Exception e){
            System.out.println("FileIO.readFile error: " + e);
            JOptionPane.showMessageDialog(null,
                    "Unable to read file. Your file may have been corrupted.", 
                    "Bad Read", JOptionPane.WARNING_MESSAGE);
            System.exit(1);
        }
       
        studentFile = prepareLessons(studentFile, AppState.lessonData);
       
       return studentFile;
    }

   /**
    * Accepts a class name when its package is exactly java.lang, java.util or java.math;
    * subpackages such as java.util.concurrent fail because the whole package must match. Array
    * names are unwrapped first: "[Ljava.lang.String;" becomes java.lang.String and passes, while a
    * primitive array such as "[[I" is reduced to one letter and passes at once.
    */
   private static boolean isStudentDataClass(String name){
       String element = name;
       boolean isArray = false;
       while(element.startsWith("[")){
           element = element.substring(1);
           isArray = true;
       }
       if(isArray){
           if(element.length() == 1){
               return true;
           }
           if(element.startsWith("L") && element.endsWith(";")){
               element = element.substring(1, element.length() - 1);
           }
       }
       int dot = element.lastIndexOf('.');
       String pkg = dot < 0 ? "" : element.substring(0, dot);
       return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("java.math");
   }
   
   /**
    * Appends the stack trace and system info to ErrorLog.txt in AppState.errorLogFolder; a failure
    * here is only printed. With sendAlert, a dialog tells the user where the log is.
    */
   public static void logError(Exception e, boolean sendAlert){
        String dLine = "#####################################################";
        PrintWriter logWrite = null;
        try{
            File file = new File(AppState.errorLogFolder + File.separator + "ErrorLog.txt");
            // The log is opened in append mode, so entries accumulate between runs.
            logWrite = new PrintWriter(new FileWriter(file.getPath(), true));
            logWrite.println(dLine);
            logWrite.println(AppState.application.getAppId() + " " + AppState.programVersion);
            logWrite.println("USER HOME: " + AppState.workingFolder );
            logWrite.println("DATE: " + LessonUtil.currentDateString() + "  TIME: " + LessonUtil.currentTimeString());
            logWrite.println("JAVA: " + System.getProperty("java.version"));
            logWrite.println("Operating System: " + System.getProperty("os.name") + " " + System.getProperty("os.version"));
            e.printStackTrace(logWrite);  
            logWrite.println(dLine);
            logWrite.flush(); 
            logWrite.close();
            if(sendAlert){
                JOptionPane.showMessageDialog(AppState.mainFrame, "Error log entry made.\nPlease email a screen shot of what was typed that caused this error.\n" +
                "You may also choose to include your error log found in:\n" + AppState.errorLogFolder + "\n\nto Support@typing-course.example", 
                "Error Log Entry", JOptionPane.WARNING_MESSAGE);
            } 
        }catch(Exception ee){
            System.out.println("FileIO.appendErrorLog error: " + ee);     
        }
    }
 
    /**
     * Gives each created lesson its own one-lesson section, built with numbers 100, 101 and so on,
     * and links the lesson back to it through the section id; these lessons and sections are added
     * to the lessonD passed in. The lesson data is then attached to the student file, score codes
     * are recomputed, and each lesson's completion and each section's done and assigned flags are
     * set from the scores and profile.
     */
    public static StudentFile prepareLessons(StudentFile studentFile, LessonData lessonD){
       
       LessonObj[] allLesObj=null;
       
       /* add created lessons and their sections to the LessonData object */
       if((allLesObj = studentFile.getCreatedLessons()) != null && allLesObj.length > 0 ){
           SectionObj[] createdSection = new SectionObj[allLesObj.length];
           int c = 100;
           for( int i = 0; i < createdSection.length; i++){
               createdSection[i] = new SectionObj(c++, 1);
               createdSection[i].setSectionName(allLesObj[i].getLongLessonName());
               createdSection[i].setType(ScoreObject.CR);
               createdSection[i].setTypeNum(i);
               createdSection[i].setLessonObj(0, allLesObj[i]);
               allLesObj[i].setSectionId(createdSection[i].getId());
           }
           lessonD.addLessonObjects(allLesObj);
           lessonD.addSectionObjects(createdSection);
       }
       studentFile.setLD(lessonD);
       
       studentFile = saveScoreCodes(studentFile, studentFile.getProfile());
        
       //check lessons complete and update
       Profile profile= studentFile.getProfile();
       LessonObj[] allLOs = null; 
       if((allLOs = studentFile.getLD().getLessonObjects()) != null){
            
           for(int i = 0; i < allLOs.length; i++){
               allLOs[i].setIsComplete(LessonUtil.isLessonPassed(studentFile.getScoreFile(), profile, allLOs[i]));
           }
       }
       
       studentFile.getLD().setLessonObjects(allLOs);
       SectionObj[] allSOs = null; 

       if((allSOs = studentFile.getLD().getAllSectionObj()) != null){
           for(int i = 0; i < allSOs.length; i++){
               //check for lesson status
               allSOs[i].setIsDone(LessonUtil.allLessonsComplete(allSOs[i].getLessonObjects()));
               //check for lesson assignments
               allSOs[i].setIsAssigned(LessonUtil.isPositive(studentFile.getProfile().getSectionWeight(allSOs[i].getType(), allSOs[i].getTypeNum())));
           }
           studentFile.getLD().setSectionObjects(allSOs);
       }

       return studentFile;
   }   
       
   /**
    * For each score type from 1 up to but not including ScoreObject.PR, recomputes every score's
    * code against its lesson line and stores each line's scores through the sorted save. A score
    * whose code cannot be computed keeps its earlier code, and the rest carry on.
    */
   private static StudentFile saveScoreCodes(StudentFile sfile, Profile profile){
       //recompute score codes for all saved scores and store them sorted
            for(int t = 1; t < ScoreObject.PR; t++){
                ScoreObject[][][] scores = sfile.getScoreFile().getScoreObjectsOfType(t);
                for(int y = 0; y < scores.length; y++){
                    for(int z = 0; z < scores[y].length; z++){
                        for(int p = 0; p < scores[y][z].length; p++){
                            try{
                                scores[y][z][p].setScoreCode(LessonUtil.getScoreErrorCode(scores[y][z][p], profile, sfile.getLD().getLessonObj(t, y).getLineObject(z)));
                            }catch(Exception t5){}
                        }
                        sfile.getScoreFile().saveScoreObjects_Sorted(scores[y][z], true);
                    }
                }
            }
           
       return sfile;
   }
   
   /**
    * Recomputes completion for one lesson and writes it back into the lesson data; introduction
    * lessons are left as they are.
    */
   public static void updateLessonComplete(StudentFile studentFile,Profile profile, LessonObj lessonObj){
       if(!lessonObj.getIsIntroduction()){
       if(lessonObj != null){
            lessonObj.setIsComplete(LessonUtil.isLessonPassed(studentFile.getScoreFile(), profile, lessonObj));
            studentFile.getLD().setLessonObject(lessonObj);
        }
       }
   }


}
