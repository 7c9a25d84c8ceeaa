/*
 * Call order: newInstance, setFilePath, setOnCompleteListener, prepare, then startAsync. prepare
 * picks the file's first audio track and configures a decoder for it. The background thread feeds
 * extractor samples into the decoder, collects all decoded output in one byte stream, converts it
 * to 16 kHz mono 16-bit, and splits the result into fixed-size chunks for the listener. release
 * can be called from another thread; it sets a flag that ends the decode loop and suppresses the
 * callback.
 */
package com.braratra.captain.view.record;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 把音频文件（如录音的 MP3）解码为 16kHz、单声道、16 位的 PCM，供语音识别写入。
 * startAsync 在后台线程解码，完成后在该线程回调 completed：成功时为按块的 PCM 数据，失败时为 null。
 */
public class AudioDecode {

    private static final String TAG = "AudioDecode";
    /**识别引擎要求的采样率*/
    public static final int TARGET_SAMPLE_RATE = 16000;
    /**每块大小（字节）*/
    private static final int CHUNK_SIZE = 1280;
    /**
     * Each dequeue waits at most 10 ms, so the loop checks released again within about 20 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private String filePath;
    private MediaExtractor extractor;
    private MediaCodec codec;
    /**
     * Taken from the track first and replaced by the decoder's output format when it reports a
     * change, because the decoded PCM may differ from what the container declares.
     */
    private int sampleRate;
    private int channelCount;
    private OnCompleteListener onCompleteListener;
    /**
     * volatile so the decode thread sees a release made from another thread.
     */
    private volatile boolean released;

    private AudioDecode() {
    }

    public static AudioDecode newInstance() {
        return new AudioDecode();
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**打开文件并创建解码器；失败时 startAsync 会回调 null*/
    public void prepare() {
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(filePath);
            int track = -1;
            MediaFormat format = null;
            // Only the first track whose MIME type starts with audio/ is used; any other tracks
            // are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            // Releasing here leaves codec null, so decode returns null and the listener receives
            // null.
            if (track < 0) {
                Log.e(TAG, "no audio track: " + filePath);
                releaseCodec();
                return;
            }
            extractor.selectTrack(track);
            // format is non-null here because track and format are only ever set together.
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
        } catch (Exception e) {
            Log.e(TAG, "prepare failed: " + filePath, e);
            // Any failure releases and nulls both objects, so a later startAsync reports null
            // instead of throwing.
            releaseCodec();
        }
    }

    public void startAsync() {
        new Thread(() -> {
            ArrayList<byte[]> result = decode();
            // The callback runs on the decode thread, not the UI thread. It receives null on
            // failure and is skipped entirely after release.
            if (onCompleteListener != null && !released) {
                onCompleteListener.completed(result);
            }
        }, TAG).start();
    }

    private ArrayList<byte[]> decode() {
        // Reached when prepare was never called or failed.
        if (codec == null || extractor == null) {
            return null;
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try {
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone && !released) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = codec.getInputBuffer(inIndex);
                        // A null input buffer is treated like the end of the input.
                        int size = inBuffer == null ? -1 : extractor.readSampleData(inBuffer, 0);
                        if (size < 0) {
                            // An empty buffer flagged end-of-stream tells the decoder there is no
                            // more input. The loop keeps draining output until that flag comes
                            // back on an output buffer.
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // The extractor's sample time in microseconds becomes the presentation
                            // time; advance then moves to the next sample.
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer outBuffer = codec.getOutputBuffer(outIndex);
                    // Copies info.size bytes starting at info.offset; every dequeued buffer is
                    // returned to the decoder below, even an empty one, so the decoder does not
                    // run out of buffers.
                    if (outBuffer != null && info.size > 0) {
                        byte[] chunk = new byte[info.size];
                        outBuffer.position(info.offset);
                        outBuffer.get(chunk, 0, info.size);
                        pcm.write(chunk, 0, chunk.length);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat out = codec.getOutputFormat();
                    sampleRate = out.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channelCount = out.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "decode failed: " + filePath, e);
            return null;
        }
        // A release during decoding yields null; partial PCM is never delivered.
        if (released) {
            return null;
        }
        byte[] converted = toTargetFormat(pcm.toByteArray(), sampleRate, channelCount);
        ArrayList<byte[]> chunks = new ArrayList<>();
        // The last chunk may be shorter: 3000 bytes gives 1280, 1280 and 440.
        for (int offset = 0; offset < converted.length; offset += CHUNK_SIZE) {
            int len = Math.min(CHUNK_SIZE, converted.length - offset);
            byte[] chunk = new byte[len];
            System.arraycopy(converted, offset, chunk, 0, len);
            chunks.add(chunk);
        }
        return chunks;
    }

    /**16 位小端 PCM：多声道取平均为单声道，再按线性插值换成 16kHz*/
    static byte[] toTargetFormat(byte[] pcm, int rate, int channels) {
        // A channel count below 1 is treated as mono so the frame arithmetic cannot divide by
        // zero.
        if (channels < 1) {
            channels = 1;
        }
        // Two bytes per sample per channel, and a trailing partial frame is dropped: 4410 bytes of
        // stereo gives 1102 frames.
        int frames = pcm.length / 2 / channels;
        short[] mono = new short[frames];
        for (int i = 0; i < frames; i++) {
            int sum = 0;
            for (int c = 0; c < channels; c++) {
                int idx = (i * channels + c) * 2;
                // Little-endian: the low byte is masked to unsigned and the high byte keeps its
                // sign, which rebuilds the signed 16-bit sample.
                sum += (short) ((pcm[idx] & 0xff) | (pcm[idx + 1] << 8));
            }
            // The channels are averaged, so the mono value stays within short range.
            mono[i] = (short) (sum / channels);
        }
        if (rate <= 0) {
            rate = TARGET_SAMPLE_RATE;
        }
        // The long multiplication avoids int overflow. For example, 44100 frames at 44100 Hz
        // become 16000 output frames.
        int outFrames = (int) ((long) frames * TARGET_SAMPLE_RATE / rate);
        byte[] out = new byte[outFrames * 2];
        for (int i = 0; i < outFrames; i++) {
            // Position of output frame i in the input; at 44100 Hz, i=1 maps to 2.75625, giving
            // i0=2 and frac about 0.756.
            double src = (double) i * rate / TARGET_SAMPLE_RATE;
            int i0 = (int) src;
            // Clamped so the last output frame interpolates against the final input frame instead
            // of reading past it.
            int i1 = Math.min(i0 + 1, frames - 1);
            double frac = src - i0;
            // A blend of two shorts stays in short range. It is written back little-endian, low
            // byte first.
            int v = (int) Math.round(mono[i0] * (1 - frac) + mono[i1] * frac);
            out[i * 2] = (byte) (v & 0xff);
            out[i * 2 + 1] = (byte) ((v >> 8) & 0xff);
        }
        return out;
    }

    /**释放解码器；进行中的解码会停止且不再回调*/
    public void release() {
        // The flag is set before the codec is released, so the decode loop exits and the callback
        // is suppressed.
        released = true;
        releaseCodec();
    }

    /**
     * synchronized so release and prepare's failure cleanup do not interleave. Nulling the fields
     * makes repeated calls no-ops.
     */
    private synchronized void releaseCodec() {
        if (codec != null) {
            try {
                // stop throws IllegalStateException when the codec was configured but never
                // started, for example if startAsync never ran; the codec is still released after
                // that.
                codec.stop();
            } catch (IllegalStateException ignored) {
                // 未启动过
            }
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    public interface OnCompleteListener {
        void completed(ArrayList<byte[]> eMedia);
    }
}
