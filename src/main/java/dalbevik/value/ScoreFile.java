/*
 * Keeps, for each of six score types, a table of ScoreObject slots indexed by lesson, line and
 * rank, with each line holding at most AppProperties.getNumBestScores() entries. The constructors
 * size the six tables from AppProperties and can fill every slot with an empty ScoreObject. A new
 * score goes through saveScoreObject. That method ranks the score together with the line's current
 * scores using CompareScores, trims the result to the best-score limit and writes it back in rank
 * order through saveScoreObjects_Sorted. getScoresToSave and getAllScoreObjects flatten all six
 * tables in the order of ScoreObject.TYPES.
 */
package dalbevik.value;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Object for holding scores for a students score file
 * 
 */
public class ScoreFile implements Serializable {	
	
	/**
	 * Supplies the table sizes and the app id that initScoreObjects stamps on each empty
	 * ScoreObject.
	 */
	AppProperties props;
	/**
	 * Each table is indexed [lesson][line][rank]; once saveScoreObjects_Sorted has written a line,
	 * rank 0 holds its best score.
	 */
	ScoreObject[][][] regScoreObj;
	ScoreObject[][][] empScoreObj;
	ScoreObject[][][] optScoreObj;
	ScoreObject[][][] prScoreObj;
	ScoreObject[][][] crScoreObj;	
	ScoreObject[][][] testScoreObj;

	private static final long serialVersionUID = 100L;

	public static SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy h:mm a"); //12/31/2017 11:59 PM

	/**
	 * Builds tables in which every slot already holds an empty ScoreObject carrying the lesson,
	 * line, type and app id of its own position.
	 */
	public ScoreFile(AppProperties props) {
		this.props = props;
		
		initMe(true);
	}
	
	/**
	 * With initScoreObj false every slot stays null until saveScoreObjects_Sorted fills it.
	 */
	public ScoreFile(String appId, boolean initScoreObj) {
		this.props = new AppProperties(appId);
		
		initMe(initScoreObj);
	}	
	
    private void initMe(boolean initScoreObj){    	
		// All lessons of one type share the same line count, and the third dimension is the
		// best-score limit; 10 lessons of 5 lines with a limit of 3 give 150 slots for that type.
		regScoreObj = new ScoreObject[props.getNumLessons(ScoreObject.REG)][props.getLinesInLessonType(ScoreObject.REG)][AppProperties.getNumBestScores()];
		empScoreObj = new ScoreObject[props.getNumLessons(ScoreObject.EMP)][props.getLinesInLessonType(ScoreObject.EMP)][AppProperties.getNumBestScores()];
		optScoreObj = new ScoreObject[props.getNumLessons(ScoreObject.OPT)][props.getLinesInLessonType(ScoreObject.OPT)][AppProperties.getNumBestScores()];
		
		prScoreObj = new ScoreObject[props.getNumLessons(ScoreObject.PR)][props.getLinesInLessonType(ScoreObject.PR)][AppProperties.getNumBestScores()];
		crScoreObj = new ScoreObject[props.getNumLessons(ScoreObject.CR)][props.getLinesInLessonType(ScoreObject.CR)][AppProperties.getNumBestScores()];

		testScoreObj = new ScoreObject[props.getNumLessons(ScoreObject.TEST)][props.getLinesInLessonType(ScoreObject.TEST)][AppProperties.getNumBestScores()];

		if(initScoreObj){
			initScoreObjects(regScoreObj, ScoreObject.REG);
			initScoreObjects(empScoreObj, ScoreObject.EMP);
			initScoreObjects(optScoreObj, ScoreObject.OPT);
			initScoreObjects(prScoreObj, ScoreObject.PR);
			initScoreObjects(crScoreObj, ScoreObject.CR);
			initScoreObjects(testScoreObj, ScoreObject.TEST);
		}
    }
    
	private void initScoreObjects(ScoreObject[][][] scoreObj, int type) {
		for(int i = 0; i < scoreObj.length; i++){
			for(int j = 0; j < scoreObj[i].length; j++){				
				for(int k = 0; k < scoreObj[i][j].length; k++){					
					// The slot's own indexes i and j are stored as lesson and line number, and
					// saveScoreObjects_Sorted later uses them to put the object back in the same
					// place.
					scoreObj[i][j][k] = new ScoreObject(i, j, type, props.getAppId());
				}
			}
		}

	}
    
