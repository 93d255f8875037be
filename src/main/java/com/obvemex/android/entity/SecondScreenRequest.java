/*
 * Holds one second-screen configuration as Gson reads it from JSON. It carries an id, name, domain
 * and video, plus alert texts for a successful login, a correct answer, a wrong answer, waiting
 * for the next question and the countdown to the next episode. It also has a background colour,
 * share messages for Facebook, Twitter and SMS, timestamps, and lists of sponsors and media. There
 * are no setters, so only Gson's reflection fills the fields. A key missing from the JSON leaves
 * its String or list null and the id at 0.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondScreenRequest {

	private long id;
	private String name;
	private String domain;
	private String video;

	/**
	 * Annotated keys must match the JSON exactly as written here, spelling included, or the field
	 * silently stays null.
	 */
	@SerializedName("successfull_log_in_alert")
	private String loginAlertSuccess;

	@SerializedName("correct_answer_alert")
	private String correctAnswerAlert;

	@SerializedName("incorect_answer_alert")
	private String incorrectAnswerAlert;

	@SerializedName("wait_for_next_question_alert")
	private String nextQuestionAlert;

	@SerializedName("countdown_to_next_episode_alert")
	private String nextEpisodeAlert;

	@SerializedName("background_color")
	private String backgroundColor;

	@SerializedName("fb_message")
	private String facebookMessage;

	@SerializedName("twitter_message")
	private String twitterMessage;

	@SerializedName("sms_message")
	private String smsMessage;

	/**
	 * Both timestamps stay raw strings, and no date parsing happens in this class.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * This key starts with a capital letter, unlike the others, and Gson matches keys
	 * case-sensitively.
	 */
	@SerializedName("Sponsors")
	private List<SponsorRequest> sponsors;

	/**
	 * With no annotation, this field maps from the key medias, and the getter hands back this same
	 * list.
	 */
	private List<MediaRequest> medias;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDomain() {
		return domain;
	}

	public String getVideo() {
		return video;
	}

	public String getLoginAlertSuccess() {
		return loginAlertSuccess;
	}

	public String getCorrectAnswerAlert() {
		return correctAnswerAlert;
	}

	public String getIncorrectAnswerAlert() {
		return incorrectAnswerAlert;
	}

	public String getNextQuestionAlert() {
		return nextQuestionAlert;
	}

	public String getNextEpisodeAlert() {
		return nextEpisodeAlert;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getFacebookMessage() {
		return facebookMessage;
	}

	public String getTwitterMessage() {
		return twitterMessage;
	}

	public String getSmsMessage() {
		return smsMessage;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public List<SponsorRequest> getSponsors() {
		return sponsors;
	}

	public List<MediaRequest> getMedias() {
		return medias;
	}

}
