/*
 * Bundles the saved state of one exercise step: the music name, the rest time and picture name, a
 * last time and picture name, and the AnimationExercise that plays it. Only the full constructor
 * sets values. The no-argument one leaves every field null, zero or false.
 */
package com.torvizo.media;

public class ExerciseRecord {
    private String musicName;
    private int repeatNum;
    private AnimationExercise exercise;
    private long restTime;
    private String lastPicName;
    private String restPicName;
    private long lastTime;
    private boolean sameTeam;
    private boolean groupLastOne;

    public ExerciseRecord() {
    }

    /**
     * repeatNum, sameTeam and groupLastOne are stored here but have no getters.
     */
    public ExerciseRecord(String musicName, int repeatNum, boolean sameTeam, boolean groupLastOne, long restTime, String restPicName, long lastTime, String lastPicName, AnimationExercise exercise) {
        this.musicName = musicName;
        this.repeatNum = repeatNum;
        this.sameTeam = sameTeam;
        this.groupLastOne = groupLastOne;
        this.restTime = restTime;
        this.restPicName = restPicName;
        this.lastTime = lastTime;
        this.lastPicName = lastPicName;
        // The reference is stored as given, so the record and whoever built it share one
        // AnimationExercise.
        this.exercise = exercise;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public long getRestTime() {
        return this.restTime;
    }

    public String getRestPicName() {
        return this.restPicName;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public String getLastPicName() {
        return this.lastPicName;
    }

    public AnimationExercise getExercise() {
        return this.exercise;
    }
}
