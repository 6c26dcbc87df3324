/*
 * An immutable value holder: five ints set once in the constructor and read through public final
 * fields.
 */
package app.mediasession;

/**
 * A session's playback volume info, as the controller callback hands it on with message 4.
 */
public class PlaybackInfo {
    public final int playbackType;
    public final int audioStream;
    public final int volumeControl;
    /**
     * maxVolume and currentVolume are stored as given; nothing checks that the current volume lies
     * within the maximum.
     */
    public final int maxVolume;
    public final int currentVolume;

    public PlaybackInfo(int playbackType, int audioStream, int volumeControl, int maxVolume, int currentVolume) {
        this.playbackType = playbackType;
        this.audioStream = audioStream;
        this.volumeControl = volumeControl;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
    }
}
