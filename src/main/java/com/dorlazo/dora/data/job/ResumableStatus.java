package com.dorlazo.dora.data.job;

/**
 * This class is for indicating resumable job's status.
 *
 * @param offset the start point of uploading content,
 *              for resumable job, usually presents uploaded bytes.
 */
abstract class ResumableStatus {

    /**
     * The constructor is private, so the four nested classes are the only possible statuses.
     */
    private ResumableStatus(long offset) {
        this.offset = offset;
    }

    private final long offset;
    public final long getOffset() {
        return this.offset;
    }

    /**
     * Job is not started.
     */
    public static final class NotStarted extends ResumableStatus {

        /**
         * NotStarted, Restart and Finished all carry offset 0, so tell them apart by type, not by
         * offset.
         */
        public NotStarted() {
            super(0);
        }
    }

    /**
     * Job is in-progress with an offset indicating upload bytes.
     */
    public static final class InProgress extends ResumableStatus {

        /**
         * The offset is stored as given, with no range check.
         */
        public InProgress(long offset) {
            super(offset);
        }

    }

    /**
     * Job should start from beginning.
     */
    public static final class Restart extends ResumableStatus {

        public Restart() {
            super(0);
        }

    }

    /**
     * Job is finished.
     */
    public static final class Finished extends ResumableStatus {

        public Finished() {
            super(0);
        }

    }

}
