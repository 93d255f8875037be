/*
 * Full description of one poll, with getters only. Answers nest as PollAnswersRequest, which holds
 * a list of PollAnswerRequest entries. Flag-like settings such as multipleChoice,
 * randomiseAnswers, makePublic and closePoll are Strings, not booleans, and closeDate stays an
 * unparsed string, so callers interpret these values themselves. Numeric ids and counts are
 * primitives and read as zero when unset.
 */
package com.obvemex.android.entity;

public class PollEntityRequest {
    private String question;
    /**
     * Yes/no options are kept as raw strings, and the code here never compares them to any value.
     */
    private String multipleChoice;
    private String randomiseAnswers;
    private String otherAnswer;
    private String resultsType;
    private String blockRepeatVotersType;
    /**
     * A long value with no unit attached in this class, so any conversion happens where it is
     * used.
     */
    private long blockExpiration;
    private String comments;
    private String makePublic;
    private String closePoll;
    private String closeDate;
    /**
     * The style, pack, folder, language and parent ids are primitive longs, so an absent id reads
     * as zero.
     */
    private long styleID;
    private long packID;
    private long folderID;
    private long languageID;
    private long parentID;
    private String keyword;
    private String sharing;
    /**
     * Choices is stored separately from the answers list, and nothing here checks that the two
     * agree.
     */
    private int choices;
    private int mediaType;
    private String mediaCode;
    private PollAnswersRequest answers;
    private long id;

    public String getQuestion() {
        return question;
    }

    public String getMultipleChoice() {
        return multipleChoice;
    }

    public String getRandomiseAnswers() {
        return randomiseAnswers;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public String getResultsType() {
        return resultsType;
    }

    public String getBlockRepeatVotersType() {
        return blockRepeatVotersType;
    }

    public long getBlockExpiration() {
        return blockExpiration;
    }

    public String getComments() {
        return comments;
    }

    public String getMakePublic() {
        return makePublic;
    }

    public String getClosePoll() {
        return closePoll;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public long getStyleID() {
        return styleID;
    }

    public long getPackID() {
        return packID;
    }

    public long getFolderID() {
        return folderID;
    }

    public long getLanguageID() {
        return languageID;
    }

    public long getParentID() {
        return parentID;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSharing() {
        return sharing;
    }

    public int getChoices() {
        return choices;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public PollAnswersRequest getAnswers() {
        return answers;
    }

    public long getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Owner is declared last, after its getter, which Java permits; it reads as null when unset.
     */
    private String owner;
}
