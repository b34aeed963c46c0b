package dalbevik.value;

import java.io.Serializable;
import java.util.Date;

/**
 * Class to store all relivent data for a message.
 */
public class Message implements Serializable
{
	//private variables and object
	private String msgSubject;
	private String message;
	private String senderInfo;
	private Date date;
	private String email;
	private boolean unread = true; //store if message is read
	private boolean isForStudent = true; //if isStudent false, message is for teacher
	private String sender;


	private int studentId;
	private int messageId;
	private int classId;

	/**
	 * Changing this value makes previously serialized Message objects fail to deserialize.
	 */
	private static final long serialVersionUID = 20L;


	/**
	 * The from argument is stored as the email; sender, studentId, messageId and classId keep
	 * their defaults (null or 0).
	 */
	public Message(String subject, String message, String senderInfo, Date d, String from,
		boolean unread, boolean isForStudent)
	{
		this.msgSubject = subject;
		this.message = message;
		this.senderInfo = senderInfo;
		this.date = d;
		this.email = from;
		this.unread = unread;
		this.isForStudent = isForStudent;
	}

	/**
	 * Leaves unread and isForStudent at their initial value of true.
	 */
	public Message()
	{
	}

	// set/get unread
	public void setUnread(boolean unread){this.unread = unread;}
	public boolean getUnread(){return unread;}

	// set/get isStudent
	public void setIsForStudent(boolean isForStudent){this.isForStudent =
		isForStudent;}
	public boolean getIsForStudent(){return isForStudent;}

	//get/set subject
	public void setMsgSubject(String subject){this.msgSubject = subject;}
	public String getMsgSubject(){return msgSubject;}

	//get/set message
	public void setMessage(String message){this.message = message;}
	public String getMessage(){return message;}

	//get/set senderInfo
	public void setSenderInfo(String senderInfo){this.senderInfo = senderInfo;}
	/**
	 * This is the only getter here that turns null into an empty string; the other String getters
	 * can return null.
	 */
	public String getSenderInfo(){
		if (senderInfo == null){
			return "";
		}else{
			return senderInfo;
		}
	}

	//get/set date
	public void setDate(Date date){this.date = date;}
	public Date getDate(){return date;}

	//get/set email
	public void setEmail(String from){this.email = from;}
	public String getEmail(){return email;}

	//get/set sender
	public void setSender(String sender){this.sender = sender;}
	public String getSender(){return sender;}

	// get/set studentId
	public void setStudentId(int studentId){this.studentId = studentId;}
	public int getStudentId(){return studentId;}

	//get/set messageId
	public void setMessageId(int id){this.messageId = id;}
	public int getMessageId(){return messageId;}

	public void setClassId(int classId){this.classId = classId;}
	public int getClassId(){return classId;}
}