    /**
     * Maps one of the six type constants to its table; any other value returns null, so the
     * callers below that index into the result need a valid type.
     */
    public ScoreObject[][][] getScoreObjectsOfType(int type){    	
		if(type == ScoreObject.REG){
	    	return regScoreObj;
	    	
		} else if(type == ScoreObject.EMP){
			return empScoreObj;
			
		} else if(type == ScoreObject.OPT){
			return optScoreObj;
		
	    } else if(type == ScoreObject.PR){
	    	return prScoreObj;
    	    
    	} else if(type == ScoreObject.CR){
    		return crScoreObj;
    	    
    	} else if(type == ScoreObject.TEST){
    		return testScoreObj;
		}		
		
		return null;
    }    
   
    public ScoreObject[][] getLessonScoreObjects(int lessonNum, int type){    	    
    	ScoreObject[][][] scoreObj = getScoreObjectsOfType(type);
		
		return scoreObj[lessonNum];    	
    }
    
    /**
     * Reads a slot directly without ranking, so saveNo is the stored position and must lie between
     * 0 and the best-score limit minus one.
     */
    public ScoreObject getLineScoreObject(int lessonNum, int lineNum, int saveNo, int type){
    	ScoreObject[][] lineObj = getLessonScoreObjects(lessonNum, type);
		
		return lineObj[lineNum][saveNo];    	
    }
    
    public ScoreObject[] getLineScoreObjects(int lessonNum, int lineNum, int type){
    	ScoreObject[][] lineObj = getLessonScoreObjects(lessonNum, type);
		
		// Passing null as the new score makes rankBestScores only sort the line's non-null slots;
		// the returned array is new and compacted, but its elements are the stored objects
		// themselves.
		return rankBestScores(lineObj[lineNum], null);    	
    }
    
    public ScoreObject[] getAllScoreObjects(){
    	ArrayList<ScoreObject> list = new ArrayList<ScoreObject>();
    	
    	// Null slots, present when the tables were built without empty objects, are added to the
    	// result as they are.
    	for(int i = 0; i < ScoreObject.TYPES.length; i++){
    		ScoreObject[][][] scoreObj = getScoreObjectsOfType(ScoreObject.TYPES[i]);
    		
    		for(int j = 0; j < scoreObj.length; j++){
    			for(int k = 0; k < scoreObj[j].length; k++){
    				for(int l = 0; l < scoreObj[j][k].length; l++){
	    				list.add(scoreObj[j][k][l]);	    				
	    			}
    			}
    		}
    	} 
    	
		return list.toArray(new ScoreObject[list.size()]);		
    }
    
    public ScoreObject[] getScoresToSave(Date filterDate){
    	ArrayList<ScoreObject> list = new ArrayList<ScoreObject>();
    	
    	for(int i = 0; i < ScoreObject.TYPES.length; i++){
    		ScoreObject[][][] scoreObj = getScoreObjectsOfType(ScoreObject.TYPES[i]);
    		
    		for(int j = 0; j < scoreObj.length; j++){
    			for(int k = 0; k < scoreObj[j].length; k++){
    				for(int l = 0; l < scoreObj[j][k].length; l++){
    					// Only slots holding a dated score are kept; with a filter date the test
    					// is inclusive, so a score dated exactly at filterDate is included.
    					if(scoreObj[j][k][l] == null){
    						continue;
    					}
    					if(filterDate == null){
    						if(scoreObj[j][k][l].getScoreDate() != null){
    							list.add(scoreObj[j][k][l]);
    						}
    					} else if(scoreObj[j][k][l].getScoreDate() != null && (scoreObj[j][k][l].getScoreDate().equals(filterDate) || scoreObj[j][k][l].getScoreDate().after(filterDate))) {
	    					list.add(scoreObj[j][k][l]);
	    				}
	    			}
    			}
    		}
    	} 
    	
		return list.toArray(new ScoreObject[list.size()]);		
    }
    
    private ScoreObject[] rankBestScores(ScoreObject[] scoreObjs, ScoreObject newScoreObj){
    	//Rank or sort the scores	
    	ArrayList<ScoreObject> list = new ArrayList<ScoreObject>();
    	ScoreObject droppedScoreObj = null;

    	for(int i = 0; i < scoreObjs.length; i++){
    		if(scoreObjs[i] != null){
    			list.add(scoreObjs[i]);
    		}
    	}

    	if(newScoreObj != null){
    		list.add(newScoreObj);
    	}    	

    	// CompareScores orders by score with the highest first, and it places entries with a
    	// negative score code after entries with a non-negative code and a positive score.
    	Collections.sort(list, new CompareScores(this));

    	// Trims from the end until the limit is met, so after the loop droppedScoreObj is the last
    	// one removed, the best-ranked of the dropped entries; with a limit of 3 and four ranked
    	// entries, only the fourth is dropped.
    	while(list.size() > AppProperties.getNumBestScores()){
    		droppedScoreObj = list.get(list.size() - 1); 
    		list.remove(list.size() - 1);
    	}

    	ScoreObject[] scores = list.toArray(new ScoreObject[list.size()]);

    	//Hand the id of the dropped score on to the first score without one
    	if(droppedScoreObj != null && droppedScoreObj.getId() > 0){
	    	// If the entry with id 7 falls to fourth place and the new score has id 0, the new
	    	// score takes id 7, so the id moves to the score that pushed the old one out; setId
	    	// changes the shared object directly.
	    	for(int i = 0; i < scores.length; i++){
	    		if(scores[i].getId() == 0){
	    			scores[i].setId(droppedScoreObj.getId());
	    			break;
	    		}
	    	}
    	}
    	
    	return scores;
    }
        
