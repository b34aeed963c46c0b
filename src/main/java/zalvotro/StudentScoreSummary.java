/*
 * Gathers a student's report figures from a student file: schedule text, the entry and exit test
 * scores, and a weighted total over the lesson sections. All the work happens in the constructor,
 * which also writes averages and weighted averages back into the shared SectionObj instances, so
 * the getters only read stored results. A missing test leaves its score at 0 and its correction
 * string empty, and a missing schedule leaves the N/A defaults.
 */
package zalvotro;

import dalbevik.value.Profile;
import dalbevik.value.Schedule;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;
import dalbevik.value.StudentFile;

public final class StudentScoreSummary{
	private StudentFile studentFile;
	private Profile profile;
	private Schedule schedule;
	private String firstCorrectionChar , secondCorrectionChar;
	private int firstScore, firstErrorCount, secondScore, secondErrorCount;
	private double weightedTotal, totalWeight;
	private boolean allDone = true;
	private SectionObj[] sectionObjects;
	private static String[] DAY_NAMES = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private String scheduleName = "N/A";
	private String timeZoneName = "N/A";
	private String startDate;
	private String endDate;
	private String scheduleTimes[] = new String[]{"N/A", "N/A", "N/A", "N/A"};
	
	public StudentScoreSummary(StudentFile studentFile){
		this.studentFile = studentFile;
		this.profile = studentFile.getProfile();
		this.schedule = studentFile.getSchedule();
		if(schedule != null)
			this.loadSchedule();
		// The entry and exit tests are the TEST score lines at index 0 and index 1.
		ScoreObject firstScoreObject = studentFile.getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.TEST);
		ScoreObject secondScoreObject = studentFile.getScoreFile().getLineScoreObject(1, 0, 0, ScoreObject.TEST);
		if(firstScoreObject != null){
			this.firstScore = firstScoreObject.getScore();
			this.firstErrorCount = firstScoreObject.getErrorCount();
			this.firstCorrectionChar = firstScoreObject.getCorrectionChar();
		}
		if(secondScoreObject != null){
			this.secondScore = secondScoreObject.getScore();
			this.secondCorrectionChar = secondScoreObject.getCorrectionChar();
			this.secondErrorCount = secondScoreObject.getErrorCount();
		}
		this.sectionObjects = this.studentFile.getLD().getSectionObjects();
		// Order matters: the total weight is needed as the divisor, and each section's average
		// must be set before its weighted average is computed.
		this.weightedTotal = 0.0;
		this.totalWeight = this.computeTotalWeight(this.sectionObjects);
		this.computeAverages(this.sectionObjects);
		this.computeWeightedAverages(this.sectionObjects);
	}
	
	private void loadSchedule(){
		this.scheduleName = schedule.getName();
		this.timeZoneName = schedule.getTimeZone().getDisplayName();
		this.startDate = LessonUtil.formatDate(schedule.getStartDate());
		this.endDate = LessonUtil.formatDate(schedule.getEndDate());
		for(int i = 0; i < 4; i++){
			if(schedule.getScheduleSetEnabled(i)){
				boolean none = true;
				// Builds text like "<start> to <end> -- Mon,  Wed,  " and then strips the last
				// three characters (the trailing comma and two spaces), giving "... -- Mon,  Wed";
				// an enabled set with no allowed days gets an error message instead.
				this.scheduleTimes[i] = LessonUtil.formatTime(this.schedule.getStartTime(i)) + " to " + LessonUtil.formatTime(this.schedule.getEndTime(i)) + " -- ";
				for(int j = 0; j < 7; j++){
					if(this.schedule.getDayAllowed(i, j)){
						this.scheduleTimes[i] += DAY_NAMES[j] + ",  ";
						none = false;
					}
				}
				if(none)
					this.scheduleTimes[i] = "Error: Day is restriction enabled, but no days are selected (all days UNALLOWED).";
				else if(this.scheduleTimes[i].endsWith(",  "))
					this.scheduleTimes[i] = this.scheduleTimes[i].substring(0, this.scheduleTimes[i].length() - 3).trim();
			}
			else
				this.scheduleTimes[i] = "N/A";
		}
	}
	
	public final String getScheduleName(){
		if(this.scheduleName.equalsIgnoreCase(""))
			return "N/A";
		else
			return this.scheduleName;
	}
	
	public final String getTimeZone(){
		return this.timeZoneName;
	}
	
	/**
	 * Any exception, such as the one thrown when no schedule was loaded, yields N/A, as does a
	 * disabled start date.
	 */
	public final String getStartDate(){
		try{
			if(!this.schedule.getStartDateEnabled()){
				return "N/A";
			}
			else
				return this.startDate;
		}
		catch(Exception ex){
			return "N/A";
		}
	}
	
	public final String getEndDate(){
		try{
			if(!this.schedule.getEndDateEnabled())
				return "N/A";
			else
				return this.endDate;
		}
		catch(Exception ex){
			return "N/A";
		}
	}
	
	/**
	 * Only rows 0 to 3 exist; any other value throws.
	 */
	public final String getSchedule(int row){
		return this.scheduleTimes[row];
	}
	
	public final double getWeightedTotal(){return this.weightedTotal;}
	public final int getFirstScore(){return this.firstScore;}
	public final int getFirstErrorCount(){return this.firstErrorCount;}
	public final int getSecondScore(){return this.secondScore;}
	public final int getSecondErrorCount(){return this.secondErrorCount;}
	public final String getFirstCorrectionChar(){
		if(this.firstCorrectionChar == null)
			return "";
		return this.firstCorrectionChar;
	}
	
	public final String getSecondCorrectionChar(){
		if(this.secondCorrectionChar == null)
			return "";
		return this.secondCorrectionChar;
	}
	
	public final boolean isAllDone(){return this.allDone;}
	
	public final double getSectionAverage(int sectionType, int sectionTypeNum){
		double toReturn = 0.0;
		// Returns 0.0 for an empty slot, but an index outside the array throws.
		SectionObj[] thisType = this.studentFile.getLD().getSectionObjectsOfType(sectionType);
		if(thisType[sectionTypeNum] != null)
			toReturn = thisType[sectionTypeNum].getAverage();
		return toReturn;
	}
	
	public final double getSectionWeightedAverage(int sectionType, int sectionTypeNum){
		double toReturn = 0.0;
		SectionObj[] thisType = this.studentFile.getLD().getSectionObjectsOfType(sectionType);
		if(thisType[sectionTypeNum] != null)
			toReturn = thisType[sectionTypeNum].getWeightedAvg();
		return toReturn;
	}
	
	public final int getImprovement(){
		return this.secondScore - this.firstScore;
	}
	
	private int computeTotalWeight(SectionObj[] sections){
		int weight = 0;
		int sectionCount = 0;
		// sectionCount restarts whenever the type differs from the previous section's, giving a
		// per-type ordinal: types A, A, B add weight(A,0) + weight(A,1) + weight(B,0). This
		// assumes sections of the same type are adjacent, and PR sections are counted here even
		// though the weighted total skips them.
		for(int i = 0; i < sections.length; i++){
			if((i > 0) && sections[i].getType() != sections[i - 1].getType())
				sectionCount = 0;
			weight += this.profile.getSectionWeight(sections[i].getType(), sectionCount++);
		}
		return weight;
	}
	
	private void computeAverages(SectionObj[] sections){
		if(sections == null)
			return;
		for(int i = 0; i < sections.length; i++){
			sections[i].setAvg(LessonUtil.averageLessonScore(this.studentFile, this.profile, sections[i].getLessonObjects()));
		}
	}
	
	private void computeWeightedAverages(SectionObj[] sections){
		if(sections == null)
			return;
		for(int i = 0; i < sections.length; i++){
			if(sections[i].getType() == ScoreObject.PR)
				continue; // Do not compute PR for weighted totals.
			// An assigned but unfinished section clears allDone and adds nothing. Otherwise its
			// share is its weight, looked up by the section's own type number, divided by the
			// total weight and multiplied by its average: 20 / 100 * 45 = 9.0.
			if(sections[i].getIsAssigned() && !sections[i].getIsDone()){
				this.allDone = false;
				sections[i].setWeightedAvg(0.0);
			}
			else{
				sections[i].setWeightedAvg(this.profile.getSectionWeight(sections[i].getType(), sections[i].getTypeNum()) / this.totalWeight * sections[i].getAverage());
			}
			this.weightedTotal += sections[i].getWeightedAvg();
		}
		// NaN, which arises for example from 0 / 0.0 when every weight is zero, is reset to 0.0;
		// any other total is kept.
		if(String.valueOf(this.weightedTotal).equalsIgnoreCase("NaN"))
			this.weightedTotal = 0.0;
	}
	
}
