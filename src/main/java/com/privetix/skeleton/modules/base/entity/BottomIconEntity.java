/*
 * Holds ten icon URLs, a normal and a chosen one for each of five bottom tabs: hunter, blog,
 * voice, message and my.
 */
package com.privetix.skeleton.modules.base.entity;

/**
 * Icon URLs of the bottom bar from the home config: each tab's normal and chosen icon.
 */
public class BottomIconEntity {
    /**
     * No constructor or setter here assigns these fields, so each getter returns null unless the
     * field is filled from outside these methods, and callers must handle a null URL.
     */
    private String hunterIcon;
    private String hunterChooseIcon;
    private String blogIcon;
    private String blogChooseIcon;
    private String voiceIcon;
    private String voiceChooseIcon;
    private String messageIcon;
    private String messageChooseIcon;
    private String myIcon;
    private String myChooseIcon;

    public String getHunterIcon() {
        return hunterIcon;
    }

    public String getHunterChooseIcon() {
        return hunterChooseIcon;
    }

    public String getBlogIcon() {
        return blogIcon;
    }

    public String getBlogChooseIcon() {
        return blogChooseIcon;
    }

    public String getVoiceIcon() {
        return voiceIcon;
    }

    public String getVoiceChooseIcon() {
        return voiceChooseIcon;
    }

    public String getMessageIcon() {
        return messageIcon;
    }

    public String getMessageChooseIcon() {
        return messageChooseIcon;
    }

    public String getMyIcon() {
        return myIcon;
    }

    public String getMyChooseIcon() {
        return myChooseIcon;
    }
}
