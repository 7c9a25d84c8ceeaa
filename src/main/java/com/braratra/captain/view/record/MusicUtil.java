/*
 * Cuts a time range out of an audio file by copying the encoded samples of its first audio track,
 * unchanged, into a new file. clipMp3 deletes any old output, finds the track with getAudioTrack,
 * seeks to the start and writes each sample until the end time is passed or the track runs out. It
 * returns false when there is no audio track or an I/O error occurs.
 */
package com.braratra.captain.view.record;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 语音裁剪
 */
public class MusicUtil {
    /**
     * Capacity of each per-sample read buffer and of the output stream's buffer.
     */
    private static final int SAMPLE_SIZE = 200 * 1024;//200k

    public static boolean clipMp3(String srcPath, String dstPath, int startTime, int endTime) {
        File file = new File(dstPath);
        if (file.exists()) {
            file.delete();
        }
        MediaExtractor extractor = null;
        BufferedOutputStream oStream = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(srcPath);
            int track = getAudioTrack(extractor);
            if (track < 0) {
                return false;
            }
            extractor.selectTrack(track);
            oStream = new BufferedOutputStream(
                    new FileOutputStream(dstPath), SAMPLE_SIZE);
            // Times come in milliseconds and MediaExtractor works in microseconds, so an end of
            // 5000 ms becomes 5,000,000.
            endTime = endTime * 1000;
            // Seeking to the previous sync sample means output can begin slightly before the
            // requested start.
            extractor.seekTo(startTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            while (true) {
                ByteBuffer buffer = ByteBuffer.allocate(SAMPLE_SIZE);
                int size = extractor.readSampleData(buffer, 0);
                long timeUs = extractor.getSampleTime();
                // Samples up to one second past the end are still written: with an end of
                // 5,000,000 µs a sample at 5,800,000 is kept, while one at 6,000,000 stops the
                // loop.
                if ((timeUs > endTime)
                        && ((timeUs - endTime) >= 1000 * 1000)) {
                    break;
                } else if (size <= 0) {
                    break;
                } else {
                    byte[] b = new byte[size];
                    buffer.get(b, 0, size);
                    oStream.write(b);
                    extractor.advance();
                }
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the index of the first track whose MIME type starts with "audio", or -1 when none
     * does.
     */
    private static int getAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio")) {
                return i;
            }
        }
        return -1;
    }
}
