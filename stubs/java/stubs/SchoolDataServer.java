/*
 * Stands in for the school data server that dalbevik.ServerPrxy talks to: HTTP POST to
 * StartURL + "/epco/prxy/", a gzip'd object stream both ways (the operation number, then the
 * arguments; the reply object). One school kept in memory, seeded from stubs/school-data.properties
 * (system property school.data); it serves 127.0.0.1 only, on the port of system property
 * school.port (8977). As the licence server it always refuses.
 */
package stubs;

import dalbevik.value.Application;
import dalbevik.value.Effort;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.Message;
import dalbevik.value.Profile;
import dalbevik.value.Schedule;
import dalbevik.value.SchoolClass;
import dalbevik.value.ScoreFile;
import dalbevik.value.ScoreObject;
import dalbevik.value.Student;
import dalbevik.value.StudentFile;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SchoolDataServer implements HttpHandler {

	private static final String APP_ID = "SBM";

	private final int schoolId;
	private final Map<Integer, SchoolClass> classes = new LinkedHashMap<Integer, SchoolClass>();
	private final Map<Integer, Student> students = new LinkedHashMap<Integer, Student>();
	private final Map<Integer, List<ScoreObject>> scores = new LinkedHashMap<Integer, List<ScoreObject>>();
	private final Map<Integer, List<Effort>> efforts = new LinkedHashMap<Integer, List<Effort>>();
	private final Map<Integer, LessonObj> lessons = new LinkedHashMap<Integer, LessonObj>();
	private final List<Message> messages = new ArrayList<Message>();
	private final Profile profile = new Profile();
	private final Schedule schedule = new Schedule();
	private long nextScoreId = 1;
	private int nextMessageId = 1;

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.getInteger("school.port", 8977));
		System.out.println("School data server: StartURL http://localhost:" + server.getAddress().getPort());
	}

	/** Starts a server with the seed data on 127.0.0.1 (port 0 takes a free port). */
	public static HttpServer start(int port) throws IOException, ParseException {
		return seeded().serve(port);
	}

	/** The school of the seed data file, not yet served. */
	public static SchoolDataServer seeded() throws IOException, ParseException {
		Properties seed = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("school.data", "stubs/school-data.properties")))) {
			seed.load(in);
		}
		return new SchoolDataServer(seed);
	}

	/** Serves this school on 127.0.0.1 (port 0 takes a free port). */
	public HttpServer serve(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/epco/prxy/", this);
		server.start();
		return server;
	}

	/** Every message the school holds, to students and from them, in the order received. */
	public synchronized List<Message> getMessages() {
		return new ArrayList<Message>(messages);
	}

	SchoolDataServer(Properties seed) throws ParseException {
		schoolId = Integer.parseInt(seed.getProperty("SchoolId"));
		for (Map.Entry<Integer, String> e : entries(seed, "class.").entrySet()) {
			String[] v = e.getValue().split("\\|", 2);
			SchoolClass schoolClass = new SchoolClass();
			schoolClass.setClass_id(e.getKey());
			schoolClass.setSchool_id(schoolId);
			schoolClass.setSection(v[0]);
			schoolClass.setName(v[1]);
			classes.put(e.getKey(), schoolClass);
		}
		for (Map.Entry<Integer, String> e : entries(seed, "student.").entrySet()) {
			String[] v = e.getValue().split("\\|", 3);
			Student student = new Student();
			student.setId(e.getKey());
			student.setClassId(Integer.parseInt(v[0]));
			student.setPasswd(v[1]);
			student.setName(v[2]);
			student.setSchoolId(schoolId);
			student.setSchoolName(seed.getProperty("SchoolName"));
			student.setAppId(APP_ID);
			student.setProfileId(1);
			student.setScheduleId(1);
			student.setCreatedDate(new Date());
			SchoolClass schoolClass = classes.get(student.getClassId());
			schoolClass.setNumberInClass(schoolClass.getNumberInClass() + 1);
			students.put(student.getId(), student);
			scores.put(student.getId(), new ArrayList<ScoreObject>());
			efforts.put(student.getId(), new ArrayList<Effort>());
		}
		for (Map.Entry<Integer, String> e : entries(seed, "lesson.").entrySet()) {
			LessonObj lesson = new LessonObj(APP_ID);
			lesson.setLessonId(e.getKey());
			lesson.setLessonName(e.getValue());
			lesson.setType(ScoreObject.CR);
			List<LineObj> lines = new ArrayList<LineObj>();
			for (String text : entries(seed, "lesson." + e.getKey() + ".").values()) {
				String[] v = text.split("\\|", 2);
				LineObj line = new LineObj();
				line.setLessonId(e.getKey());
				line.setLineNumber(lines.size());
				line.setLineSeconds(Integer.parseInt(v[0]));
				line.setLineData(v[1]);
				lines.add(line);
			}
			lesson.setLineObjects(lines.toArray(new LineObj[lines.size()]));
			lessons.put(e.getKey(), lesson);
		}
		for (Map.Entry<Integer, String> e : entries(seed, "message.").entrySet()) {
			String[] v = e.getValue().split("\\|", 4);
			Message message = new Message(v[2], v[3], v[1], new Date(), "", true, true);
			addMessage(message, students.get(Integer.parseInt(v[0])));
		}
		seedProfile(seed);
		String[] v = seed.getProperty("schedule").split("\\|");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm");
		schedule.setScheduleId(1);
		schedule.setSchoolId(schoolId);
		schedule.setAppId(APP_ID);
		schedule.setName(v[0]);
		schedule.setScheduleSetEnabled(0, true);
		for (int day = 0; day < 7; day++) {
			schedule.setDayAllowed(0, day, v[1].charAt(day) == '1');
		}
		schedule.setStartTime(0, time.parse(v[2]));
		schedule.setEndTime(0, time.parse(v[3]));
	}

	private void seedProfile(Properties seed) {
		profile.setId(1);
		profile.setSchoolId(schoolId);
		profile.setAppId(APP_ID);
		profile.setName(seed.getProperty("profile.name"));
		profile.setMinScore(Integer.parseInt(seed.getProperty("profile.minScore")));
		profile.setGoal(Integer.parseInt(seed.getProperty("profile.goal")));
		profile.setScoreRequirement(Integer.parseInt(seed.getProperty("profile.scoreRequirement")));
		profile.setSpacing(Integer.parseInt(seed.getProperty("profile.spacing")));
		profile.setTimerTimeOut(Integer.parseInt(seed.getProperty("profile.timeOut")));
		int[] errors = numbers(seed, "profile.errorsAllowed");
		int[] timingWeights = numbers(seed, "profile.timingWeights");
		for (int i = 0; i < errors.length; i++) {
			profile.setErrorsAllowed(i, errors[i]);
			profile.setTimingWeight(i, timingWeights[i]);
		}
		int[] scale = numbers(seed, "profile.gradingScale");
		for (int i = 0; i < scale.length; i++) {
			profile.setGradingScale(i, scale[i]);
		}
		int[] sectionWeights = numbers(seed, "profile.sectionWeights");
		for (int i = 0; i < sectionWeights.length; i++) {
			profile.setSectionWeight(ScoreObject.REG, i, sectionWeights[i]);
		}
		int[] created = numbers(seed, "profile.createdLessons");
		int[] createdWeights = numbers(seed, "profile.createdWeights");
		for (int i = 0; i < created.length; i++) {
			profile.setCreatedLessonId(i, created[i]);
			profile.setSectionWeight(ScoreObject.CR, i, createdWeights[i]);
		}
		// The teacher's profile is complete; the students' names and passwords are set by the school.
		profile.setSetupComplete(true);
		profile.setLockName(true);
		profile.setLockPasswd(true);
	}

	/** The values of the keys prefix + number, by number. */
	private static Map<Integer, String> entries(Properties seed, String prefix) {
		Map<Integer, String> found = new TreeMap<Integer, String>();
		for (String key : seed.stringPropertyNames()) {
			String rest = key.substring(Math.min(prefix.length(), key.length()));
			if (key.startsWith(prefix) && rest.matches("\\d+")) {
				found.put(Integer.valueOf(rest), seed.getProperty(key));
			}
		}
		return found;
	}

	private static int[] numbers(Properties seed, String key) {
		return Arrays.stream(seed.getProperty(key).split(",")).mapToInt(Integer::parseInt).toArray();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(exchange.getRequestBody()))) {
			Object reply = answer(in.readInt(), in);
			try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(bytes))) {
				out.writeObject(reply);
			}
			exchange.sendResponseHeaders(200, bytes.size());
			exchange.getResponseBody().write(bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		}
		exchange.close();
	}

	/** Reads the operation's arguments in the order ServerPrxy writes them and returns the reply. */
	private synchronized Object answer(int op, ObjectInputStream in) throws Exception {
		switch (op) {
		case 22:
			return getApplication((Integer) in.readObject(), (String) in.readObject());
		case 9:
			return getSchoolClassList((Integer) in.readObject());
		case 11:
			return getStudentList((Integer) in.readObject());
		case 35:
			return getStudentFile((Integer) in.readObject());
		case 24:
			return updateStudentFile((Student) in.readObject(), (ScoreObject[]) in.readObject(), (Effort[]) in.readObject());
		case 64:
			return changeScore((ScoreObject) in.readObject(), (Integer) in.readObject());
		case 45:
			addMessage((Message) in.readObject(), (Student) in.readObject());
			return null;
		case 51:
			setMessageRead((Integer) in.readObject());
			return null;
		case 46:
			return getMessages((Integer) in.readObject(), (Integer) in.readObject(), (String) in.readObject());
		case 72:
			return getCreatedLessons((Integer) in.readObject(), (String) in.readObject());
		default:
			throw new IOException("Unknown operation " + op);
		}
	}

	/**
	 * The licence server's answer: an expired licence, never valid; a school licence, or of the
	 * type of system property school.licenceType (2: by the students' access codes).
	 */
	private Application getApplication(int sID, String appId) {
		Application application = new Application();
		application.setAppId(appId);
		application.setSchoolId(sID);
		application.setLicenseType(Integer.getInteger("school.licenceType", 1));
		Calendar expired = Calendar.getInstance();
		expired.add(Calendar.DATE, -1);
		application.setExpirationDate(expired.getTime());
		application.setCurrentDate(new Date());
		application.setValidLicense(false);
		return application;
	}

	private ArrayList<SchoolClass> getSchoolClassList(int sID) {
		ArrayList<SchoolClass> list = new ArrayList<SchoolClass>();
		if (sID == schoolId) {
			list.addAll(classes.values());
		}
		return list;
	}

	private ArrayList<Student> getStudentList(int classId) {
		ArrayList<Student> list = new ArrayList<Student>();
		for (Student student : students.values()) {
			if (student.getClassId() == classId) {
				list.add(student);
			}
		}
		return list;
	}

	/** The student with a full score file, the class profile, its created lessons and the schedule. */
	private StudentFile getStudentFile(int id) {
		Student student = students.get(id);
		if (student == null) {
			return null;
		}
		student.setCurrentDate(new Date());
		schedule.setServerTime(student.getCurrentDate());
		StudentFile file = new StudentFile(APP_ID);
		file.setStudent(student);
		file.setProfile2(profile);
		file.setSchedule(schedule);
		// The stored scores are ranked among themselves (a deleted score, -1, still shows), then
		// the free slots get empty scores as in a new file.
		ScoreFile scoreFile = new ScoreFile(APP_ID, false);
		for (ScoreObject score : scores.get(id)) {
			scoreFile.saveScoreObject(score);
		}
		for (int type : ScoreObject.TYPES) {
			ScoreObject[][][] slots = scoreFile.getScoreObjectsOfType(type);
			for (int lesson = 0; lesson < slots.length; lesson++) {
				for (int line = 0; line < slots[lesson].length; line++) {
					for (int rank = 0; rank < slots[lesson][line].length; rank++) {
						if (slots[lesson][line][rank] == null) {
							slots[lesson][line][rank] = new ScoreObject(lesson, line, type, APP_ID);
						}
					}
				}
			}
		}
		file.setScoreFile(scoreFile);
		List<LessonObj> created = new ArrayList<LessonObj>();
		for (int lessonId : profile.getCreatedLessonIds()) {
			LessonObj lesson = lessons.get(lessonId);
			if (lesson != null) {
				lesson.setLessonNumber(created.size());
				created.add(lesson);
			}
		}
		file.setCreatedLessons(created.toArray(new LessonObj[created.size()]));
		return file;
	}

	/** Takes the student, replaces the scores it knows by id, adds the others with new ids. */
	private StudentFile updateStudentFile(Student student, ScoreObject[] sent, Effort[] sentEfforts) {
		if (!students.containsKey(student.getId())) {
			return null;
		}
		student.setNewWorkDone(false);
		student.setLastWorked(new Date());
		students.put(student.getId(), student);
		for (ScoreObject score : sent == null ? new ScoreObject[0] : sent) {
			if (!replaceScore(score, student.getId())) {
				score.setId(nextScoreId++);
				scores.get(student.getId()).add(score);
			}
		}
		if (sentEfforts != null) {
			efforts.get(student.getId()).addAll(Arrays.asList(sentEfforts));
		}
		return getStudentFile(student.getId());
	}

	private Integer changeScore(ScoreObject score, int studentId) {
		return replaceScore(score, studentId) ? 1 : 0;
	}

	private boolean replaceScore(ScoreObject score, int studentId) {
		List<ScoreObject> list = scores.get(studentId);
		for (int i = 0; list != null && score.getId() > 0 && i < list.size(); i++) {
			if (list.get(i).getId() == score.getId()) {
				list.set(i, score);
				return true;
			}
		}
		return false;
	}

	private void addMessage(Message message, Student student) {
		message.setMessageId(nextMessageId++);
		message.setStudentId(student.getId());
		message.setClassId(student.getClassId());
		messages.add(message);
	}

	private void setMessageRead(int id) {
		for (Message message : messages) {
			if (message.getMessageId() == id) {
				message.setUnread(false);
			}
		}
	}

	/** "TO_STUDENT": the messages to the student (by student and class id); "UNREAD_MESSAGES": the unread ones. */
	private Message[] getMessages(int studentId, int classId, String filter) {
		List<Message> found = new ArrayList<Message>();
		boolean unreadOnly = "UNREAD_MESSAGES".equals(filter);
		for (Message message : messages) {
			if ((unreadOnly || "TO_STUDENT".equals(filter)) && message.getIsForStudent()
					&& message.getStudentId() == studentId && message.getClassId() == classId
					&& (message.getUnread() || !unreadOnly)) {
				found.add(message);
			}
		}
		return found.toArray(new Message[found.size()]);
	}

	private LessonObj[] getCreatedLessons(int sID, String appId) {
		List<LessonObj> found = new ArrayList<LessonObj>();
		for (LessonObj lesson : lessons.values()) {
			if (sID == schoolId && lesson.getAppId().equalsIgnoreCase(appId)) {
				found.add(lesson);
			}
		}
		return found.toArray(new LessonObj[found.size()]);
	}
}
