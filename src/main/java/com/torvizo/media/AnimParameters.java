/*
 * Holds the settings for one exercise step: either a single AnimationDrawable or a raw list of
 * animations, plus a music name, repeat count, two group flags, a rest time and a rest picture.
 * Each constructor fills only one of the two animation fields and leaves the other null. Only the
 * drawable can be changed after construction.
 */
package com.torvizo.media;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

public class AnimParameters {
    private AnimationDrawable animationDrawable;
    /**
     * Set only by the List constructor; null when the drawable constructor or the empty one is
     * used.
     */
    private List animations;
    private String musicName;
    private int repeatNum;
    private boolean sameTeam;
    private boolean groupLastOne;
    private long restTime;
    private Drawable restPic;

    public AnimParameters(AnimationDrawable animationDrawable, String musicName, int repeatNum, boolean isSameTeam, boolean isGroupLastOne, long restTime, Drawable restPic) {
        this.animationDrawable = animationDrawable;
        this.musicName = musicName;
        this.repeatNum = repeatNum;
        this.sameTeam = isSameTeam;
        this.groupLastOne = isGroupLastOne;
        this.restTime = restTime;
        this.restPic = restPic;
    }

    public List getAnimations() {
        return this.animations;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public AnimationDrawable getAnimationDrawable() {
        return this.animationDrawable;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public int getRepeatNum() {
        return this.repeatNum;
    }

    public boolean isSameTeam() {
        return this.sameTeam;
    }

    public boolean isGroupLastOne() {
        return this.groupLastOne;
    }

    public long getRestTime() {
        return this.restTime;
    }

    public Drawable getRestPic() {
        return this.restPic;
    }

    @Override
    public String toString() {
        // The animations list is left out, so two objects that differ only in that list print the
        // same text.
        return "AnimParameters [animationDrawable=" + this.animationDrawable + ", musicName=" + this.musicName + ", repeatNum=" + this.repeatNum + ", isSameTeam=" + this.sameTeam + ", isGroupLastOne=" + this.groupLastOne + ", restTime=" + this.restTime + ", restPic=" + this.restPic + "]";
    }

    public AnimParameters(List list, String musicName, int repeatNum, boolean isSameTeam, boolean isGroupLastOne, long restTime, Drawable restPic) {
        this.animations = list;
        this.musicName = musicName;
        this.repeatNum = repeatNum;
        this.sameTeam = isSameTeam;
        this.groupLastOne = isGroupLastOne;
        this.restTime = restTime;
        this.restPic = restPic;
    }

    /**
     * Leaves every field at its default: null references, zero numbers and false flags.
     */
    public AnimParameters() {
    }
}
