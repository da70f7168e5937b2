package com.torvizo.media;

/**
 * Plain holder; its fields are set only by the full constructor, and there are no setters.
 */
public class ExerciseRecord {
    private String name;
    private int repeatNum;
    private AnimationExercise exercise;
    private long restTime;
    private String restPic;
    private String musicName;
    private long delay;
    private boolean isLast;
    private boolean sameTeam;

    /**
     * Leaves every field null, 0 or false.
     */
    public ExerciseRecord() {
    }

    /**
     * repeatNum, isLast and sameTeam are stored here but have no getters.
     */
    public ExerciseRecord(String name, int repeatNum, boolean isLast, boolean sameTeam, long restTime, String musicName, long delay, String restPic, AnimationExercise exercise) {
        this.name = name;
        this.repeatNum = repeatNum;
        this.isLast = isLast;
        this.sameTeam = sameTeam;
        this.restTime = restTime;
        this.musicName = musicName;
        this.delay = delay;
        this.restPic = restPic;
        this.exercise = exercise;
    }

    public String getName() {
        return this.name;
    }

    public long getRestTime() {
        return this.restTime;
    }

    public String getMusicName() {
        return this.musicName;
    }

    public long getDelay() {
        return this.delay;
    }

    public String getRestPic() {
        return this.restPic;
    }

    public AnimationExercise getExercise() {
        return this.exercise;
    }
}
