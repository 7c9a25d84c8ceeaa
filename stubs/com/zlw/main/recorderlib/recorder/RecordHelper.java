/* Stand-in for RecordHelper (com.zlw.main.recorderlib.recorder), which is not served here: records the microphone
 * with android.media.AudioRecord into a file (WAV, or raw PCM). MP3 is written as WAV data under the .mp3 name,
 * since no MP3 encoder is available here. State, loudness and the result go to the listeners on the main thread. */
package com.zlw.main.recorderlib.recorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecordHelper {

    public enum RecordState {
        /** Nothing recorded yet. */
        IDLE,
        RECORDING,
        PAUSE,
        /** stop() was called; the file is being closed. */
        STOP,
        /** The file is complete and was passed to the result listener. */
        FINISH,
        /** Recording could not start or broke off (see RecordStateListener.onError). */
        ERROR
    }

    private static final int WAV_HEADER_SIZE = 44;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private volatile RecordState state = RecordState.IDLE;
    private volatile File recordFile;

    private volatile RecordStateListener stateListener;
    private volatile RecordResultListener resultListener;
    private volatile RecordSoundSizeListener soundSizeListener;

    public void setRecordStateListener(RecordStateListener l) {
        stateListener = l;
    }

    public void setRecordResultListener(RecordResultListener l) {
        resultListener = l;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener l) {
        soundSizeListener = l;
    }

    /** The file being (or last) recorded, null before the first start. */
    public File getRecordFile() {
        return recordFile;
    }

    /** Starts recording into target; ignored while a recording runs. Failures are reported as ERROR. */
    public void start(Context context, File target, RecordConfig config) {
        synchronized (lock) {
            if (state == RecordState.RECORDING || state == RecordState.PAUSE || state == RecordState.STOP) {
                return;
            }
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            fail("no RECORD_AUDIO permission");
            return;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            fail("cannot create folder " + dir);
            return;
        }
        final RecordConfig cfg = new RecordConfig(config);
        int minBuffer = AudioRecord.getMinBufferSize(cfg.getSampleRate(), cfg.getChannelConfig(), cfg.getEncodingConfig());
        if (minBuffer <= 0) {
            fail("no audio input device (AudioRecord.getMinBufferSize returned " + minBuffer + ")");
            return;
        }
        final int chunk = cfg.getSampleRate() * cfg.getChannelCount() * cfg.getBitsPerSample() / 8 / 10; // ~100 ms
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, cfg.getSampleRate(), cfg.getChannelConfig(),
                    cfg.getEncodingConfig(), Math.max(minBuffer, chunk * 2));
        } catch (RuntimeException e) {
            fail("cannot open audio input: " + e.getMessage());
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            fail("cannot open audio input");
            return;
        }
        recordFile = target;
        setState(RecordState.RECORDING);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                recordLoop(record, target, cfg, chunk);
            }
        }, "RecordHelper");
        t.start();
    }

    public void pause() {
        synchronized (lock) {
            if (state != RecordState.RECORDING) {
                return;
            }
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        synchronized (lock) {
            if (state != RecordState.PAUSE) {
                return;
            }
            setState(RecordState.RECORDING);
            lock.notifyAll();
        }
    }

    /** Ends the recording; the file is completed on the recording thread and then reported. */
    public void stop() {
        synchronized (lock) {
            if (state != RecordState.RECORDING && state != RecordState.PAUSE) {
                return;
            }
            setState(RecordState.STOP);
            lock.notifyAll();
        }
    }

    private void recordLoop(AudioRecord record, final File target, RecordConfig cfg, int chunk) {
        boolean wav = cfg.getFormat() != RecordConfig.RecordFormat.PCM;
        int headerSize = wav ? WAV_HEADER_SIZE : 0;
        RandomAccessFile out = null;
        String error = null;
        try {
            out = new RandomAccessFile(target, "rw");
            out.setLength(0);
            if (wav) {
                writeWavHeader(out, cfg, 0);
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IOException("audio input is busy or unavailable");
            }
            byte[] buf = new byte[chunk];
            long dataLength = 0;
            while (true) {
                synchronized (lock) {
                    if (state == RecordState.PAUSE) {
                        record.stop();
                        while (state == RecordState.PAUSE) {
                            lock.wait();
                        }
                        if (state == RecordState.RECORDING) {
                            record.startRecording();
                        }
                    }
                    if (state != RecordState.RECORDING) {
                        break;
                    }
                }
                int n = record.read(buf, 0, buf.length);
                if (n < 0) {
                    throw new IOException("audio read failed (" + n + ")");
                }
                if (n == 0) {
                    continue;
                }
                out.seek(headerSize + dataLength);
                out.write(buf, 0, n);
                dataLength += n;
                if (wav) {
                    writeSizes(out, dataLength);
                }
                postSoundSize(soundLevel(buf, n));
            }
            record.stop();
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            record.release();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (error == null) {
                        error = e.getMessage();
                    }
                }
            }
        }
        if (error != null) {
            fail(error);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    state = RecordState.FINISH;
                }
                RecordStateListener sl = stateListener;
                if (sl != null) {
                    sl.onStateChange(RecordState.FINISH);
                }
                RecordResultListener rl = resultListener;
                if (rl != null) {
                    rl.onResult(target);
                }
            }
        });
    }

    /** dB of the RMS of 16-bit little-endian samples (0 for silence, about 90 at full scale). */
    private static int soundLevel(byte[] buf, int n) {
        long sum = 0;
        int samples = n / 2;
        for (int i = 0; i + 1 < n; i += 2) {
            int s = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
            sum += (long) s * s;
        }
        if (samples == 0) {
            return 0;
        }
        double rms = Math.sqrt((double) sum / samples);
        return rms < 1 ? 0 : (int) Math.round(20 * Math.log10(rms));
    }

    private static void writeWavHeader(RandomAccessFile out, RecordConfig cfg, long dataLength) throws IOException {
        int channels = cfg.getChannelCount();
        int bits = cfg.getBitsPerSample();
        int rate = cfg.getSampleRate();
        out.seek(0);
        out.writeBytes("RIFF");
        writeIntLE(out, (int) (36 + dataLength));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        writeIntLE(out, 16);
        writeShortLE(out, 1); // PCM
        writeShortLE(out, channels);
        writeIntLE(out, rate);
        writeIntLE(out, rate * channels * bits / 8);
        writeShortLE(out, channels * bits / 8);
        writeShortLE(out, bits);
        out.writeBytes("data");
        writeIntLE(out, (int) dataLength);
    }

    /** Keeps the RIFF and data sizes right after every write, so the file is a valid WAV at any moment. */
    private static void writeSizes(RandomAccessFile out, long dataLength) throws IOException {
        out.seek(4);
        writeIntLE(out, (int) (36 + dataLength));
        out.seek(40);
        writeIntLE(out, (int) dataLength);
    }

    private static void writeIntLE(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShortLE(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }

    private void postSoundSize(final int level) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecordSoundSizeListener l = soundSizeListener;
                if (l != null && state == RecordState.RECORDING) {
                    l.onSoundSize(level);
                }
            }
        });
    }

    /** Sets the state and tells the state listener on the main thread. */
    private void setState(final RecordState s) {
        state = s;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecordStateListener l = stateListener;
                if (l != null) {
                    l.onStateChange(s);
                }
            }
        });
    }

    private void fail(final String message) {
        synchronized (lock) {
            state = RecordState.ERROR;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecordStateListener l = stateListener;
                if (l != null) {
                    l.onStateChange(RecordState.ERROR);
                    l.onError(message);
                }
            }
        });
    }
}
