/*
 * Pairs a main-thread Handler with a decode thread that has its own Looper and Handler, and the
 * two exchange the message codes below. The main handler asks CameraManager for one frame, which
 * goes to the decode thread; the reply is either a success or a failure, and only a failure leads
 * to the next frame request. A state field gates every reply, so results that arrive after
 * success, pause or quit are ignored. restartPreviewAndDecode is the only way back into the loop.
 * quitSynchronously ends it for good by stopping the camera, quitting the decode Looper and
 * draining the queued replies.
 */
package com.google.zxing.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.ui.IMethod;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the capture screen's preview loop on the main thread: while the screen is in QR mode it
 * hands preview frames, one at a time, to a decode thread and reports a decoded code to
 * {@link IMethod#handleDecode(Result)}; it keeps auto focus going in both modes. Created once the
 * camera is open; starts the preview at once.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Codes shared by the main handler and the decode thread's handler, and the same codes are
     * passed to CameraManager as the what of its messages.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_QUIT = 2;
    private static final int MSG_DECODE_SUCCEEDED = 3;
    private static final int MSG_DECODE_FAILED = 4;
    private static final int MSG_AUTO_FOCUS = 5;

    /**
     * PREVIEW means frames and focus are looping; SUCCESS and PAUSED wait for
     * restartPreviewAndDecode; DONE is final.
     */
    private enum State {
        PREVIEW, SUCCESS, PAUSED, DONE
    }

    private final IMethod method;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(IMethod method) {
        super(Looper.getMainLooper());
        this.method = method;
        decodeThread = new DecodeThread(method, this);
        decodeThread.start();
        // The state starts as SUCCESS so that the following restartPreviewAndDecode does not
        // return early.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                // Each focus result re-arms the focus, so the loop runs every 1.5 s for as long as
                // the preview lasts.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_DECODE_SUCCEEDED:
                // A result that arrives after a pause, a quit or an earlier success is dropped.
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    // No further frame is requested after a success, so decoding stays stopped
                    // until restartPreviewAndDecode.
                    method.handleDecode((Result) message.obj);
                }
                break;
            case MSG_DECODE_FAILED:
                // nothing found in that frame: decode the next one
                if (state == State.PREVIEW) {
                    // Only one frame is in flight at a time: the next one is requested only after
                    // the decode thread replies.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops reporting: results of frames still being decoded are dropped until
     * {@link #restartPreviewAndDecode()}.
     */
    public void onPause() {
        state = State.PAUSED;
        // Replies already queued are removed so that restartPreviewAndDecode starts a clean loop.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    /**
     * Starts the preview again (a picture stops it) and, in QR mode, decoding. Does nothing while
     * already previewing.
     */
    public void restartPreviewAndDecode() {
        // DONE makes every restart after quitSynchronously a no-op.
        if (state == State.PREVIEW || state == State.DONE) {
            return;
        }
        state = State.PREVIEW;
        CameraManager.get().startPreview();
        // Outside QR mode only the preview and focus restart; no frames are decoded.
        if (method.isQRCode()) {
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
        }
        CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
    }

    /**
     * Stops the preview and the decode thread, waiting a little for the thread to end.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), MSG_QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread is still decoding, its late reply is ignored
            // because the state is DONE.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies the decode thread queued before it quit.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(MSG_AUTO_FOCUS);
    }

    /**
     * The thread that decodes preview frames with ZXing, limited to the screen's crop rectangle.
     */
    private static final class DecodeThread extends Thread {
        private final IMethod method;
        private final Handler resultHandler;
        /**
         * One reader is reused for every frame and restricted to QR codes with UTF-8 text by the
         * hints set below.
         */
        private final MultiFormatReader reader = new MultiFormatReader();
        private Handler handler;
        private final Object lock = new Object();

        DecodeThread(IMethod method, Handler resultHandler) {
            super("DecodeThread");
            this.method = method;
            this.resultHandler = resultHandler;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            reader.setHints(hints);
        }

        /** The thread's handler; waits until the thread has set it up. */
        Handler getHandler() {
            // getHandler blocks the main thread until run has created the handler; if the wait is
            // interrupted it returns null with the interrupt flag set again.
            synchronized (lock) {
                while (handler == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                return handler;
            }
        }

        @Override
        public void run() {
            Looper.prepare();
            // The handler is built on this thread's Looper under the lock, and notifyAll wakes any
            // caller waiting in getHandler.
            synchronized (lock) {
                handler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == MSG_DECODE) {
                            decode((byte[]) message.obj, message.arg1, message.arg2);
                        } else if (message.what == MSG_QUIT) {
                            Looper looper = Looper.myLooper();
                            if (looper != null) {
                                looper.quit();
                            }
                        }
                    }
                };
                lock.notifyAll();
            }
            // Processes messages until MSG_QUIT quits the Looper, which ends run and the thread.
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result result = null;
            if (data != null) {
                // The screen crop is re-mapped for every frame, using the frame's own size from
                // arg1 and arg2.
                Rect crop = CameraManager.get().getFramingRectInPreview(method.getCropRect(), width, height);
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                            crop.left, crop.top, crop.width(), crop.height(), false);
                    // ReaderException means no code was found; IllegalArgumentException comes from
                    // a crop that does not fit the frame data.
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException | IllegalArgumentException e) {
                    // no code in this frame
                } finally {
                    // Reset after every attempt so that state from this frame does not carry over
                    // to the next decodeWithState.
                    reader.reset();
                }
            }
            if (result != null) {
                // Every frame gets exactly one reply, success or failure, which is what keeps the
                // main handler's loop going.
                Message.obtain(resultHandler, MSG_DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                Message.obtain(resultHandler, MSG_DECODE_FAILED).sendToTarget();
            }
        }
    }
}
