/*
 * Holds one post record as a mutable bean: identifiers, counters, flags, text, several loosely
 * typed Object fields and an optional nested TopicContentBean. The only constructor copies another
 * instance, so a new bean is built from an existing one and then adjusted through the setters.
 * Equality and hashing ignore every field except createTime. timeToDate formats that value as a
 * yyyy-MM-dd string in the JVM's default time zone, and both equals and hashCode compare that
 * string, so two posts created on the same calendar day count as equal.
 */
package com.evdanix.community.entity;

import java.text.SimpleDateFormat;

public class MyPostBean {

	private int id;
	private String title;
	private String topic;
	private int type;
	private long creator;
	private int creatorType;
	private long classType;
	private long classId;
	private long bbsId;
	/**
	 * Stored as a long; both setBbsCateId overloads below write it, and getBbsCateId always
	 * returns it as a long.
	 */
	private long bbsCateId;
	private String source;
	private int viewNum;
	private int collectNum;
	private int replyNum;
	private int upNum;
	private int sameQuesNum;
	private int resolveNum;
	private int top;
	private int highlight;
	private String ip;
	private String address;
	private int answerId;
	private int delType;
	private int allowReply;
	private int allowEdit;
	private int checkStatus;
	/**
	 * Creation instant in epoch milliseconds, since timeToDate hands it to DateFormat.format as a
	 * Number. It is the only field that equals and hashCode read, so changing it while the bean is
	 * held in a HashSet or used as a HashMap key leaves the bean filed under its old hash.
	 */
	private long createTime;
	private Object editor;
	private Object editorTime;
	private int hasAddQues;
	private int hasAddQuesReply;
	private Object teacher;
	private Object user;
	/**
	 * The copy constructor passes this reference through unchanged, so changes made through a
	 * TopicContentBean setter show up in both the source bean and its copy.
	 */
	private TopicContentBean topicContent;
	private String contents;
	private Object answer;
	private Object answers;
	private long closeDate;
	private int bbsStatus;
	private Object ansReadStatus;


	/**
	 * Overload for int arguments: the value widens to long and is stored exactly as the long
	 * overload would store it. A call with an int expression binds here and a call with a long
	 * expression binds to the other overload.
	 */
	public void setBbsCateId(int bbsCateId) {
		this.bbsCateId = bbsCateId;
	}
//重新定义bbscateid
	public void setBbsCateId(long i){
			bbsCateId = i;
	}


