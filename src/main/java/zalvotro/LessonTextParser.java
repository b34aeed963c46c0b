package zalvotro;

import java.util.StringTokenizer;

import javax.swing.JTextArea;

/**
 * Finds where the first word of the old text appears in the typed text, then checks errors from
 * that point.
 */
public final class LessonTextParser{
	private StringTokenizer textTokens;
	private StringTokenizer lessonTokens;
	private int position = 0;
	private String firstWord;
	private String remainder = "";
	
	// Find the remainder of the passage to type
	public LessonTextParser(final LessonScreen screen, final JTextArea textArea, final String oldText){
		final String input = textArea.getText();
		this.textTokens = new StringTokenizer(input);
		this.lessonTokens = new StringTokenizer(oldText);
		this.firstWord = lessonTokens.nextToken(); // Takes first word of the old text
		
		// special case parse in first class
		if(screen.lesson.getLessonNumber() < 3){
			new TypingErrorChecker(screen, textArea, oldText, true);
		} else{
			try{
				
				// Skips spaces, newlines and whole tokens until a token starts with firstWord.
				// Running past the end throws, which sets the error count to 10.
				while(true){
					
					// first move up to next non space character
					while(input.charAt(this.position) == ' ' || input.charAt(this.position) == '\n'){
						this.position++;
					}
					
					final String nextWord = this.textTokens.nextToken();
					if(nextWord.startsWith(this.firstWord)) break;
					
					// if not the search word then increment past the search word
					// and adjacent spaces
					this.position += nextWord.length();
				}
			} catch(final Exception ex){
				screen.currentScore.setErrorCount(10);
			}
			
			// Check to make sure position isn't greater than text length
			if(this.position >= textArea.getText().length()){
				this.remainder = "";
			} else{
				this.remainder = textArea.getText().substring(this.position);
			}
			
			new TypingErrorChecker(screen, textArea, this.remainder, oldText, this.position, true);
		}
	}
}
