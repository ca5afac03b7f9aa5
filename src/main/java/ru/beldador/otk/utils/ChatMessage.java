package ru.beldador.otk.utils;

/**
 * One message of a claim's thread. The user id "1" marks a message of the company's staff; the
 * download url is the id of the attached file, or "" when there is none.
 */
public class ChatMessage {
    private String messageUserId;
    private String messageText;
    private String messageUser;
    private String messageTime;
    private String downloadUrl;

    public ChatMessage(String messageUserId, String messageText, String messageUser, String messageTime, String downloadUrl) {
        this.messageUserId = messageUserId;
        this.messageText = messageText;
        this.messageUser = messageUser;
        this.messageTime = messageTime;
        this.downloadUrl = downloadUrl;
    }

    public String getMessageUserId() {
        return messageUserId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageUser() {
        return messageUser;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