	/**
	 * Copies field by field through the getters. Object-typed and nested fields such as editor,
	 * user, answers and topicContent are shared with the source, not duplicated.
	 */
	public MyPostBean(MyPostBean bean){
		// Primitive fields are copied by value and String fields by reference, which is enough
		// because strings are immutable. A null argument fails with a NullPointerException at this
		// first getter call.
		this.id=bean.getId();
		this.title=bean.getTitle();
		this.topic=bean.getTopic();
		this.type=bean.getType();
		this.creator=bean.getCreator();
		this.creatorType=bean.getCreatorType();
		this.classType=bean.getClassType();
		this.classId=bean.getClassId();
		this.bbsId=bean.getBbsId();
		this.bbsCateId=bean.getBbsCateId();
		this.source=bean.getSource();
		this.viewNum=bean.getViewNum();
		this.collectNum=bean.getCollectNum();
		this.replyNum=bean.getReplyNum();
		this.upNum=bean.getUpNum();
		this.sameQuesNum=bean.getSameQuesNum();
		this.resolveNum=bean.getResolveNum();
		this.top=bean.getTop();
		this.highlight=bean.getHighlight();
		this.ip=bean.getIp();
		this.address=bean.getAddress();
		this.answerId=bean.getAnswerId();
		this.delType=bean.getDelType();
		this.allowReply=bean.getAllowReply();
		this.allowEdit=bean.getAllowEdit();
		this.checkStatus=bean.getCheckStatus();
		this.createTime=bean.getCreateTime();
		this.editor=bean.getEditor();
		this.editorTime=bean.getEditorTime();
		this.hasAddQues=bean.getHasAddQues();
		this.hasAddQuesReply=bean.getHasAddQuesReply();
		this.teacher=bean.getTeacher();
		this.user=bean.getUser();
		this.topicContent=bean.getTopicContent();
		this.contents=bean.getContents();
		this.answer=bean.getAnswer();
		this.answers=bean.getAnswers();
		this.closeDate=bean.getCloseDate();
		this.bbsStatus=bean.getBbsStatus();
		this.ansReadStatus=bean.getAnsReadStatus();

	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public int hashCode(){
		// Hashes the formatted day string, which keeps hashCode consistent with equals: beans that
		// are equal by day always share a hash code. For example, posts created at 09:00 and 21:00
		// on the same local day both hash the same string.
		return this.timeToDate(this).hashCode();
	}

	@Override
	public boolean equals(Object obj){
		// Null and other types are never equal.
		if(!(obj instanceof MyPostBean)){
			return false;
		}
		// Only the calendar day counts, and the time of day is dropped. With the default zone set
		// to UTC, createTime 0 and 86399999 both format to 1970-01-01 and are equal, while
		// 86400000 formats to 1970-01-02 and is not. Running under a different default zone can
		// move these boundaries.
		MyPostBean instance = (MyPostBean)obj;
		//按创建日期（yyyy-MM-dd）判断是否为同一天
		if(this.timeToDate(this).equals(instance.timeToDate(instance))){
			return true;
		}
		return false;
	}

	public String getAddress() {
		return address;
	}

	public int getAllowEdit() {
		return allowEdit;
	}

	public int getAllowReply() {
		return allowReply;
	}

	public Object getAnsReadStatus() {
		return ansReadStatus;
	}

	public Object getAnswer() {
		return answer;
	}

	public int getAnswerId() {
		return answerId;
	}

	public Object getAnswers() {
		return answers;
	}

	public long getBbsCateId() {
		return bbsCateId;
	}

	public long getBbsId() {
		return bbsId;
	}

	public int getBbsStatus() {
		return bbsStatus;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public long getClassId() {
		return classId;
	}

	public long getClassType() {
		return classType;
	}

	public long getCloseDate() {
		return closeDate;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public String getContents() {
		return contents;
	}

	/**
	 * Raw epoch milliseconds; the day string used for equality is derived from this value each
	 * time it is needed rather than stored.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public long getCreator() {
		return creator;
	}

	public int getCreatorType() {
		return creatorType;
	}

	public int getDelType() {
		return delType;
	}

	public Object getEditor() {
		return editor;
	}

	public Object getEditorTime() {
		return editorTime;
	}

	public int getHasAddQues() {
		return hasAddQues;
	}

	public int getHasAddQuesReply() {
		return hasAddQuesReply;
	}

	public int getHighlight() {
		return highlight;
	}

	public int getId() {
		return id;
	}

	public String getIp() {
		return ip;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public int getResolveNum() {
		return resolveNum;
	}

	public int getSameQuesNum() {
		return sameQuesNum;
	}

	public String getSource() {
		return source;
	}

	public Object getTeacher() {
		return teacher;
	}

	public String getTitle() {
		return title;
	}

	public int getTop() {
		return top;
	}

	public String getTopic() {
		return topic;
	}

	public TopicContentBean getTopicContent() {
		return topicContent;
	}

	public int getType() {
		return type;
	}

	public int getUpNum() {
		return upNum;
	}

	public Object getUser() {
		return user;
	}

	public int getViewNum() {
		return viewNum;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllowEdit(int allowEdit) {
		this.allowEdit = allowEdit;
	}

	public void setAllowReply(int allowReply) {
		this.allowReply = allowReply;
	}

	public void setAnsReadStatus(Object ansReadStatus) {
		this.ansReadStatus = ansReadStatus;
	}

	public void setAnswer(Object answer) {
		this.answer = answer;
	}

	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}

	public void setAnswers(Object answers) {
		this.answers = answers;
	}

	public void setBbsId(long bbsId) {
		this.bbsId = bbsId;
	}

	public void setBbsStatus(int bbsStatus) {
		this.bbsStatus = bbsStatus;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setClassId(long classId) {
		this.classId = classId;
	}

	public void setClassType(long classType) {
		this.classType = classType;
	}

	public void setCloseDate(long closeDate) {
		this.closeDate = closeDate;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	/**
	 * Changing the creation time also changes which beans this one equals and the hash it reports.
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCreator(long creator) {
		this.creator = creator;
	}

	public void setCreatorType(int creatorType) {
		this.creatorType = creatorType;
	}

	public void setDelType(int delType) {
		this.delType = delType;
	}

	public void setEditor(Object editor) {
		this.editor = editor;
	}

	public void setEditorTime(Object editorTime) {
		this.editorTime = editorTime;
	}

	public void setHasAddQues(int hasAddQues) {
		this.hasAddQues = hasAddQues;
	}

	public void setHasAddQuesReply(int hasAddQuesReply) {
		this.hasAddQuesReply = hasAddQuesReply;
	}

	public void setHighlight(int highlight) {
		this.highlight = highlight;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public void setResolveNum(int resolveNum) {
		this.resolveNum = resolveNum;
	}

	public void setSameQuesNum(int sameQuesNum) {
		this.sameQuesNum = sameQuesNum;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTeacher(Object teacher) {
		this.teacher = teacher;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setTopicContent(TopicContentBean topicContent) {
		this.topicContent = topicContent;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpNum(int upNum) {
		this.upNum = upNum;
	}

	public void setUser(Object user) {
		this.user = user;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	/**
	 * Formats the argument's createTime, not this bean's, so equals can call it once on each side.
	 * A new SimpleDateFormat is built on every call, so no formatter state is shared between
	 * concurrent callers.
	 */
	public String timeToDate(MyPostBean bean){
		String date = "";
		long part = bean.getCreateTime();
		// The long is autoboxed to a Long, and DateFormat.format(Object) accepts a Number as epoch
		// milliseconds. Results follow the default time zone, so createTime 0 prints as 1970-01-01
		// under UTC but as 1969-12-31 in zones west of UTC.
		date = new SimpleDateFormat("yyyy-MM-dd").format(part);
		return date;
	}

	/**
	 * Static nested holder for a post's content row. Unlike the outer class, it keeps the implicit
	 * no-argument constructor, so it can be created empty and filled through its setters. None of
	 * its fields take part in the outer bean's equals or hashCode.
	 */
	public static class TopicContentBean {

		private int id;
		private int topicId;
		private int type;
		private String content;
		/**
		 * Kept separately from the outer bean's createTime and never read by timeToDate.
		 */
		private long createTime;

		public String getContent() {
			return content;
		}

		public long getCreateTime() {
			return createTime;
		}

		public int getId() {
			return id;
		}

		public int getTopicId() {
			return topicId;
		}

		public int getType() {
			return type;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setTopicId(int topicId) {
			this.topicId = topicId;
		}

		public void setType(int type) {
			this.type = type;
		}
	};
}
