/*
 * Innermost payload of the nested poll-vote request. The answer text and poll id come through the
 * constructor, while the other text, URL, IP, widget id and cookie are optional setters. Annotated
 * fields serialize under snake_case keys such as answers_text and poll_id, and url, ip and cookie
 * keep their own names.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class SendPollVoteVote {

	@SerializedName("answers_text")
	private String answersText;
	@SerializedName("other_text")
	private String otherText;
	private String url;
	private String ip;
	@SerializedName("poll_id")
	private String pollId;
	@SerializedName("widget_id")
	private String widgetId;
	private String cookie;

	/**
	 * Takes only the two values every vote is built with, and the rest stay null until their
	 * setters run.
	 */
	public SendPollVoteVote(String answersText, String pollId) {
		this.answersText = answersText;
		this.pollId = pollId;
	}

	public void setAnswersText(String answersText) {
		this.answersText = answersText;
	}

	public void setOtherText(String otherText) {
		this.otherText = otherText;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setPollId(String pollId) {
		this.pollId = pollId;
	}

	public void setWidgetId(String widgetId) {
		this.widgetId = widgetId;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

}
