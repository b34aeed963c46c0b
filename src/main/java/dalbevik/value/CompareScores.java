package dalbevik.value;

import java.util.Comparator;

/**
 * Orders scores best first. A negative code sorts below a non-negative code with a positive score;
 * otherwise the higher score comes first.
 */
class CompareScores implements Comparator{
	final ScoreFile scoreFile;

	CompareScores(ScoreFile cmp) { //Constructor
		scoreFile = cmp;
	} 

	public int compare(ScoreObject one, ScoreObject two) { 
		if(one.getScoreCode() < 0 && two.getScoreCode() >= 0 && two.getScore() > 0){
			return 1; //Put the records at the bottom

		} else if(one.getScore() > 0 && one.getScoreCode() >= 0 && two.getScoreCode() < 0){
			return -1; //Put the records at the top

		} else if(one.getScore() > 0 && one.getScoreCode() < 0 && two.getScoreCode() < 0 && two.getScore() > 0){ //Sort by score
			return one.compareTo(two);

		} else{ //Sort by score
			return one.compareTo(two);
		}
	} 

	@Override
	public int compare(Object one, Object two) {
		return compare((ScoreObject)one, (ScoreObject)two);
	}
}