    public void saveScoreObject(ScoreObject scoreObj){    	
    	// The line is ranked twice, first on its own and then with the new score; the result holds
    	// at most the limit and is stored from slot 0 without a further sort, placed by the
    	// object's own lesson, line and type.
    	saveScoreObjects_Sorted(rankBestScores(getLineScoreObjects(scoreObj.getLessonNum(), scoreObj.getLineNum(), scoreObj.getType()), scoreObj));
    }
    
    //Stores the given scores without sorting them first.
    public void saveScoreObjects_Sorted(ScoreObject[] scoreObjs){
    	saveScoreObjects_Sorted(scoreObjs, false);
    }
    
    //Ranks the given scores first when sort is set.
    public void saveScoreObjects_Sorted(ScoreObject[] scoreObjs, boolean sort){		
    	// The counters are created fresh on each call and start at 0, so each line written here is
    	// overwritten from rank 0 upward, while slots past its count keep their earlier objects;
    	// more entries for one line than the best-score limit throw
    	// ArrayIndexOutOfBoundsException.
    	int[][] regNextSlot = new int[regScoreObj.length][props.getLinesInLessonType(ScoreObject.REG)];
    	int[][] empNextSlot = new int[empScoreObj.length][props.getLinesInLessonType(ScoreObject.EMP)];
    	int[][] optNextSlot = new int[optScoreObj.length][props.getLinesInLessonType(ScoreObject.OPT)];
    	int[][] crNextSlot = new int[crScoreObj.length][props.getLinesInLessonType(ScoreObject.CR)];
    	int[][] prNextSlot = new int[prScoreObj.length][props.getLinesInLessonType(ScoreObject.PR)];
    	int[][] testNextSlot = new int[testScoreObj.length][props.getLinesInLessonType(ScoreObject.TEST)];
    	
    	// Sorting keeps the scores of every line, best first and nulls last.
    	if(sort){
   		 	// The sort works on a copy, so the caller's array keeps its order; nulls go last so
   		 	// the loop below stops only after every real entry.
   		 	scoreObjs = scoreObjs.clone();
   		 	Arrays.sort(scoreObjs, Comparator.nullsLast(new CompareScores(this)));
   	 	}

    	int scoreType = 0;
    	
    	for(int i = 0; i < scoreObjs.length; i++){
    		// The first null ends the whole pass, so in an unsorted array any entries after a null
    		// are not stored.
    		if(scoreObjs[i] == null){
    			break;
    		}

    		int lessonNum = scoreObjs[i].getLessonNum();
    		int lineNum = scoreObjs[i].getLineNum();

    		//Assumes scoreObjs are ranked
	    	if((scoreType = scoreObjs[i].getType()) == ScoreObject.REG){
	    		// Entries of one line take consecutive slots in the order they appear, so rank
	    		// order in the input becomes rank order in the table; an entry whose type matches
	    		// none of the six is skipped.
	    		regScoreObj[lessonNum][lineNum][regNextSlot[lessonNum][lineNum]++] = scoreObjs[i];

	    	} else if(scoreType == ScoreObject.EMP){
	    		empScoreObj[lessonNum][lineNum][empNextSlot[lessonNum][lineNum]++] = scoreObjs[i];

	    	} else if(scoreType == ScoreObject.OPT){
	    		optScoreObj[lessonNum][lineNum][optNextSlot[lessonNum][lineNum]++] = scoreObjs[i];

	    	} else if(scoreType == ScoreObject.CR){
	    		crScoreObj[lessonNum][lineNum][crNextSlot[lessonNum][lineNum]++] = scoreObjs[i];		    	

	    	} else if(scoreType == ScoreObject.PR){
	    		prScoreObj[lessonNum][lineNum][prNextSlot[lessonNum][lineNum]++] = scoreObjs[i];

	    	} else if(scoreType == ScoreObject.TEST){
	    		testScoreObj[lessonNum][lineNum][testNextSlot[lessonNum][lineNum]++] = scoreObjs[i];
	    	} 		    	
    	}    
    }
}
